/*
 * Listener called with a finished task, plus a no-argument completion hook.
 */
package app.tasks;

public interface CompleteListener {
    void onComplete(PendingTask task);

    void complete();
}
