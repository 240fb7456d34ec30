package androidx.lifecycle;

/** Lifecycle owner. */
public interface t_2 {
}
