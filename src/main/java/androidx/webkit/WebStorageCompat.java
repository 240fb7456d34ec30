package androidx.webkit;

import android.os.Handler;
import android.os.Looper;

public final class WebStorageCompat {
    /** Runs the task on a background thread. */
    public static void a(Runnable task) {
        new Thread(task).start();
    }

    /** Posts the task to the main thread. */
    public static void b(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
