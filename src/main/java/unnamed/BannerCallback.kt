package unnamed

/**
 * The show result of a banner that waited for one to load, handed on to the request that asked
 * for it.
 */
class BannerCallback(val request: ((Boolean) -> Unit)?, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        request?.invoke(shown)
    }
}
