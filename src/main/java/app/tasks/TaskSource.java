/*
 * Owns one PendingTask and completes it, only once, with either a result or an exception.
 */
package app.tasks;

/** Completes its task. */
public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.finish(result, null);
    }

    public void setException(Exception exception) {
        task.finish(null, exception);
    }
}
