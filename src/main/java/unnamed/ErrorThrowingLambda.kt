/*
 * Result handler that always throws NullPointerException, ignoring both result and owner.
 */
package unnamed

class ErrorThrowingLambda(
    private val owner: BannerAdOwner,
) : (AdRequestResult) -> Nothing {
    override fun invoke(result: AdRequestResult): Nothing {
        throw NullPointerException()
    }
}
