/*
 * Declares an empty interface with no methods, so implementing it adds no obligations.
 */
package app.base;

public interface Callback {
}
