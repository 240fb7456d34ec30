package app.view;

import android.graphics.Insets;
import android.view.WindowInsets;

import app.graphics.EdgeInsets;

public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the types in the mask (WindowInsets.Type bits). */
    public EdgeInsets getInsets(int typeMask) {
        Insets value = insets.getInsets(typeMask);
        return new EdgeInsets(value.left, value.top, value.right, value.bottom);
    }
}
