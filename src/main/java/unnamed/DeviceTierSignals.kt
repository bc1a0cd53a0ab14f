/*
 * Holds three optional device tier values that Gson fills from snake_case JSON keys. Each value
 * stays null when its key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class DeviceTierSignals(
    @SerializedName("advertised_mem_tier")
    @JvmField
    var advertisedMemoryTier: Int? = null,

    @SerializedName("avail_mem_tier")
    @JvmField
    var availableMemoryTier: Int? = null,

    @SerializedName("avail_proc_tier")
    @JvmField
    var availableProcessorsTier: Int? = null
)
