package unnamed

/** Lambda returning null. */
object NullResultLambda : Function0<Any?> {
    /**
     * A stateless singleton, so one instance serves every caller needing a null result.
     */
    override fun invoke(): Any? = null
}
