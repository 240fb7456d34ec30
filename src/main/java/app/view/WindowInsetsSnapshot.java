/*
 * Wraps InsetsImpl; systemBottomInset reads the platform's bottom system-window inset, in pixels.
 */
package app.view;

public final class WindowInsetsSnapshot {
    public final InsetsImpl impl;

    public WindowInsetsSnapshot(InsetsImpl impl) {
        this.impl = impl;
    }

    public int systemBottomInset() {
        return impl.insets.getSystemWindowInsetBottom();
    }
}
