/*
 * Receives either a retrieved typeface or an integer failure reason.
 */
package app.services;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}
