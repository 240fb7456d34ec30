/*
 * Wraps an android.util.ArrayMap and forwards each call to it unchanged, so lookups keep its
 * binary search over key hashes and its index-based access.
 */
package app.collection;

import android.util.ArrayMap;

/** An array map; android.util.ArrayMap does the work. */
public final class KeyedMap {
    private final ArrayMap<Object, Object> map;

    public KeyedMap(int capacity) {
        map = new ArrayMap<>(capacity);
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    public int indexOfKey(Object key) {
        // Returns a negative number when the key is absent, as ArrayMap does; an index is only
        // valid until the map is next changed.
        return map.indexOfKey(key);
    }

    public Object valueAt(int index) {
        return map.valueAt(index);
    }

    public Object removeAt(int index) {
        return map.removeAt(index);
    }

    public Object remove(Object key) {
        return map.remove(key);
    }
}
