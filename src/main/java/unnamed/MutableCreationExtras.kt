package unnamed

class MutableCreationExtras(initialExtras: Extras = EmptyExtras) : Extras() {

    init {
        // Starts with every entry of initialExtras; set replaces an entry with the same key.
        map += initialExtras.map
    }

    /**
     * Returns the value associated with the given [key], or null if there is none.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: ExtrasKey<T>): T? {
        return map[key] as T?
    }

    /**
     * Associates a given [key] with a value [t] in this [MutableCreationExtras].
     * 将 [key] 给定的关键字和[t]值绑定到该[MutableCreationExtras]上。
     *
     * 如果之前的映射包含该键的任何映射，旧值将被替换。
     */
    operator fun <T> set(key: ExtrasKey<T>, t: T) {
        map[key] = t
    }
}
