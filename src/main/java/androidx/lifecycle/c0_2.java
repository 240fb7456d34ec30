package androidx.lifecycle;

/** Observer of an {@link a0_2}. */
public interface c0_2 {
    void onChanged(Object value);
}
