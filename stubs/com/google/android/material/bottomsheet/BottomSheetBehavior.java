// Stand-in for Material's bottom sheet behaviour: its state, drag helper, insets and the peek height they give.
package com.google.android.material.bottomsheet;

import drag.DragHelper;

public class BottomSheetBehavior {
    public DragHelper M;
    /** The sheet's state; 2 is settling. */
    public int L;
    public int w;
    public int v;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;
    public int peekHeight;
    public int calculatedPeekHeight;

    public void A(int state) {
        L = state;
    }

    /** The peek height sits above the system bottom inset and reaches at least over the gesture inset. */
    public void G() {
        calculatedPeekHeight = Math.max(peekHeight + v, m);
    }
}
