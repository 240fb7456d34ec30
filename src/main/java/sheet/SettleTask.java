/*
 * Records the latest target state and posts at most one deferred action for the view's next
 * animation frame; while posted is set, further calls only replace targetState.
 */
package sheet;

import android.view.View;

import androidx.lifecycle.DeferredAction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Moves a bottom sheet on, frame by frame, toward its target state. */
public final class SettleTask {
    public boolean posted;
    public final BottomSheetBehavior behavior;
    public final View view;
    public int targetState;

    public SettleTask(BottomSheetBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void settleTo(int state) {
        targetState = state;
        if (!posted) {
            view.postOnAnimation(new DeferredAction(9, this));
            posted = true;
        }
    }
}
