/*
 * Loads remote settings into global config objects held in the companion. loadConfigs reads seven
 * JSON strings from RemoteConfigStore by key, parses each non-empty one with JsonConverter and
 * replaces the matching field. A field that is not replaced keeps its default-constructed value.
 * The static helpers read those fields, so their answers depend on whether loadConfigs has run.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.CdnRateConfig
import com.velrotor.kt.core.datamanger.bean.LotteryConfig
import com.velrotor.kt.core.datamanger.bean.SystemRateConfig
import com.velrotor.kt.core.datamanger.bean.VoEventConfig
import com.velrotor.kt.core.datamanger.bean.VoImaAdConfig
import com.velrotor.kt.core.datamanger.bean.VoPayConfig
import com.velrotor.kt.core.datamanger.bean.VoRateConfig
import com.velrotor.kt.core.datamanger.bean.VoRateLocalData

class RateConfigManager : ConfigLoader {

    /**
     * All seven loads share one try, so the first failure, such as a null string hitting !! or an
     * exception from JsonConverter, skips every later key. Example: a bad PayConfig leaves
     * RateConfig and EventConfig updated but LotteryConfig through ImaAdConfig unchanged.
     */
    override fun loadConfigs() {
        try {
            val rateConfigString = RemoteConfigStore.getString("RateConfig")!!
            // An empty string leaves the current config in place instead of parsing.
            if (rateConfigString.isNotEmpty()) {
                rateConfig = JsonConverter.fromJson(rateConfigString, VoRateConfig::class.java)!! as VoRateConfig
            }

            val eventConfigString = RemoteConfigStore.getString("EventConfig")!!
            if (eventConfigString.isNotEmpty()) {
                eventConfig = JsonConverter.fromJson(eventConfigString, VoEventConfig::class.java)!! as VoEventConfig
            }

            val payConfigString = RemoteConfigStore.getString("PayConfig")!!
            if (payConfigString.isNotEmpty()) {
                payConfig = JsonConverter.fromJson(payConfigString, VoPayConfig::class.java)!! as VoPayConfig
            }

            val lotteryConfigString = RemoteConfigStore.getString("LotteryConfig")!!
            if (lotteryConfigString.isNotEmpty()) {
                lotteryConfig = JsonConverter.fromJson(lotteryConfigString, LotteryConfig::class.java)!! as LotteryConfig
            }

            val systemConfigString = RemoteConfigStore.getString("SystemConfig")!!
            if (systemConfigString.isNotEmpty()) {
                systemConfig = JsonConverter.fromJson(systemConfigString, SystemRateConfig::class.java)!! as SystemRateConfig
            }

            val cdnConfigString = RemoteConfigStore.getString("cdnConfig")!!
            if (cdnConfigString.isNotEmpty()) {
                cdnConfig = JsonConverter.fromJson(cdnConfigString, CdnRateConfig::class.java)!! as CdnRateConfig
            }

            val imaAdConfigString = RemoteConfigStore.getString("ImaAdConfig")!!
            if (imaAdConfigString.isNotEmpty()) {
                imaAdConfig = JsonConverter.fromJson(imaAdConfigString, VoImaAdConfig::class.java)!! as VoImaAdConfig
                LogUtil2.logInfo("RateConfigManager", "IMA Ad Config loaded: enabled=${imaAdConfig.adEnabled}, useTestAd=${imaAdConfig.useTestAd}, triggerTime=${imaAdConfig.adTriggerTimeSeconds}s")
            }

        } catch (e: Exception) {
            // Exceptions are logged and not rethrown, so the caller cannot tell that loading
            // stopped early.
            LogUtil2.logException(e)
        }
    }

    companion object {
        @JvmField
        var rateLocalData: VoRateLocalData? = null

        @JvmField
        var pendingLoads = 0

        @JvmField
        var failedLoads = 0

        @Volatile
        @JvmField
        var instance: RateConfigManager? = null

        @JvmField
        val cache = SharingStrategy(10)

        /**
         * These config fields start default-constructed and non-null, so readers see defaults
         * until loadConfigs replaces them.
         */
        @JvmField
        var rateConfig: VoRateConfig = VoRateConfig()

        @JvmField
        var systemConfig: SystemRateConfig = SystemRateConfig()

        @JvmField
        var cdnConfig: CdnRateConfig = CdnRateConfig()

        @JvmField
        var eventConfig: VoEventConfig = VoEventConfig()

        @JvmField
        var payConfig: VoPayConfig = VoPayConfig()

        @JvmField
        var lotteryConfig: LotteryConfig = LotteryConfig()

        @JvmField
        var imaAdConfig: VoImaAdConfig = VoImaAdConfig()

        @JvmStatic
        fun getCdnHost(): String {
            // Only openFlag == 1 returns the host. Any other value, for example 0 or 2, gives an
            // empty string.
            return if (cdnConfig.openFlag == 1) cdnConfig.cdnHost else ""
        }

        @JvmStatic
        fun isLanguageSupported(language: String): Boolean {
            // Checked against whatever systemConfig holds now, so before SystemConfig loads, the
            // answer comes from the default-constructed object.
            return systemConfig.supportedLanguages.contains(language)
        }
    }
}
