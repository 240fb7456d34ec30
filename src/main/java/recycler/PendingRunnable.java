/*
 * Starts every view animation in its batch, then drops the batch from its kind's running list by
 * identity, so another batch with equal contents stays. The drop happens as soon as the animations
 * start, not when they end.
 */
package recycler;

import android.view.View;

import java.util.ArrayList;

/** Starts one batch of moves (0), changes (1) or additions (2) and drops it from its running list. */
public final class PendingRunnable implements Runnable {
    private final ItemAnimatorImpl animator;
    private final ArrayList batch;
    private final int kind;

    public PendingRunnable(ItemAnimatorImpl animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object item : batch) {
            if (kind == 0) {
                View view = ((MoveInfo) item).holder.itemView;
                view.animate().translationX(0f).translationY(0f).setDuration(animator.moveDuration).start();
            } else {
                // Any kind other than 0 or 1 is an addition, whose items are plain ViewHolders.
                View view = kind == 1 ? ((ChangeInfo) item).holder.itemView : ((ViewHolder) item).itemView;
                view.animate().alpha(1f).setDuration(kind == 1 ? animator.changeDuration : animator.addDuration).start();
            }
        }
        (kind == 0 ? animator.movesList : kind == 1 ? animator.changesList : animator.additionsList).removeIf(running -> running == batch);
    }
}
