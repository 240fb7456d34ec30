/*
 * Declares an empty public class with no members of its own.
 */
package app.emoji;

public class SpanFactory {
}
