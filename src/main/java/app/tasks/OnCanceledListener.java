/*
 * Single-method callback, called with no arguments, for task cancellation.
 */
package app.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
