/*
 * Zero-argument function that builds a new SuspendDataSource from the holder's sourceFactory on
 * every call.
 */
package unnamed

public class ProviderLambda(
    public val sourceHolder: CacheSession
) : Function0<SuspendDataSource> {
    override  fun invoke(): SuspendDataSource {
        return sourceHolder.sourceFactory.create()
    }
}
