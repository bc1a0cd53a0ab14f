package unnamed

/**
 * The public class representing requests to get topics.
 */
public class GetTopicsRequest(
    /**
     * `true` if the observation of the call should be recorded, `false` otherwise.
     */
    public val shouldRecordObservation: Boolean
) {
    /**
     * Equality depends only on shouldRecordObservation. Two requests with the same flag are equal
     * and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is GetTopicsRequest) {
            return false
        }

        return shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        return shouldRecordObservation.hashCode() - 1244118056
    }

    override fun toString(): String {
        // The SDK name here is fixed text, not a field, so it plays no part in equality.
        return "GetTopicsRequest: adsSdkName=com.google.android.libraries.ads.mobile.sdk, shouldRecordObservation=$shouldRecordObservation"
    }
}
