/*
 * Hook invoked with a Task; both dispatcher classes here implement it.
 */
package app.tasks;

public interface TaskCallback {
    void invoke(Task task);
}
