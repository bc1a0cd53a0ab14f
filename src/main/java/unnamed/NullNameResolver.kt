package unnamed

/**
 * A name resolver that never resolves any names.
 */
class NullNameResolver : NameResolver {
    /**
     * Every name, including an empty one, yields null.
     */
    override fun resolve(name: String): ResolvedType? = null
}
