/*
 * An immutable record of one ad source adapter's response: its class name, latency, optional
 * error, credentials and ad source names and IDs. toString renders it as pretty-printed JSON whose
 * keys are the SerializedName labels, not the property names.
 */
package unnamed

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Details of a single adapter's response.
 */
public data class AdapterResponseInfo(
  @SerializedName("Adapter")
  public val adapterClassName: String,
  @SerializedName("Latency")
  public val latencyMillis: Long,
  @SerializedName("Error")
  public val error: AdapterError?,
  @SerializedName("Credentials") public val credentials: Bundle,
  @SerializedName("Ad Source Name")
  public val name: String,
  @SerializedName("Ad Source ID")
  public val id: String,
  @SerializedName("Ad Source Instance Name")
  public val instanceName: String,
  @SerializedName("Ad Source Instance ID")
  public val instanceId: String,
) {
    /**
     * Converts this [AdapterResponseInfo] to a JSON representation.
     */
  override fun toString(): String {
    // A new Gson is built on every call. The registered factory lets the credentials Bundle
    // serialize, and serializeNulls keeps a null error in the output as "Error": null rather than
    // dropping the key.
    val gson =
      GsonBuilder()
        .registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory())
        .setPrettyPrinting()
        .serializeNulls()
        .create()

    return gson.toJson(this)
  }
}
