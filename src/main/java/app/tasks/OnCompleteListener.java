/*
 * Single-method callback that receives the finished Task itself.
 */
package app.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
