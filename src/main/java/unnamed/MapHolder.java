/*
 * Wraps a map. The MapSource constructor keeps an unmodifiable snapshot, while the Map constructor
 * stores the given reference as is.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapHolder {
    public final Map map;

    public MapHolder(MapSource mapSource) {
        this.map = Collections.unmodifiableMap(new HashMap(mapSource.map));
    }

    public MapHolder(Map map) {
        this.map = map;
    }
}
