/*
 * Holds the parameters of one ad request as public fields, each tied to a JSON key through Gson's
 * @SerializedName, so serializing an instance yields the request body. Callers create it with the
 * no-argument constructor, set the scalar fields and append to the list and map fields declared
 * with val, whose references cannot be replaced; the order of these steps does not matter.
 * Non-null Int, Long, Float and Boolean fields start at zero or false and so always appear in the
 * output, while nullable fields stay null until set. Three private fields are changed only through
 * the setter methods at the end.
 */
package unnamed

import android.os.Bundle

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class AdRequestPayload {
    /**
     * Starts as the string "0" rather than null, so this key is present even when no value is
     * assigned; with Gson's default settings, fields holding null are left out of the output.
     */
    @SerializedName("adid_p")
    @JvmField
    var adidP: String? = "0"

    /**
     * Final reference exposed to Java as a public field: callers add ValidAdSize entries to this
     * list, and Gson writes them as a JSON array in insertion order, or an empty array if nothing
     * was added.
     */
    @SerializedName("valid_ad_sizes")
    @JvmField
    val validAdSizes: ArrayList<ValidAdSize> = ArrayList()

    @SerializedName("is_greater_than_max_allowed_banner_size")
    @JvmField
    var isGreaterThanMaxAllowedBannerSize: Boolean = false

    @SerializedName("rafmt")
    @JvmField
    var requestAdFormat: String? = null

    @SerializedName("inline_adaptive_slot")
    @JvmField
    var inlineAdaptiveSlot: Boolean? = null

    @SerializedName("format")
    @JvmField
    var adFormat: String? = null

    @SerializedName("fluid")
    @JvmField
    var fluid: String? = null

    @SerializedName("sz")
    @JvmField
    var size: String? = null

    /**
     * The density and the four width and height fields start at 0, so a payload built without them
     * reports 0 under these keys rather than dropping them.
     */
    @SerializedName("u_sd")
    @JvmField
    var userScreenDensity: Float = 0f

    @SerializedName("sw")
    @JvmField
    var screenWidth: Int = 0

    @SerializedName("sh")
    @JvmField
    var screenHeight: Int = 0

    @SerializedName("u_w")
    @JvmField
    var userWidth: Int = 0

    @SerializedName("u_h")
    @JvmField
    var userHeight: Int = 0

    @SerializedName("u_so")
    @JvmField
    var userScreenOrientation: String? = null

    /**
     * Defaults to the empty string rather than null, so the key is always sent; mediationState,
     * packageName and javascriptSource below start the same way.
     */
    @SerializedName("slotname")
    @JvmField
    var slotName: String? = ""

    @SerializedName("rbv")
    @JvmField
    var renderedBannerVersion: Boolean? = null

    @SerializedName("rbi")
    @JvmField
    var renderedBannerId: Boolean? = null

    /**
     * Non-null Long with a 0 default, so 0 is sent whenever a caller never assigns a start time.
     */
    @SerializedName("start_signals_timestamp")
    @JvmField
    var startSignalsTimestamp: Long = 0L

    @SerializedName("kw")
    @JvmField
    var keywords: ArrayList<String>? = null

    /**
     * The four sam fields and the four rc fields below are independent nullable Ints, and each is
     * written only once assigned, so a payload may carry just part of a group of four.
     */
    @SerializedName("sam_l")
    @JvmField
    var samLeft: Int? = null

    @SerializedName("sam_t")
    @JvmField
    var samTop: Int? = null

    @SerializedName("sam_r")
    @JvmField
    var samRight: Int? = null

    @SerializedName("sam_b")
    @JvmField
    var samBottom: Int? = null

    @SerializedName("rc_tl")
    @JvmField
    var rcTopLeft: Int? = null

    @SerializedName("rc_tr")
    @JvmField
    var rcTopRight: Int? = null

    @SerializedName("rc_bl")
    @JvmField
    var rcBottomLeft: Int? = null

    @SerializedName("rc_br")
    @JvmField
    var rcBottomRight: Int? = null

    /**
     * Non-null with a 0 default, like tagForUnderAgeOfConsent below, so both keys are written even
     * when never set.
     */
    @SerializedName("tag_for_child_directed_treatment")
    @JvmField
    var tagForChildDirectedTreatment: Int = 0

    @SerializedName("tfat")
    @JvmField
    var thirdPartyFlag: Int? = null

    /**
     * A Gson JsonObject is embedded in the output as the tree the caller built, and the other
     * JsonObject and JsonArray fields behave the same way.
     */
    @SerializedName("eco")
    @JvmField
    var ecoData: JsonObject? = null

    @SerializedName("test_request")
    @JvmField
    var testRequest: Boolean = false

    @SerializedName("d_imp_hdr")
    @JvmField
    var dImpHeader: Boolean = false

    @SerializedName("ppid")
    @JvmField
    var publisherProvidedId: String? = null

    @SerializedName("url")
    @JvmField
    var requestUrl: String? = null

    /**
     * Declared as a Set, so a set implementation keeps a repeated URL only once; Gson writes the
     * contents as a JSON array.
     */
    @SerializedName("neighboring_content_urls")
    @JvmField
    var neighboringContentUrls: Set<String>? = null

    /**
     * Gson writes a String-to-String map as a JSON object whose member names are the map keys.
     */
    @SerializedName("custom_targeting")
    @JvmField
    var customTargeting: Map<String, String>? = null

    @SerializedName("request_agent")
    @JvmField
    var requestAgent: String? = null

    @SerializedName("tag_for_under_age_of_consent")
    @JvmField
    var tagForUnderAgeOfConsent: Int = 0

    @SerializedName("max_ad_content_rating")
    @JvmField
    var maxAdContentRating: String? = null

    @SerializedName("arek")
    @JvmField
    var arekToken: String? = null

    @SerializedName("ms")
    @JvmField
    var mediationState: String? = ""

    @SerializedName("ad_types")
    @JvmField
    val adTypes: ArrayList<String> = ArrayList()

    /**
     * LinkedHashMap keeps insertion order, so adapter entries are serialized in the order they
     * were put; putting an existing key again replaces its value and keeps its position.
     */
    @SerializedName("installed_adapter_data")
    @JvmField
    val installedAdapterData: MutableMap<String, AdapterData> = LinkedHashMap()

    @SerializedName("app_switched")
    @JvmField
    var appSwitched: Boolean? = null

    @SerializedName("android_permissions")
    @JvmField
    val androidPermissions: ArrayList<String> = ArrayList()

    /**
     * Nested object created with the payload, like device and sdkEnv below; the final reference
     * means callers change it in place, and it is always present in the output.
     */
    @SerializedName("pii")
    @JvmField
    val pii: PiiData = PiiData(0)

    @SerializedName("quality_signals")
    @JvmField
    var qualitySignals: QualitySignals? = null

    @SerializedName("am")
    @JvmField
    var adMode: Int = 0

    @SerializedName("ma")
    @JvmField
    var mediationAllowed: Boolean = false

    @SerializedName("sp")
    @JvmField
    var supportsPlayback: Boolean = false

    /**
     * muvValue is always written, while muvMin, muvMax and muvPercent appear only after they are
     * assigned.
     */
    @SerializedName("muv")
    @JvmField
    var muvValue: Int = 0

    @SerializedName("muv_min")
    @JvmField
    var muvMin: Int? = null

    @SerializedName("muv_max")
    @JvmField
    var muvMax: Int? = null

    @SerializedName("muv_percent")
    @JvmField
    var muvPercent: Double? = null

    @SerializedName("rm")
    @JvmField
    var renderMode: Int = 0

    @SerializedName("riv")
    @JvmField
    var renderedInlineVersion: Int = 0

    @SerializedName("android_app_volume")
    @JvmField
    var androidAppVolume: Float = 0f

    @SerializedName("android_app_muted")
    @JvmField
    var androidAppMuted: Boolean = false

    @SerializedName("device")
    @JvmField
    val device: DeviceInfo = DeviceInfo(0)

    @SerializedName("cldut")
    @JvmField
    var cldUpdateTime: Long = 0L

    @SerializedName("fwd_cld")
    @JvmField
    var fwdCld: String? = null

    @SerializedName("fwd_cld_obj")
    @JvmField
    var fwdCldObj: JsonArray? = null

    @SerializedName("fwd_common_cld")
    @JvmField
    var fwdCommonCld: String? = null

    @SerializedName("fwd_common_cld_obj")
    @JvmField
    var fwdCommonCldObj: JsonObject? = null

    /**
     * Unlike extras below, this Bundle is non-null and starts empty, so callers can put entries
     * without a null check; being a var, it can also be replaced as a whole.
     */
    @SerializedName("shared_pref")
    @JvmField
    var sharedPref: Bundle = Bundle()

    @SerializedName("gct")
    @JvmField
    var gctToken: String? = null

    @SerializedName("de")
    @JvmField
    var deviceEnv: String? = null

    @SerializedName("collect_response_logs")
    @JvmField
    var collectResponseLogs: Boolean? = null

    @SerializedName("test_mode")
    @JvmField
    var testMode: Int = 0

    @SerializedName("linked_device")
    @JvmField
    var linkedDevice: Int = 0

    @SerializedName("inspector_extras")
    @JvmField
    var inspectorExtras: String? = null

    @JvmField
    @SerializedName("risd")
    var risd: Int? = null

    @SerializedName("omid_v")
    @JvmField
    var omidVersion: String? = null

    @SerializedName("client_omid_v")
    @JvmField
    var clientOmidVersion: String? = null

    @SerializedName("client_omid_p")
    @JvmField
    var clientOmidPartner: String? = null

    @JvmField
    @SerializedName("pn")
    var packageName: String? = ""

    @JvmField
    @SerializedName("vc")
    var versionCode: Int? = null

    @JvmField
    @SerializedName("an")
    var appName: String? = null

    @JvmField
    @SerializedName("vnm")
    var versionName: String? = null

    @JvmField
    @SerializedName("dl")
    var deviceLocale: String? = null

    @JvmField
    @SerializedName("request_id")
    var requestId: String? = null

    @JvmField
    @SerializedName("rtb")
    var realTimeBidding: String? = null

    @JvmField
    var extraList: List<*>? = null

    @JvmField
    @SerializedName("gmp_app_id")
    var gmpAppId: String? = null

    @JvmField
    @SerializedName("fbs_aiid")
    var fbsAiid: String? = null

    @JvmField
    @SerializedName("fbs_aeid")
    var fbsAeid: String? = null

    @JvmField
    @SerializedName("apm_id_origin")
    var apmIdOrigin: String? = null

    @JvmField
    @SerializedName("app_wp_code")
    var appWpCode: String? = null

    @JvmField
    @SerializedName("app_code")
    var appCode: String? = null

    @JvmField
    @SerializedName("js")
    var javascriptSource: String? = ""

    /**
     * A val fixed at false that neither Kotlin nor Java code can reassign, so every instance built
     * by this constructor carries false here.
     */
    @JvmField
    @SerializedName("is_nonagon")
    val isNonagon: Boolean = false

    /**
     * Starts true, unlike the other non-null Boolean flags, so it is sent as true unless a caller
     * clears it.
     */
    @JvmField
    @SerializedName("is_decagon")
    var isDecagon: Boolean = true

    @JvmField
    @SerializedName("extra_caps")
    var extraCaps: String? = null

    @JvmField
    @SerializedName("target_api")
    var targetApi: Int? = null

    @JvmField
    @SerializedName("ev")
    var eventName: String? = null

    @JvmField
    @SerializedName("sdk_env")
    val sdkEnv: SdkEnvironment = SdkEnvironment(0)

    @JvmField
    @SerializedName("cog")
    var cog: Boolean? = null

    @JvmField
    @SerializedName("coh")
    var coh: Boolean? = null

    @JvmField
    @SerializedName("gl")
    var glVersion: String? = null

    @JvmField
    @SerializedName("dgl")
    var dgl: String? = null

    @JvmField
    @SerializedName("simulator")
    var simulator: Boolean? = null

    @JvmField
    @SerializedName("is_latchsky")
    var isLatchsky: Boolean = false

    @JvmField
    @SerializedName("hl")
    var hostLanguage: String? = null

    /**
     * Final list that callers append to; it is written as an empty JSON array when no language was
     * added.
     */
    @JvmField
    @SerializedName("hl_list")
    val hostLanguageList: ArrayList<String> = ArrayList()

    @JvmField
    @SerializedName("dlc")
    var dlc: String? = null

    @JvmField
    @SerializedName("mv")
    var mediationVersion: String? = null

    @JvmField
    @SerializedName("submodel")
    var submodel: String? = null

    @JvmField
    @SerializedName("is_bstar")
    var isBstar: Boolean? = null

    @JvmField
    @SerializedName("build_api_level")
    var buildApiLevel: Int? = null

    @JvmField
    @SerializedName("carrier")
    var carrier: String? = null

    @JvmField
    @SerializedName("cnt")
    var contentCount: Int? = null

    @JvmField
    @SerializedName("gnt")
    var nativeTemplateCount: Int? = null

    @JvmField
    @SerializedName("pt")
    var pageType: Int? = null

    @JvmField
    @SerializedName("eid")
    var experimentId: String? = null

    @JvmField
    @SerializedName("support_transparent_background")
    var supportTransparentBackground: Boolean? = null

    @JvmField
    @SerializedName("session_id")
    var sessionId: String? = null

    @JvmField
    @SerializedName("ad_unit_quality_signals")
    var adUnitQualitySignals: AdUnitQualitySignals? = null

    @JvmField
    @SerializedName("extras")
    var extras: Bundle? = null

    @JvmField
    @SerializedName("native_version")
    var nativeVersion: Int? = null

    @JvmField
    @SerializedName("native_templates")
    var nativeTemplates: List<String>? = null

    @JvmField
    @SerializedName("native_custom_templates")
    var nativeCustomTemplates: List<String>? = null

    @JvmField
    @SerializedName("enable_native_media_orientation")
    var enableNativeMediaOrientation: Boolean? = null

    @JvmField
    @SerializedName("native_media_orientation")
    var nativeMediaOrientation: String? = null

    @JvmField
    @SerializedName("use_custom_mute")
    var useCustomMute: Boolean? = null

    @JvmField
    @SerializedName("ccg_on")
    var ccgOn: Boolean? = null

    @JvmField
    @SerializedName("sccg_dir")
    var sccgDir: Int? = null

    @JvmField
    @SerializedName("sccg_tap")
    var sccgTap: Boolean? = null

    @JvmField
    @SerializedName("video")
    var video: VideoOptions2? = null

    @JvmField
    @SerializedName("disable_image_loading")
    var disableImageLoading: Boolean? = null

    @JvmField
    @SerializedName("preferred_ad_choices_position")
    var preferredAdChoicesPosition: Int? = null

    @JvmField
    @SerializedName("nrwv")
    var nrwv: Int? = null

    @JvmField
    @SerializedName("topics")
    var topics: String? = null

    @JvmField
    @SerializedName("atps")
    var atps: Int? = null

    @JvmField
    @SerializedName("aos")
    var aos: Int = 0

    @JvmField
    @SerializedName("ibrr")
    var ibrr: Boolean? = null

    @JvmField
    @SerializedName("iconad")
    var iconad: Boolean? = null

    @JvmField
    @SerializedName("iconad_placement")
    var iconadPlacement: Int? = null

    @JvmField
    @SerializedName("correlation_id")
    var correlationId: String? = null

    @JvmField
    @SerializedName("uses_media_view")
    var usesMediaView: Boolean? = null

    @JvmField
    @SerializedName("ins_pn")
    var insPn: String? = null

    @JvmField
    @SerializedName("ini_pn")
    var iniPn: String? = null

    @JvmField
    @SerializedName("signal_type")
    var signalType: String? = null

    @JvmField
    @SerializedName("scar")
    var scar: Boolean? = null

    @JvmField
    @SerializedName("ppt_p13n")
    var pptP13n: Int? = null

    @JvmField
    @SerializedName("lft")
    var lft: Int? = null

    @JvmField
    @SerializedName("p_signals")
    var pSignals: Map<String, String>? = null

    @JvmField
    @SerializedName("is_sdk_preload")
    var isSdkPreload: Boolean? = null

    @JvmField
    @SerializedName("dspct")
    var dspct: Int? = null

    @JvmField
    @SerializedName("l_signals")
    var lSignals: JsonObject? = null

    @JvmField
    @SerializedName("parent_ad_config")
    var parentAdConfig: ParentAdConfig? = null

    @JvmField
    @SerializedName("m_state")
    var mState: Map<String, String>? = null

    @JvmField
    @SerializedName("max_num_ads")
    var maxNumAds: Int? = null

    @JvmField
    @SerializedName("csrb_output")
    var csrbOutput: CsrbOutput? = null

    @JvmField
    @SerializedName("parent_common_config")
    var parentCommonConfig: CommonAdConfig? = null

    @SerializedName("tsi")
    private var tsi: Long? = null

    @SerializedName("s2s_rr")
    private var s2sRr: Int? = null

    @SerializedName("ic")
    private var ic: Boolean? = null

    @JvmField
    @SerializedName("isi")
    var isi: Boolean? = null

    @JvmField
    @SerializedName("max_shd_s")
    var maxShdS: Int? = null

    @JvmField
    @SerializedName("max_w")
    var maxW: Int? = null

    @JvmField
    @SerializedName("max_h")
    var maxH: Int? = null

    @JvmField
    @SerializedName("pcr")
    var pcr: Boolean? = null

    /**
     * Unlike the two enable methods, this accepts null, which clears the value and drops the key
     * under Gson's default settings.
     */
    fun setTsi(value: Long?) {
        tsi = value
    }

    /**
     * One-way switch: it only sets ic to true, and no member of this class resets it, so the flag
     * stays on for this instance.
     */
    fun enableIc() {
        ic = true
    }

    /**
     * Writes the fixed value 1, so repeated calls change nothing, and no member of this class
     * resets it to null.
     */
    fun enableS2sRr() {
        s2sRr = 1
    }
}
