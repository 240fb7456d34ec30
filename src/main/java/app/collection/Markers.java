/*
 * Holds one shared sentinel object that marks a removed slot and is compared by identity.
 */
package app.collection;

public final class Markers {
    public static final Object deleted = new Object();
}
