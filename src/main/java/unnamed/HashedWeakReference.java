/*
 * Weak reference to a key that also records a hash fixed at construction. getHash stays valid
 * after the key is collected, while getKey returns null once the reference is cleared. When that
 * happens, the reference is enqueued on the given queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class HashedWeakReference extends WeakReference implements f03 {
    public final int hash;

    public HashedWeakReference(ReferenceQueue referenceQueue, Object obj, int i) {
        super(obj, referenceQueue);
        this.hash = i;
    }

    @Override // unnamed.f03
    public f03 b() {
        return null;
    }

    @Override // unnamed.f03
    public final int getHash() {
        return this.hash;
    }

    @Override // unnamed.f03
    public final Object getKey() {
        return get();
    }
}
