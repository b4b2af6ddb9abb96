/*
 * Single-method callback that receives a task's result as an untyped Object.
 */
package app.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
