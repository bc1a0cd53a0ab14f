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
}
