package androidx.webkit;

import android.os.Handler;
import android.os.Looper;

public final class WebStorageCompat {
    /** Runs the task on a background thread. */
    public static void runInBackground(Runnable task) {
        new Thread(task).start();
    }

    /** Posts the task to the main thread. */
    public static void postToMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
