/*
 * Wraps one changed item's holder; PendingRunnable fades its view in.
 */
package recycler;

public final class ChangeInfo {
    public final ViewHolder holder;

    public ChangeInfo(ViewHolder holder) {
        this.holder = holder;
    }
}
