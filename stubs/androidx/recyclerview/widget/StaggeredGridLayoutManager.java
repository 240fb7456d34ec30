// Stand-in for the RecyclerView library's staggered grid: each span's end, and a new layout asked for when they differ.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public int[] spanEnds = new int[0];
    public boolean layoutRequested;

    public boolean checkForGaps() {
        for (int end : spanEnds) {
            if (end != spanEnds[0]) {
                return layoutRequested = true;
            }
        }
        return false;
    }
}
