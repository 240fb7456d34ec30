package androidx.lifecycle;

/** Observer of a {@link LiveData}. */
public interface Observer {
    void onChanged(Object value);
}
