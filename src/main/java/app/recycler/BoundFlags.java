package app.recycler;

/**
 * A child's edges against its parent's. Each 4-bit group of flags allows relations (1 greater, 2
 * equal, 4 less) of: child start to parent start (bits 0-2), child start to parent end (4-6),
 * child end to parent start (8-10), child end to parent end (12-14).
 */
public final class BoundFlags {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    public boolean matches() {
        return allows(0, childStart, parentStart) && allows(4, childStart, parentEnd)
                && allows(8, childEnd, parentStart) && allows(12, childEnd, parentEnd);
    }

    private boolean allows(int shift, int child, int parent) {
        int group = (flags >> shift) & 7;
        int relation = child > parent ? 1 : child == parent ? 2 : 4;
        return group == 0 || (group & relation) != 0;
    }
}
