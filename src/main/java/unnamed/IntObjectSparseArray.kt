package unnamed

/**
 * Kotlin implementation of SparseArray with Integer keys, specialized for Object values.
 */
class IntObjectSparseArray(capacity: Int) : Cloneable {
    @JvmField
    var keys: IntArray
    @JvmField
    var values: Array<Any?>
    @JvmField
    var size: Int = 0

    /**
     * Capacity is the smallest (1 shl i) - 12 that is at least 40, divided by 4: 64 - 12 = 52,
     * giving 13 slots.
     */
    init {
        // The initial size is fixed; the capacity argument is not used
        var n = 40 // Essentially in bytes
        var i = 4
        while (true) {
            if (i < 32) {
                if (n <= (1 shl i) - 12) {
                    n = (1 shl i) - 12
                    break
                }
                i++
            } else {
                break
            }
        }
        keys = IntArray(n / 4)
        values = arrayOfNulls(n / 4)
    }

    /**
     * Creates a copy of this SparseArray with its own key and value arrays.
     */
    public override fun clone(): IntObjectSparseArray {
        // Key and value arrays are copied so the clone's inserts don't touch this instance; the
        // value objects themselves are shared.
        val clone: IntObjectSparseArray = super.clone() as IntObjectSparseArray
        clone.keys = this.keys.copyOf()
        clone.values = this.values.copyOf()
        return clone
    }

    /**
     * Gets the value associated with the specified key from the mapping.
     *
     * @param key the key to look up the value for
     * @see .insert
     */
    operator fun get(key: Int): Any? {
        // Keys from 0 until size stay sorted ascending; a negative index means absent, and a
        // DELETED marker reads as null.
        val i = StringUtils.binarySearch(this.size, key, this.keys)
        return if (i < 0 || this.values[i] === FutureBuilder.DELETED) {
            null
        } else {
            this.values[i]
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     *
     * @param key the key to map to the specified value
     * @param value the value to associate with the specified key
     * @see .get
     */
    fun insert(key: Int, value: Any?) {
        val i = StringUtils.binarySearch(this.size, key, this.keys)
        if (i >= 0) {
            this.values[i] = value
        } else {
            // i2 is the insertion point. A DELETED slot there is reused in place: the key before
            // it is smaller and the one it held was larger, so order holds without shifting.
            val i2 = i.inv()
            if (i2 < this.size && this.values[i2] === FutureBuilder.DELETED) {
                this.keys[i2] = key
                this.values[i2] = value
            } else {
                if (this.size >= this.keys.size) {
                    // Growth uses the same rounding on size + 1: at size 13, 56 rounds up to 128 -
                    // 12 = 116, so 29 slots.
                    var n = (this.size + 1) * 4 // Essentially in bytes
                    var i = 4
                    while (true) {
                        if (i < 32) {
                            if (n <= (1 shl i) - 12) {
                                n = (1 shl i) - 12
                                break
                            }
                            i++
                        } else {
                            break
                        }
                    }
                    this.keys = this.keys.copyOf(n/4)
                    this.values = this.values.copyOf(n/4)
                }
                // Shift the tail right by one to open slot i2.
                if (this.size - i2 != 0) {
                    this.keys.copyInto(this.keys, i2 + 1, i2, this.size)
                    this.values.copyInto(this.values, i2 + 1, i2, this.size)
                }
                this.keys[i2] = key
                this.values[i2] = value
                this.size++
            }
        }
    }

    /**
     * Puts a key/value pair into the array, optimizing for the case where
     * the key is greater than all existing keys in the array.
     */
    fun put(key: Int, value: Any?) {
        // A key above the last one is appended without a search; any other key goes through
        // insert.
        if (this.size == 0 || key > this.keys[this.size - 1]) {
            if (this.size >= this.keys.size) {
                var n = (this.size + 1) * 4 // Essentially in bytes
                var i = 4
                while (true) {
                    if (i < 32) {
                        if (n <= (1 shl i) - 12) {
                            n = (1 shl i) - 12
                            break
                        }
                        i++
                    } else {
                        break
                    }
                }
                this.keys = this.keys.copyOf(n/4)
                this.values = this.values.copyOf(n/4)
            }
            this.keys[this.size] = key
            this.values[this.size] = value
            this.size++
        } else {
            insert(key, value)
        }
    }

    /**
     * Given an index in the range `0...size()-1`, returns
     * the value from the `index`th key-value mapping that this
     * SparseArray stores.
     */
    fun valueAt(index: Int): Any? {
        if (index >= values.size) throw ArrayIndexOutOfBoundsException()
        return this.values[index]
    }

    /**
     * Returns a string representation of the object.
     */
    public override fun toString(): String {
        if (this.size <= 0) {
            return "{}"
        }
        // Roughly 28 characters are reserved per entry.
        val sb = StringBuilder(this.size * 28)
        sb.append('{')
        for (i in 0 until this.size) {
            if (i > 0) {
                sb.append(", ")
            }
            sb.append(this.keys[i])
            sb.append('=')
            val value = this.valueAt(i)
            // A value that is this array prints as "(this Map)" to avoid endless recursion.
            if (value !== this) {
                sb.append(value)
            } else {
                sb.append("(this Map)")
            }
        }
        sb.append('}')
        return sb.toString()
    }
}
