package recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Ends one removal fade: the view is made opaque again for reuse and the holder is no longer tracked. */
public final class RemoveListener extends AnimatorListenerAdapter {
    private final ItemAnimatorImpl animator;
    private final ViewHolder holder;
    private final ViewPropertyAnimator animation;
    private final View view;

    public RemoveListener(ItemAnimatorImpl animator, ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator ignored) {
        animation.setListener(null);
        view.setAlpha(1f);
        animator.removeAnimations.remove(holder);
    }
}
