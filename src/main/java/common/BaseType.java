/*
 * Empty interface; implementing it adds a type and no methods.
 */
package common;

public interface BaseType {
}
