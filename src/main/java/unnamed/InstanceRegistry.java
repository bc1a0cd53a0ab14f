/*
 * Every constructed instance is added to a static set, and no shown code removes entries.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceRegistry {
    public static final HashSet instances;

    public InstanceRegistry() {
        instances.add(this);
    }

    static {
        HashSet<InstanceRegistry> hashSet = new HashSet<>();
        instances = hashSet;
    }

}
