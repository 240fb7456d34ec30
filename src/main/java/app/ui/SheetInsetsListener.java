package app.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Which sheet the insets go to, and whether it takes the gesture insets too. */
public final class SheetInsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean handleGestures;

    public SheetInsetsListener(BottomSheetBehavior behavior, boolean handleGestures) {
        this.behavior = behavior;
        this.handleGestures = handleGestures;
    }
}
