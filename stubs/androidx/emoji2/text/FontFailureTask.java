// Stand-in for the emoji2 library's font failure task: reports the failure code to the callback.
package androidx.emoji2.text;

import app.services.FontCallback;

public final class FontFailureTask implements Runnable {
    private final FontCallback callback;
    private final int result;
    private final int variant;

    public FontFailureTask(FontCallback callback, int result, int variant) {
        this.callback = callback;
        this.result = result;
        this.variant = variant;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(result);
    }
}
