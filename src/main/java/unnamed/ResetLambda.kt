/*
 * Callback that, when invoked, calls reset on the recovery manager with both arguments null.
 */
package unnamed

class ResetLambda(
    private val manager: ContentRecoveryManager,
    private val holder: ContentHolder
) : ()-> Unit {
    override fun invoke() {
        resetContent()
    }

    private fun resetContent() {

        manager.reset(null,null)
    }
}
