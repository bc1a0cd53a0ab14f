/*
 * Singleton provider that always yields null instead of a fallback value.
 */
package unnamed

object NullResultFunction : Function0<FallbackValue?> {
    override fun invoke(): FallbackValue? {
        return null
    }
}
