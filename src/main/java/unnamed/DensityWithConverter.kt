package unnamed

internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: PixelConverter
) : Density {
    /**
     * Throws IllegalStateException for any unit other than Sp, so callers must pass Sp values
     * only.
     */
    override fun toPx(sp: Long): Float {
        // 4294967296L is the raw type of the Sp unit
        check(TextUnitTypes.equal(TextUnitValues.rawType(sp), 4294967296L)) { "Only Sp can convert to Px" }
        return converter.convertSpToDp(TextUnitValues.value(sp))
    }
}
