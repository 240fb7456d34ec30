/*
 * Reads one custom-attribute tag from an XML pull parser into a caller-supplied map.
 */
package app.constraints;

import android.content.Context;

import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class CustomAttributes {
    /** Stores the tag's attribute or method name with its value. */
    public static void parse(Context context, XmlPullParser parser, Map map) {
        String name = null;
        String value = null;
        // The name comes from attributeName or methodName, and every other attribute overwrites
        // value, so when there are several, the last one wins.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attribute = parser.getAttributeName(i);
            if ("attributeName".equals(attribute) || "methodName".equals(attribute)) {
                name = parser.getAttributeValue(i);
            } else {
                value = parser.getAttributeValue(i);
            }
        }
        // A tag with no name adds nothing; a name with no other attribute maps to null.
        if (name != null) {
            map.put(name, value);
        }
    }
}
