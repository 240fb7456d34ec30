/*
 * A Runnable that, when run, passes the stored typeface to the callback's success method. The kind
 * value is kept but not read in run, and this task never calls the failure method.
 */
package app.runnables;

import android.graphics.Typeface;

import app.services.FontCallback;

/** Delivers a retrieved typeface to the callback. */
public final class FontTask implements Runnable {
    public final int kind;
    private final FontCallback callback;
    private final Typeface typeface;

    public FontTask(int kind, FontCallback callback, Typeface typeface) {
        this.kind = kind;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
