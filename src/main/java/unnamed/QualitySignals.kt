/*
 * Wraps a single AppStats under the JSON key "app". equality, hash and toString all delegate to
 * that one field, so instances with equal appStats are equal.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class QualitySignals(
    @SerializedName("app")
    @JvmField
    public val appStats:AppStats
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QualitySignals) return false

        if (appStats != other.appStats) return false

        return true
    }

    override fun hashCode(): Int {
        return appStats.hashCode()
    }

    override fun toString(): String {
        return "QualitySignals(appStats=$appStats)"
    }
}
