/*
 * Subclass of dramerex vh1 whose constructor passes the given Map to the superclass.
 */
package unnamed;

import java.util.Map;

public final class ParamsMap extends dramerex.vh1 {
    public ParamsMap(Map map) {
        super(map);
    }
}
