/*
 * Unchecked IllegalStateException subtype with message-only and message-with-cause constructors;
 * its defaultCode constant is 0.
 */
package app.tasks;

public final class TaskStateException extends IllegalStateException {
    public static final int defaultCode = 0;

    public TaskStateException(final String message) {
        super(message);
    }

    public TaskStateException(final String message, final Throwable t) {
        super(message, t);
    }
}
