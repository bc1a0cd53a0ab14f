/*
 * Default for LocalImageVectorCache that reports no value was provided.
 */
package unnamed

val LocalImageVectorCacheProvider: () -> ImageVectorCache = {
    CompositionLocalErrors.noLocalProvidedFor("LocalImageVectorCache")
}
