/*
 * Static precondition guards: checkArgument throws IllegalArgumentException with the given message
 * when the condition is false, checkNotNull throws on null, and checkNotEmpty rejects both null
 * and empty strings.
 */
package app.preconditions;

public final class Checks {
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
