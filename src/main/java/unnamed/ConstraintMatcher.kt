/*
 * Answers two questions for one work constraint: does a spec require it, and does a tracked value
 * leave it unmet. Kinds 0 to 3 cover charging, battery not low, a connected network and an
 * unmetered network; any other kind checks storage not low. The network kinds read a
 * ConstraintState and the rest read a Boolean.
 */
package unnamed

import android.os.Build

// One controller class for several work constraints; kind selects which one is checked.
class ConstraintMatcher : ConstraintController<Any?> {

    private val kind: Int
    override val constraintId: Int

    /**
     * Only this constructor takes kind from the caller, so only it can build network kinds 2 and
     * 3, always with constraintId 7.
     */
    constructor(tracker: ConstraintTracker, kind: Int) : super(tracker) {
        this.kind = kind
        constraintId = 7
    }

    constructor(tracker: ConstraintTrackerCompat, flag: Byte) : super(tracker) {
        kind = 1
        constraintId = 5
    }

    constructor(tracker: ConstraintTrackerCompat) : super(tracker) {
        kind = 0
        constraintId = 6
    }

    constructor(tracker: ConstraintTrackerCompat, flag: Char) : super(tracker) {
        kind = 4
        constraintId = 9
    }

    override fun matchesWorkSpec(workSpec: ListenSpec): Boolean {
        return when (kind) {
            0 -> workSpec.constraints.requiresCharging

            1 -> workSpec.constraints.requiresBatteryNotLow

            2 -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED

            3 -> {
                val state = workSpec.constraints.requiredNetworkType

                // Temporarily unmetered counts as unmetered only on API 30 and above.
                state == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && state == NetworkType.TEMPORARILY_UNMETERED
            }

            else -> workSpec.constraints.requiresStorageNotLow
        }
    }

    // True when the tracked value leaves the constraint unmet.
    override fun isUnmetValue(value: Any?): Boolean = when (kind) {
        0 -> !(value as Boolean)

        1 -> !(value as Boolean)

        2 -> {
            val value2 = (value as ConstraintState)
            // From API 26, a network that is connected but not validated still counts as unmet.
            if (Build.VERSION.SDK_INT >= 26) {
                !value2.isConnected || !value2.isValidated
            } else !value2.isConnected
        }
        3 -> {
            val state = (value as ConstraintState)

            !state.isConnected || state.isMetered
        }
        else -> !(value as Boolean)
    }
}
