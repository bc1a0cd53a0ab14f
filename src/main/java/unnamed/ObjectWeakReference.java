/*
 * Weak reference to any object, adding nothing to the platform class's behavior.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ObjectWeakReference extends WeakReference {
    public ObjectWeakReference(Object referent) {
        super(referent);
    }
}
