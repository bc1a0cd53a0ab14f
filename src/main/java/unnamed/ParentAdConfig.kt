/*
 * Plain value holder for an ad configuration. Gson's SerializedName annotations tie each field to
 * a snake_case JSON key, so a Kotlin property can be renamed without touching the JSON, while
 * editing an annotation string changes which key is read or written.
 */
package unnamed

import android.os.Bundle
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Some keys differ from their property names: initial_ad_unit_id fills innerAdUnitId and
 * video_reward_urls fills videoRewardsUrls. Only rewardsBundles is mutable, and it and
 * recursiveSignalCollectionConfig are the only nullable fields.
 */
data class ParentAdConfig(
    @SerializedName("initial_ad_unit_id") @JvmField val innerAdUnitId: String,
    @SerializedName("ad_source_name") @JvmField val adSourceName: String,
    @SerializedName("click_urls") @JvmField val clickUrls: List<String>,
    @SerializedName("imp_urls") @JvmField val impressionUrls: List<String>,
    @SerializedName("manual_tracking_urls") @JvmField val manualTrackingUrls: List<String>,
    @SerializedName("fill_urls") @JvmField val fillUrls: List<String>,
    @SerializedName("video_start_urls") @JvmField val videoStartUrls: List<String>,
    @SerializedName("video_reward_urls") @JvmField val videoRewardsUrls: List<String>,
    @SerializedName("video_complete_urls") @JvmField val videoCompleteUrls: List<String>,
    @SerializedName("is_closable_area_disabled") @JvmField val isClosableAreaDisabled: Boolean,
    @SerializedName("recursive_request_parameters") @JvmField val recursiveRequestParameters: JsonObject,
    @SerializedName("is_analytics_logging_enabled") @JvmField val isAnalyticsLoggingEnabled: Boolean,
    @SerializedName("rewards") @JvmField var rewardsBundles: List<Bundle>?,
    @SerializedName("recursive_signal_collection") @JvmField val recursiveSignalCollectionConfig: JsonArray?
)
