/*
 * A Gson-mapped memory snapshot holding runtime total, free and max memory plus a WebView count,
 * each nullable and serialized under the snake_case names in its annotations. equals and hashCode
 * compare all four fields by value, so two instances with the same numbers, or with all nulls, are
 * equal.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class MemorySignals {
    @SerializedName("runtime_total")
    @JvmField
    public var runtimeTotalMemory:Long?=null

    @SerializedName("runtime_free")
    @JvmField
    public var runtimeFreeMemory:Long?=null

    @SerializedName("runtime_max")
    @JvmField
    public var runtimeMaxMemory:Long?=null

    @SerializedName("web_view_count")
    @JvmField
    public var webViewCount:Int?=null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is MemorySignals) return false;

        if (runtimeFreeMemory != other.runtimeFreeMemory) return false;
        if (runtimeMaxMemory != other.runtimeMaxMemory) return false;
        if (runtimeTotalMemory != other.runtimeTotalMemory) return false;
        if (webViewCount != other.webViewCount) return false;

        return true;
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, and the fields are folded in the order free, max, total, count
        // with multiplier 31; all nulls give 0.
        var result = runtimeFreeMemory?.hashCode() ?: 0
        result = 31 * result + (runtimeMaxMemory?.hashCode() ?: 0)
        result = 31 * result + (runtimeTotalMemory?.hashCode() ?: 0)
        result = 31 * result + (webViewCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MemorySignals(runtimeFreeMemory=$runtimeFreeMemory, runtimeMaxMemory=$runtimeMaxMemory, runtimeTotalMemory=$runtimeTotalMemory, webviewCount=$webViewCount)"
    }
}
