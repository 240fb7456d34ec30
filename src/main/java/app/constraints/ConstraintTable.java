package app.constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/** The constraints of one constraint set, by view id. */
public final class ConstraintTable {
    public final HashMap<Integer, ConstraintEntry> entries = new HashMap<>();

    /** A new entry for the view that the tag's id names: "@+id/name" as a resource, "@123" as a number; the tag's attributes go in its layout. */
    public static ConstraintEntry create(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.layout.fill(context, attrs);
        String value = entry.layout.values.get("id");
        if (value != null && value.length() > 1) {
            entry.viewId = value.contains("/")
                    ? context.getResources().getIdentifier(value.substring(value.indexOf('/') + 1), "id", context.getPackageName())
                    : Integer.parseInt(value.substring(1));
        }
        return entry;
    }
}
