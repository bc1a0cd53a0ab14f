package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

class WorkConstraintsTracker(trackers: ConstraintTrackers) {
    @JvmField
    val controllers: List<ConstraintController> =
        listOfNotNull(
            ConstraintMatcher(trackers.batteryChargingTracker),
            ConstraintMatcher(trackers.batteryNotLowTracker, 0.toByte()),
            ConstraintMatcher(trackers.storageNotLowTracker, '\u0000'),
            ConstraintMatcher(trackers.networkStateTracker, 2),
            ConstraintMatcher(trackers.networkStateTracker, 3),
            NetworkConnectedController(trackers.networkStateTracker),
            NetworkMeteredConstraintController(trackers.networkStateTracker),
            if (Build.VERSION.SDK_INT >= 28) {
                // This controller exists only on API 28 and above, where it gets the system
                // ConnectivityManager.
                NetworkUnmeteredConstraintController(
                    trackers.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                )
            } else null
        )

    /**
     * @param workSpec the work spec to check
     * @return `true` if no controller constrains [workSpec]
     */
    fun meetsConstraints(workSpec: ListenSpec): Boolean {
        val matchedControllers = mutableListOf<ConstraintController>()

        for (controller in controllers) {
            if (controller.isConstrained(workSpec)) {
                matchedControllers.add(controller)
            }
        }

        // workSpec is not constrained if it doesn't match any constraint.
        val result = matchedControllers.isEmpty()
        // Logging happens only when the work is constrained, and names every blocking controller.
        if (!result) {
            Logger2.get().debug(
                TAG,
                "Work ${workSpec.id} constrained by ${
                    matchedControllers.joinToString(
                        transform = { it.javaClass.simpleName }
                    )
                }"
            )
        }
        return result
    }

    /**
     * @param spec the [ListenSpec] whose constraints are observed
     * @return a [Flow] combining the constraint flows of the controllers that apply to [spec]
     */
    fun observeConstraints(spec: ListenSpec): Flow {
        // Controllers that do not apply to the spec add no flow, so an empty array is possible.
        val runtimeControllers = controllers.filter { it.appliesTo(spec) }
        val flows = runtimeControllers.map { it.track(spec.constraints) }.toTypedArray()
        return FlowOperators.wrap(CombinedFlow(flows, 3))
    }
}
