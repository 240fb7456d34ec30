/*
 * Holds one outcome that its TaskSource sets once through finish, and routes that outcome to
 * listeners. Success listeners get the result and failure listeners get the exception, and only
 * the matching kind is called. A null exception counts as success even when the result is null.
 */
package app.tasks;

import callbacks.ResultCallback;

import java.util.ArrayList;

import tasks.FailureListener;

/** A result to come: listeners added after it came are called at once. */
public final class PendingTask {
    private final ArrayList<ResultCallback> successListeners = new ArrayList<>();
    private final ArrayList<FailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public PendingTask addSuccessListener(ResultCallback listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            listener.onResult(result);
        }
        return this;
    }

    public PendingTask addFailureListener(FailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    void finish(Object result, Exception exception) {
        if (complete) {
            // A second finish throws, so each task completes exactly once.
            throw new IllegalStateException("Task is already complete");
        }
        // complete is set before the listeners run, so a listener added from inside a callback is
        // called at once instead of being added to the list being iterated.
        complete = true;
        this.result = result;
        this.exception = exception;
        if (exception == null) {
            successListeners.forEach(listener -> listener.onResult(result));
        } else {
            failureListeners.forEach(listener -> listener.onFailure(exception));
        }
    }
}
