package app.model;

/**
 * The steps that the models' hashCode and toString share.
 */
public final class DataClassSteps {
    private DataClassSteps() {
    }

    /** Adds a field's hash to the hash so far and multiplies the sum. */
    public static int hash(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int hash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Appends the last field and the closing character, and returns the text. */
    public static String end(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }
}
