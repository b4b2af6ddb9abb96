package app.tasks;

import java.io.IOException;

/**
 * Maps a Task to a new value and may throw IOException.
 */
public interface TaskFunction {
    Object apply(Task task) throws IOException;
}
