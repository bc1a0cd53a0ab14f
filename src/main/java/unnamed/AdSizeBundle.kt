/*
 * Gson-mapped ad size: width, height, and a fluid-height flag read from the is_fluid_height key.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class AdSizeBundle(
    @SerializedName("width")
    @JvmField
    val width: Int,
    @SerializedName("height")
    @JvmField
    val height: Int,
    @SerializedName("is_fluid_height")
    @JvmField
    val isFluid: Boolean
)
