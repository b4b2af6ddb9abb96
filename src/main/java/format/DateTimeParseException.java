package format;

/**
 * A server time that does not match its pattern.
 */
public final class DateTimeParseException extends RuntimeException {
    public DateTimeParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
