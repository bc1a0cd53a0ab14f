/*
 * Holds a fixed set of run conditions: network request and type, charging, idle, battery and
 * storage flags, and content-URI triggers with two delays. Every field is set once in init, so an
 * instance never changes after it is built. The defaults give an instance with no conditions,
 * shared as DEFAULT. The copy constructor passes every field of another instance to the primary
 * constructor. equals and hashCode use the same fields, so equal instances hash alike and work as
 * map or set keys.
 */
package unnamed

/**
 * Both delays default to -1L and the trigger set defaults to empty, so a default instance has no
 * content-URI triggers.
 */
class NetworkConstraints(
    requiredNetworkRequestCompat: ii3 = ii3(null),
    requiredNetworkType: qi3 = qi3.NOT_REQUIRED,
    requiresCharging: Boolean = false,
    requiresDeviceIdle: Boolean = false,
    requiresBatteryNotLow: Boolean = false,
    requiresStorageNotLow: Boolean = false,
    contentTriggerUpdateDelayMillis: Long = -1L,
    contentTriggerMaxDelayMillis: Long = -1L,
    contentUriTriggers: Set<*> = emptySet<Any>()
) {
    companion object {
        /**
         * All defaults apply here: ii3(null), NOT_REQUIRED, all four flags false, both delays -1
         * and an empty trigger set.
         */
        val DEFAULT = NetworkConstraints()
    }

    val requiredNetworkRequestCompat: ii3
    val requiredNetworkType: qi3

    val requiresCharging: Boolean
        get() {
            return field
        }

    val requiresDeviceIdle: Boolean
        get() {
            return field
        }

    val requiresBatteryNotLow: Boolean
        get() {
            return field
        }

    val requiresStorageNotLow: Boolean
        get() {
            return field
        }

    val contentTriggerUpdateDelayMillis: Long
        get() {
            return field
        }

    val contentTriggerMaxDelayMillis: Long
        get() {
            return field
        }

    val contentUriTriggers: Set<*>

    /**
     * The trigger set is passed by reference, so the copy and the source share the same Set
     * object.
     */
    constructor(other: NetworkConstraints) : this(
            other.requiredNetworkRequestCompat,
            other.requiredNetworkType,
            other.requiresCharging,
            other.requiresDeviceIdle,
            other.requiresBatteryNotLow,
            other.requiresStorageNotLow,
            other.contentTriggerUpdateDelayMillis,
            other.contentTriggerMaxDelayMillis,
            other.contentUriTriggers
    ) {
    }

    /**
     * Runs after the parameter defaults are filled in; for the copy constructor it receives the
     * other instance's values through delegation.
     */
    init {
        this.requiredNetworkRequestCompat = requiredNetworkRequestCompat
        this.requiredNetworkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        this.contentUriTriggers = contentUriTriggers
    }

    /**
     * True only when at least one trigger is set; the default empty set gives false.
     */
    fun hasContentUriTriggers(): Boolean {
        return !contentUriTriggers.isEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes exactly rather than with an is check.
        if (other == null || other::class != NetworkConstraints::class) return false

        val constraints = other as NetworkConstraints

        if (requiresCharging != constraints.requiresCharging) return false
        if (requiresDeviceIdle != constraints.requiresDeviceIdle) return false
        if (requiresBatteryNotLow != constraints.requiresBatteryNotLow) return false
        if (requiresStorageNotLow != constraints.requiresStorageNotLow) return false
        if (contentTriggerUpdateDelayMillis != constraints.contentTriggerUpdateDelayMillis) return false
        if (contentTriggerMaxDelayMillis != constraints.contentTriggerMaxDelayMillis) return false
        // The network requests are compared by their a values with ==, not by the identity of the
        // ii3 objects.
        if (requiredNetworkRequestCompat.a != constraints.requiredNetworkRequestCompat.a) return false
        if (requiredNetworkType != constraints.requiredNetworkType) return false

        // Set equality goes by contents, so two sets with the same elements match even if they are
        // different Set classes.
        return contentUriTriggers == constraints.contentUriTriggers
    }

    override fun hashCode(): Int {
        // Uses the multiply-by-31 scheme over the same fields as equals. The order differs from
        // equals, but both use the same fields, so equal instances still hash alike.
        var result = requiredNetworkType.hashCode()
        result = 31 * result + (if (requiresCharging) 1 else 0)
        result = 31 * result + (if (requiresDeviceIdle) 1 else 0)
        result = 31 * result + (if (requiresBatteryNotLow) 1 else 0)
        result = 31 * result + (if (requiresStorageNotLow) 1 else 0)
        // Folds each Long into an Int by xoring its high and low halves. For the default -1L, -1
        // xor (-1 ushr 32) is 0xFFFFFFFF00000000, and its low 32 bits give 0.
        result = 31 * result + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt()
        result = 31 * result + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        // A null ii3.a adds 0, as in the default ii3(null).
        result = 31 * result + (requiredNetworkRequestCompat.a?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text leaves out requiredNetworkRequestCompat.
        return "Constraints{" +
                "requiredNetworkType=" + requiredNetworkType + ", " +
                "requiresCharging=" + requiresCharging + ", " +
                "requiresDeviceIdle=" + requiresDeviceIdle + ", " +
                "requiresBatteryNotLow=" + requiresBatteryNotLow + ", " +
                "requiresStorageNotLow=" + requiresStorageNotLow + ", " +
                "contentTriggerUpdateDelayMillis=" + contentTriggerUpdateDelayMillis + ", " +
                "contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis + ", " +
                "contentUriTriggers=" + contentUriTriggers + ", " +
                "}"
    }
}
