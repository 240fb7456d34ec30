/*
 * Copies a collection into a new read-only list, so later changes to the source don't show in it.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    public static List toList(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
