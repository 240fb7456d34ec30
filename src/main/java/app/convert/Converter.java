/*
 * Defines a conversion contract that takes one untyped object and returns an untyped result.
 */
package app.convert;

import common.BaseType;

public interface Converter extends BaseType {
    Object convert(Object source);
}
