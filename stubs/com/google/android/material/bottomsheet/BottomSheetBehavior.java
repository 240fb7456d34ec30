// Stand-in for Material's bottom sheet behaviour: its state, drag helper, insets and the peek height they give.
package com.google.android.material.bottomsheet;

import drag.DragHelper;

public class BottomSheetBehavior {
    public static final int STATE_SETTLING = 2;
    public DragHelper viewDragHelper;
    public int state;
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;
    public int peekHeight;
    public int calculatedPeekHeight;

    public void setStateInternal(int state) {
        this.state = state;
    }

    /** The peek height sits above the system bottom inset and reaches at least over the gesture inset. */
    public void updatePeekHeight() {
        calculatedPeekHeight = Math.max(peekHeight + insetBottom, gestureInsetBottom);
    }
}
