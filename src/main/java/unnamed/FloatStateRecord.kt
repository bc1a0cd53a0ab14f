package unnamed

/**
 * Copy-on-write record for holding a float value.
 */
internal class FloatStateRecord(snapshotId: Long, value: Float) : StateRecord(snapshotId) {
    var value = value

    /**
     * Expects a FloatStateRecord; any other record type throws ClassCastException.
     */
    override fun a(value: StateRecord) {
        this.value = (value as FloatStateRecord).value
    }
    override fun b(snapshotId: Long): StateRecord = FloatStateRecord(snapshotId, value)
}
