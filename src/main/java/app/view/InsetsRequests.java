/*
 * Asks the platform to run a new insets dispatch for the given view.
 */
package app.view;

import android.view.View;

public final class InsetsRequests {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
