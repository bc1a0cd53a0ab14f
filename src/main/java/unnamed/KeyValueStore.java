/*
 * Final holder with a single mutable HashMap field, created empty for each instance.
 */
package unnamed;

import java.util.HashMap;

public final class KeyValueStore {
    public final HashMap map = new HashMap<>();
}
