package recycler;

import android.animation.ValueAnimator;

/** The fast-scroll thumb; animationState 1 shows, 2 shown, 3 hides. */
public final class FastScroller {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public int animationState;
}
