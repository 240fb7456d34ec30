/*
 * Wraps one moved item's holder; PendingRunnable slides its view home.
 */
package recycler;

public final class MoveInfo {
    public final ViewHolder holder;

    public MoveInfo(ViewHolder holder) {
        this.holder = holder;
    }
}
