package app.common;

public final class Preconditions {
    /**
     * Throws NullPointerException with the message when the value is null.
     */
    public static void checkNotNull(final String message, final Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
