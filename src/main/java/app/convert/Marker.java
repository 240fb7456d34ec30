/*
 * Declares a subtype of BaseType that adds no members of its own.
 */
package app.convert;

import common.BaseType;

public interface Marker extends BaseType {
}
