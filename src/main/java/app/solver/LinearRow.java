/*
 * Declares an empty final class with no members of its own.
 */
package app.solver;

public final class LinearRow {
}
