/*
 * Tells whether a view's resolved layout direction is right-to-left.
 */
package app.material;

import android.view.View;

public final class LayoutDirections {
    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
