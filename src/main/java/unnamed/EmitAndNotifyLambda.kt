/*
 * Wraps the owner's source and scope.p() in a CollectedValue, emits it, then calls onNotified.
 */
package unnamed

class EmitAndNotifyLambda(
    val owner: BannerLoader
) : suspend (su0) -> Unit {

    override suspend fun invoke(scope: su0) {
        val result = CollectedValue(owner.source, scope.p())
        owner.emitter(result)
        owner.onNotified()
    }
}
