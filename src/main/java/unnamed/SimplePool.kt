/*
 * Keeps a fixed-capacity stack of reusable objects. Recycling pushes onto the top and acquire pops
 * from it, so the newest item comes back first. size counts the filled slots, and every slot at or
 * above size is null.
 */
package unnamed

open class SimplePool {
    @set:JvmName("setSize")
    var size: Int = 0

    @get:JvmName("getPool")
    val pool: Array<Any?>

    /**
     * Default capacity is 256 slots; the other constructor rejects zero or negative sizes.
     */
    constructor() {
        this.pool = arrayOfNulls<Any>(256)
    }

    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        this.pool = arrayOfNulls<Any>(maxPoolSize)
    }

    open fun acquire(): Any? {
        // The pool works last in, first out: with capacity 2, recycling A then B means acquire
        // returns B. An empty pool returns null.
        var index = size
        return if (index > 0) {
            val i = index - 1
            val item = pool[i] as Any
            pool[i] = null
            size--
            item
        } else {
            null
        }
    }

    open fun recycle(item: PoolItem?) {
        // When the pool is full the item is dropped without notice.
        if (size < pool.size) {
            pool[size] = item
            size++
        }
    }

    open fun tryRecycle(instance: Any): Boolean {
        val count = size
        // Checks for the same instance by identity across the filled slots and throws on a repeat.
        // It then returns false instead of storing when full.
        for (i in 0 until count)if (pool[i] === instance) throw IllegalStateException("Already in the pool!")
        val currentSize = size
        return if (currentSize < pool.size) {
            pool[currentSize] = instance
            size = currentSize + 1
            true
        } else {
            false
        }
    }
}
