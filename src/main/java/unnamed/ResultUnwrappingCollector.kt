/*
 * Wraps a collector so that only successful load results reach it: their data is forwarded, and
 * any other result throws.
 */
package unnamed

class ResultUnwrappingCollector(private val delegate: ft1<Any?>) : ft1<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a LoadResult fails this cast with ClassCastException.
        val result = value as LoadResult<*>
        when (result) {
            is LoadResult.Success -> delegate.emit(result.data)
            is LoadResult.Error -> throw result.throwable
            is LoadResult.NotFound, is LoadResult.Uninitialized -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: " +
                        "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
        }
    }
}
