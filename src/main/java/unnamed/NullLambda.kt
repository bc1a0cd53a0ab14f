package unnamed

/**
 * 始终返回 null 的函数
 */
object NullLambda : () -> Nothing? {
    /**
     * Each call returns null, for slots expecting a () -> Any? factory.
     */
    override fun invoke(): Nothing? = null
}
