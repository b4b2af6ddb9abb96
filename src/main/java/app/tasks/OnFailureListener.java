/*
 * Single-method callback that receives the Exception a task failed with.
 */
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
