/*
 * Holds the durations, in milliseconds, and the lists for one item animation pass.
 */
package recycler;

import java.util.ArrayList;

/** Fades removals out, slides moves home, fades changes and additions in. */
public final class ItemAnimatorImpl extends ItemAnimatorBase {
    public long addDuration = 120;
    public long removeDuration = 120;
    public long moveDuration = 250;
    public long changeDuration = 250;
    /**
     * Pending lists queue items before a run; the three running lists below hold batch lists until
     * PendingRunnable drops them.
     */
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    /**
     * Holders whose removal fade is running; RemoveListener drops each one when its fade ends.
     */
    public final ArrayList removeAnimations = new ArrayList();
}
