/*
 * Ties closeables to an owner's lifetime through a CloseableStore. Keyed closeables sit in a
 * lock-guarded map, and adding one closes the entry it replaces. clear() marks the store cleared,
 * closes keyed and unkeyed entries under the lock, then calls onCleared. A keyed closeable added
 * after clearing is closed at once instead of being stored.
 */
package unnamed

import java.io.Closeable
import kotlin.DeprecationLevel

public abstract class CloseableViewModel {
    private val impl: CloseableStore?

    public constructor() {
            this.impl = CloseableStore()
    }


    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Replaced by `AutoCloseable` overload.")
    public open fun addCloseable(closeable: Closeable) {
        val impl = this.impl
        impl?.addCloseable(closeable)
    }

    public open fun addCloseable(closeable: AutoCloseable) {
        val impl = this.impl
        impl?.addCloseable(closeable)
    }

    public fun addCloseable(key: String, closeable: AutoCloseable) {
        val impl = this.impl
        if (impl != null) {
            if (impl.isCleared) {
                CloseableStore.closeSafely(closeable)
            } else {
                val oldCloseable = synchronized(impl.lock) {
                    impl.keyedCloseables.put(key, closeable)
                }
                // put returns the entry previously held under this key, and that entry is closed
                // after the lock is released.
                CloseableStore.closeSafely(oldCloseable)
            }
        }
    }

    internal fun clear() {
        val impl = this.impl
        if (impl != null && !impl.isCleared) {

            impl.isCleared = true

            synchronized(impl.lock) {
                for (closeable in impl.keyedCloseables.values) {

                    CloseableStore.closeSafely(closeable)
                }

                for (autoCloseable in impl.closeables) {

                    CloseableStore.closeSafely(autoCloseable)
                }

                impl.closeables.clear()
            }
        }

        // onCleared runs on every clear() call, including repeated ones.
        onCleared()
    }

    public open fun onCleared() {}


    public fun <T : AutoCloseable> getCloseable(key: String): T? {
        val impl = this.impl
        if (impl != null) {
            return synchronized(impl.lock) {
                impl.keyedCloseables[key] as T?
            }
        }

        return null
    }
}
