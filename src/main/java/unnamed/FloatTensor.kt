package unnamed

class FloatTensor(shape: IntArray) {
    @JvmField
    var data: FloatArray

    @JvmField
    var shape: IntArray

    @JvmField
    var size: Int

    init {
        // Keeps the caller's array, not a copy; data starts zero-filled.
        this.shape = shape
        this.size = computeSize(shape)
        this.data = FloatArray(size)
    }

    companion object {
        /** The element count of a shape: the product of its dimensions, 1 for an empty shape. */
        @JvmStatic
        fun computeSize(shape: IntArray): Int = shape.fold(1) { size, dim -> size * dim }
    }
}
