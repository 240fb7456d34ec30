package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.signin.TaggedDispatcher;

/** Kind 2: when the action mode bar has faded out, hides it and its popup and forgets the fade. */
public final class FadeListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public FadeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppDelegate delegate = (AppDelegate) ((TaggedDispatcher) target).secondary;
        delegate.actionModeView.setVisibility(View.GONE);
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        }
        delegate.fadeAnimation.setListener(null);
        delegate.fadeAnimation = null;
    }
}
