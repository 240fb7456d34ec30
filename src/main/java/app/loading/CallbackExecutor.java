/*
 * One-method interface that runs a given Runnable and leaves the choice of thread to the
 * implementation.
 */
package app.loading;

public interface CallbackExecutor {
    void execute(Runnable task);
}
