/*
 * Declares an empty final class with no members of its own.
 */
package app.requests;

public final class ClientOptions {
}
