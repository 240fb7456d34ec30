/*
 * Compacts lazily: a removal only stores the marker and sets garbage, and size later slides live
 * values forward in order, nulls the tail and clears the flag.
 */
package app.collection;

/** Values in slots; a removed slot holds Markers.deleted until the next size() compacts. */
public final class SparseValues {
    public Object[] values = new Object[0];
    public int count;
    public boolean garbage;

    public int size() {
        if (garbage) {
            int kept = 0;
            for (int i = 0; i < count; i++) {
                if (values[i] != Markers.deleted) {
                    values[kept++] = values[i];
                }
            }
            for (int i = kept; i < count; i++) {
                values[i] = null;
            }
            count = kept;
            garbage = false;
        }
        return count;
    }

    public Object valueAt(int index) {
        // Compacting first makes the index count only live values; for example, {a, deleted, b}
        // with count 3 becomes {a, b}, so valueAt(1) is b.
        size();
        return values[index];
    }
}
