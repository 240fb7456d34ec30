// Stand-in for the RecyclerView library's list: its item animator and "animations posted" flag.
package androidx.recyclerview.widget;

import recycler.ItemAnimatorBase;

public class RecyclerView {
    public ItemAnimatorBase itemAnimator;
    public boolean postedAnimatorRunner;
}
