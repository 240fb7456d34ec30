/*
 * Exposes one shared instance of an otherwise empty class.
 */
package app.features;

public final class Availability {
    public static final Availability shared = new Availability();
}
