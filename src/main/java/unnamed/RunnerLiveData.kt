/*
 * Ties a BannerLoader's work to observer activity. Becoming active cancels any pending cancel job
 * and launches the run block if none is running. Becoming inactive schedules the cancel block on
 * the immediate main dispatcher.
 */
package unnamed

class RunnerLiveData : MediatingLiveData() {

    @JvmField
    var loader: BannerLoader? = null

    suspend fun awaitResult() {
    }

    public override fun onActive() {
        super.onActive()
        loader?.run {
            // Cancelling the pending job lets a quick inactive-then-active switch keep the job
            // that is already running.
            pendingJob?.cancel(null)
            pendingJob = null
            // Only one run job is launched while launchedJob stays non-null.
            if (launchedJob == null) {
                launchedJob = CoroutineBuilders.launch(scope, null, null, LoaderRunBlock(this, null), 3)
            }
        }
    }

    public override fun onInactive() {
        super.onInactive()

        loader?.run {
            // Two inactive calls with no active call between them throw, because only onActive
            // clears pendingJob.
            if (pendingJob != null) {
                error("Cancel call cannot happen without a maybeRun")
            }

            pendingJob = CoroutineBuilders.launch(
                scope,
                MainDispatchers.main.immediate,
                null,
                LoaderCancelBlock(this, null),
                2
            )
        }

    }
}
