package unnamed

/**
 * Adapts SuspendedLoader to a two-argument suspend function returning load()'s result.
 */
class SuspendInvokeLambda : suspend (SuspendedLoader, Boolean) -> Any? {
    // The flag is accepted but not used
    override suspend fun invoke(loader: SuspendedLoader, flag: Boolean): Any? {
        return loader.load()
    }
}
