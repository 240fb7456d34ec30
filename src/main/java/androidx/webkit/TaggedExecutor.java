/*
 * Executor whose kind picks where a task runs: kind 0 passes it to WebStorageCompat's main-thread
 * poster, kind 1 to its background runner, and any other value runs it at once on the calling
 * thread.
 */
package androidx.webkit;

import java.util.concurrent.Executor;

public final class TaggedExecutor implements Executor {
    public final int kind;

    public TaggedExecutor(int kind) {
        this.kind = kind;
    }


    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                WebStorageCompat.postToMainThread(runnable);
                return;
            case 1:
                WebStorageCompat.runInBackground(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
