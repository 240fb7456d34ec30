/*
 * Gathers one view's constraint data into a layout section plus motion, property-set and transform
 * sections, each a map from attribute names to raw string values, and a separate map of custom
 * attributes. fill copies every attribute of the given set into its section and overwrites an
 * earlier value stored under the same name. The context argument is not read.
 */
package app.constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/** One view's constraints, in the sections of its tag. */
public final class ConstraintEntry {
    /**
     * Stays -1 until an id is read into it.
     */
    public int viewId = -1;
    public final Layout layout = new Layout();
    public final Section motion = new Section();
    public final Section propertySet = new Section();
    public final Section transform = new Section();
    public final HashMap<String, String> customAttributes = new HashMap<>();

    public static class Section {
        public final HashMap<String, String> values = new HashMap<>();

        public void fill(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    public static final class Layout extends Section {
        public boolean isGuideline;
        public int helperType;
    }
}
