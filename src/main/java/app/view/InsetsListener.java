/*
 * Callback that gets a view's insets snapshot and returns the snapshot to pass on.
 */
package app.view;

import android.view.View;

public interface InsetsListener {
    WindowInsetsSnapshot onApplyWindowInsets(View view, WindowInsetsSnapshot insets);
}
