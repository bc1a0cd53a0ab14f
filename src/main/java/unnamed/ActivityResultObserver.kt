package unnamed

/**
 * [LifecycleEventObserver] which manages the state of pending results and observers as the host's
 * Lifecycle changes.
 *
 * Results will only be delivered while the Lifecycle is active.
 *
 * @param I The type of the input required to launch
 * @param O The type of the result the activity implementing this contract returns
 */
class ActivityResultObserver<I, O>(
    private val mActivityResultRegistry: ActivityResultRegistry,
    private val mKey: String,
    private val mCallback: ActivityResultCallback<O>,
    private val mCallerContract: ActivityResultContract<I, O>
) : LifecycleEventObserver {

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: LifecycleEvent) {
        if (LifecycleEvent.ON_START == event) {
            // Deliver any results we may have been holding on to while past the point of being
            // active
            mActivityResultRegistry.mKeyToCallback[mKey] =
                CallbackAndContract(mCallerContract, mCallback)

            // A parsed result and a raw pending result for the same key can both be waiting. The
            // parsed one is delivered first.
            if (mActivityResultRegistry.mParsedPendingResults.containsKey(mKey)) {
                @Suppress("UNCHECKED_CAST")
                val parsedPendingResult = mActivityResultRegistry.mParsedPendingResults[mKey] as O
                // Each pending result is removed as it is delivered, so it reaches the callback
                // only once.
                mActivityResultRegistry.mParsedPendingResults.remove(mKey)
                mCallback.onActivityResult(parsedPendingResult)
            }
            val pendingResult = BundleUtils.getParcelable(mActivityResultRegistry.mPendingResults, mKey)
                as ActivityResult?
            if (pendingResult != null) {
                mActivityResultRegistry.mPendingResults.remove(mKey)
                mCallback.onActivityResult(
                    mCallerContract.parseResult(
                        pendingResult.data, pendingResult.resultCode
                    )
                )
            }
        } else if (LifecycleEvent.ON_STOP == event) {
            // The callback is detached but the key stays registered, so results arriving while
            // stopped wait for the next ON_START.
            mActivityResultRegistry.mKeyToCallback.remove(mKey)
        } else if (LifecycleEvent.ON_DESTROY == event) {
            // Destroy drops the key entirely, so no result is delivered after this.
            mActivityResultRegistry.unregister(mKey)
        }
    }
}
