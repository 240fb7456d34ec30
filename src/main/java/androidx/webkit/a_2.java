package androidx.webkit;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public final int c;

    public a_2(int kind) {
        this.c = kind;
    }


    @Override
    public final void execute(Runnable runnable) {
        // Kinds 0 and 1 hand off to WebStorageCompat. Any other kind runs the task at once on the
        // calling thread.
        switch (c) {
            case 0:
                WebStorageCompat.b(runnable);
                return;
            case 1:
                WebStorageCompat.a(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
