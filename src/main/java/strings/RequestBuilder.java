package strings;

/**
 * Text replacement as the adapters use it for intros.
 */
public final class RequestBuilder {
    private RequestBuilder() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
