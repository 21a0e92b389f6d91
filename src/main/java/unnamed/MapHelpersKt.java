/*
 * Static helpers for Java maps. One lookup tells a missing key apart from a key mapped to null.
 * One calculation sizes hash maps. Two conversions return EmptyMap.INSTANCE, a singleton map or a
 * LinkedHashMap, depending on size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

    public abstract class MapHelpersKt extends CursorUtil
{
    /**
     * Throws NoSuchElementException only for an absent key; a key mapped to null returns null.
     * containsKey runs only when get returned null.
     */
    public static Object getOrFail(final LinkedHashMap map, final Object key) {
        map.getClass();
        final Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /**
     * Gives a capacity that holds n entries without resizing at the default 0.75 load factor: 10
     * gives (int)(13.33 + 1) = 14. A negative n comes back unchanged, 0 to 2 give n + 1, and 2^30
     * or more gives Integer.MAX_VALUE.
     */
    public static int mapCapacity(final int n) {
        if (n < 0) {
            return n;
        }
        if (n < 3) {
            return n + 1;
        }
        if (n < 1073741824) {
            return (int)(n / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Empty gives EmptyMap.INSTANCE and one pair gives an immutable singleton. Otherwise the map
     * keeps list order, and a later duplicate key overwrites an earlier one.
     */
    public static Map toMap(final ArrayList list) {
        final int size = list.size();
        if (size == 0) {
            return EmptyMap.INSTANCE;
        }
        if (size != 1) {
            final Map map = new LinkedHashMap(mapCapacity(list.size()));
            for (final Object next : list) {
                final ValuePair pair = (ValuePair)next;
                map.put(pair.first, pair.second);
            }
            return map;
        }
        final ValuePair onlyPair = (ValuePair)list.get(0);
        onlyPair.getClass();
        final Map singletonMap = Collections.singletonMap(onlyPair.first, onlyPair.second);
        singletonMap.getClass();
        return singletonMap;
    }

    /**
     * With two or more entries it never returns the argument itself. It returns a new
     * LinkedHashMap copy in the source's iteration order.
     */
    public static Map toSingletonMapOrSelf(final Map map) {
        map.getClass();
        final int size = map.size();
        if (size == 0) {
            return EmptyMap.INSTANCE;
        }
        if (size != 1) {
            return new LinkedHashMap(map);
        }
        final Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
        final Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        singletonMap.getClass();
        return singletonMap;
    }
}
