package androidx.lifecycle;

/** Lifecycle owner. */
public interface LifecycleOwner {
}
