package unnamed

/** A growable set of ints (DelegateHolder kind 29: the hosts whose progress is shown). */
class IntSet(initialCapacity: Int) {
    private val values = HashSet<Int>(initialCapacity)

    fun add(value: Int): Boolean = values.add(value)

    operator fun contains(value: Int): Boolean = value in values
}
