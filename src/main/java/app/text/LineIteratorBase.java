/*
 * Abstract subclass of AbstractBase that adds no members; its constructor only calls super.
 */
package app.text;

import base.AbstractBase;

public abstract class LineIteratorBase extends AbstractBase {
    public LineIteratorBase() {
        super();
    }
}
