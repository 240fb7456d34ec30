/*
 * Empty abstract class; subclasses inherit only the type, with no state or methods.
 */
package base;

public abstract class AbstractBase {
}
