/*
 * Wraps a ViewPropertyAnimator so that calls chain on the wrapper: alpha and setListener return
 * this wrapper, not the animator.
 */
package app.view;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;

/** A view's property animation. */
public final class ViewAnimation {
    public final ViewPropertyAnimator animator;

    public ViewAnimation(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    public void cancel() {
        animator.cancel();
    }

    public ViewAnimation alpha(float value) {
        animator.alpha(value);
        return this;
    }

    /**
     * The animator keeps a single listener, so this replaces any earlier one, and null removes it.
     */
    public ViewAnimation setListener(Animator.AnimatorListener listener) {
        animator.setListener(listener);
        return this;
    }
}
