package unnamed

import dramerex.it0
import dramerex.lw0
import dramerex.ru0

/**
 * Loads ads.
 */
interface AdLoaderHandler {
    /**
     * By default the handler is its own delegate.
     */
    val delegate: AdLoaderHandler
        get() = this

    /**
     * Load Ad asynchronously and return result.
     *
     */
    @Throws(it0::class)
    suspend fun load(
        request: lw0,
        adSpec: Map<*, *>,
    ): Any?

    val enabled: Boolean
        get() = false

    /**
     * Null unless an implementation overrides it.
     */
    val tag: String?
        get() = null

    /**
     * Checks the ad key; the default accepts any key.
     */
    fun validateAdKey(adKey: String) {
    }

    val adRequest: ru0
}
