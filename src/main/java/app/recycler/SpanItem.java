package app.recycler;

/** A full-span item at an adapter position. */
public final class SpanItem {
    public int position;

    public SpanItem(int position) {
        this.position = position;
    }
}
