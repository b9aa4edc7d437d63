package unnamed;

import java.util.Map;

/**
 * A map that keeps at most maxSize entries; put drops an arbitrary entry once full.
 */
public class BoundedCache {
    public final Map map;
    public final int maxSize;

    public BoundedCache(Map map, int maxSize) {
        this.map = map;
        this.maxSize = maxSize;
    }

    public void put(Object key, Object value) {
        if (!map.containsKey(key) && map.size() >= maxSize) {
            map.remove(map.keySet().iterator().next());
        }
        map.put(key, value);
    }
}
