package recycler;

/** Animates the item changes of a list. */
public abstract class ItemAnimatorBase {
}
