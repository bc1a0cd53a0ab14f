/*
 * Groups unrelated helpers in one class whose instances differ only by kind and implement several
 * small interfaces. The companion builds a reflective wrapper over the Play billing client,
 * exposes BillingClient2's caches, maps codes to buffer sizes, and logs app activation and
 * deactivation with the gap between sessions bucketed by getQuantaIndex. Most companion calls are
 * guarded by CrashGuard: when the relevant class or object is disabled they return null or 0 or do
 * nothing, and a caught Throwable goes to CrashGuard.handleThrowable and yields the same fallback.
 * logDeactivateApp relies on DEFAULT for clock-skew reports.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.facebook.i0

import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * kind only affects toString; DEFAULT, SECOND and THIRD use 0, 1 and 2, so none of them prints the
 * kind-11 text.
 */
class SharingStrategy(
    val kind: Int
) : ViewRegistry, ItemCopier, ListCleaner, s25, ItemProvider {
    
    companion object {
        val DEFAULT = SharingStrategy(0)
        
        /**
         * Returns null when a required billing class or method is missing, when the client cannot
         * be built, or when BillingClient2 is disabled; otherwise it returns what
         * BillingClient2.wrapper holds.
         */
        fun createBillingWrapper(context: Context): BillingClient2? {
            var billingHelper: AesCtrHmacBuilder?
            synchronized(AesCtrHmacBuilder.lock) {
                billingHelper = if (CrashGuard.isDisabled(AesCtrHmacBuilder::class.java)) {
                    null
                } else {
                    try {
                        AesCtrHmacBuilder.instance
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(AesCtrHmacBuilder::class.java, th)
                        null
                    }
                }
                if (billingHelper == null) {
                    billingHelper = SdkUtils.buildSkuDetailsHelper()
                }
            }
            if (billingHelper == null) {
                return null
            }
            val billingClientClazz = BillingReflection.findClass("com.android.billingclient.api.BillingClient")
            val purchaseClazz = BillingReflection.findClass("com.android.billingclient.api.Purchase")
            val purchasesResultClazz = BillingReflection.findClass("com.android.billingclient.api.Purchase\$PurchasesResult")
            val skuDetailsClazz = BillingReflection.findClass("com.android.billingclient.api.SkuDetails")
            val purchaseHistoryRecordClazz = BillingReflection.findClass("com.android.billingclient.api.PurchaseHistoryRecord")
            val skuDetailsResponseListenerClazz = BillingReflection.findClass("com.android.billingclient.api.SkuDetailsResponseListener")
            val purchaseHistoryResponseListenerClazz = BillingReflection.findClass("com.android.billingclient.api.PurchaseHistoryResponseListener")
            // All seven classes must load; a single missing class is enough to abandon the wrapper
            // with a warning.
            if (billingClientClazz == null || purchasesResultClazz == null || purchaseClazz == null || skuDetailsClazz == null || skuDetailsResponseListenerClazz == null || purchaseHistoryRecordClazz == null || purchaseHistoryResponseListenerClazz == null) {
                Log.w(BillingClient2.logTag(), "Failed to create Google Play billing library wrapper for in-app purchase auto-logging")
                return null
            }
            val reflectMethod = BillingReflection.findMethod(
                    billingClientClazz, "queryPurchases", String::class.java)
            val reflectMethod2 = BillingReflection.findMethod(
                    purchasesResultClazz, "getPurchasesList")
            val reflectMethod3 = BillingReflection.findMethod(
                    purchaseClazz, "getOriginalJson")
            val reflectMethod4 = BillingReflection.findMethod(
                    skuDetailsClazz, "getOriginalJson")
            val reflectMethod5 = BillingReflection.findMethod(
                    purchaseHistoryRecordClazz, "getOriginalJson")
            var reflectField: Class<*>? = null
            // reflectField stays null when the helper is disabled or skuDetailsParamsClass throws,
            // and it is then passed as a parameter type in the querySkuDetailsAsync lookup.
            if (!CrashGuard.isDisabled(billingHelper)) {
                reflectField = try {
                    billingHelper!!.skuDetailsParamsClass as Class<*>
                } catch (th2: Throwable) {
                    CrashGuard.handleThrowable(billingHelper, th2)
                    null
                }
            }
            val reflectMethod6 = BillingReflection.findMethod(
                    billingClientClazz, "querySkuDetailsAsync", reflectField, skuDetailsResponseListenerClazz)
            val reflectMethod7 = BillingReflection.findMethod(
                    billingClientClazz, "queryPurchaseHistoryAsync", String::class.java, purchaseHistoryResponseListenerClazz)
            // The five getters and two async query methods are all required and are checked
            // together after every lookup has run.
            if (reflectMethod == null || reflectMethod2 == null || reflectMethod3 == null || reflectMethod4 == null || reflectMethod5 == null || reflectMethod6 == null || reflectMethod7 == null) {
                Log.w(BillingClient2.logTag(), "Failed to create Google Play billing library wrapper for in-app purchase auto-logging")
                return null
            }
            val billingClientBuilderClazz = BillingReflection.findClass("com.android.billingclient.api.BillingClient\$Builder")
            val purchasesUpdatedListenerClazz = BillingReflection.findClass("com.android.billingclient.api.PurchasesUpdatedListener")
            var obj: Any? = null
            // If the builder or listener class, or any of the four builder methods, is missing,
            // obj stays null and the final warning is logged.
            if (billingClientBuilderClazz != null && purchasesUpdatedListenerClazz != null) {
                val reflectMethod8 = BillingReflection.findMethod(
                        billingClientClazz, "newBuilder", Context::class.java)
                val reflectMethod9 = BillingReflection.findMethod(
                        billingClientBuilderClazz, "enablePendingPurchases")
                val reflectMethod10 = BillingReflection.findMethod(
                        billingClientBuilderClazz, "setListener", purchasesUpdatedListenerClazz)
                val reflectMethod11 = BillingReflection.findMethod(
                        billingClientBuilderClazz, "build")
                if (reflectMethod8 != null && reflectMethod9 != null && reflectMethod10 != null && reflectMethod11 != null) {
                    // newBuilder is static, so it is invoked with a null receiver; each later step
                    // runs only if the previous one returned non-null, in the order setListener,
                    // enablePendingPurchases, build.
                    val newBillingClientBuilder = BillingReflection.invokeMethod(
                            billingClientClazz, null, reflectMethod8, context)
                    if (newBillingClientBuilder != null) {
                        // A dynamic proxy implements PurchasesUpdatedListener, with its calls
                        // routed to ListenerInvocationHandler(0).
                        val proxyPurchasesUpdatedListener = Proxy.newProxyInstance(
                                purchasesUpdatedListenerClazz.classLoader, arrayOf(purchasesUpdatedListenerClazz), ListenerInvocationHandler(0))
                        val newBillingClientBuilderWithListener = BillingReflection.invokeMethod(
                                billingClientBuilderClazz, newBillingClientBuilder, reflectMethod10, proxyPurchasesUpdatedListener)
                        val billingClientBuilderWithPending = if (newBillingClientBuilderWithListener != null) BillingReflection.invokeMethod(
                                billingClientBuilderClazz, newBillingClientBuilderWithListener, reflectMethod9) else null
                        obj = if (billingClientBuilderWithPending != null) BillingReflection.invokeMethod(
                                billingClientBuilderClazz, billingClientBuilderWithPending, reflectMethod11) else null
                    }
                }
            }
            if (obj != null) {
                val bc = BillingClient2(obj, billingClientClazz, skuDetailsClazz, purchaseHistoryRecordClazz, skuDetailsResponseListenerClazz, purchaseHistoryResponseListenerClazz, reflectMethod4, reflectMethod5, reflectMethod6, reflectMethod7, billingHelper)
                // The new wrapper is stored in BillingClient2.wrapper and then read back. If the
                // store throws, the read still runs and returns whatever the property holds at
                // that point.
                if (!CrashGuard.isDisabled(BillingClient2::class.java)) {
                    try {
                        BillingClient2.wrapper = bc
                    } catch (th4: Throwable) {
                        CrashGuard.handleThrowable(BillingClient2::class.java, th4)
                    }
                }
                if (CrashGuard.isDisabled(BillingClient2::class.java)) {
                    return null
                }
                return try {
                    BillingClient2.wrapper
                } catch (th5: Throwable) {
                    CrashGuard.handleThrowable(BillingClient2::class.java, th5)
                    null
                }
            }
            Log.w(BillingClient2.logTag(), "Failed to build a Google Play billing library wrapper for in-app purchase auto-logging")
            return null
        }
        
        /**
         * Like getSkuCache and getDetailsCache, returns null instead of the cache when
         * BillingClient2 is disabled or reading the cache throws.
         */
        fun getPurchaseCache(): ConcurrentHashMap<*, *>? {
            return if (CrashGuard.isDisabled(BillingClient2::class.java)) {
                null
            } else {
                try {
                    BillingClient2.purchaseCache
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(BillingClient2::class.java, th)
                    null
                }
            }
        }

        /**
         * A fixed lookup from a code to a size: 30 and 8 both map to 2250000, and 6 and 18 both
         * map to 768000. Any unlisted code, such as 0 or 13, throws IllegalArgumentException.
         */
        fun bufferSizeFor(netBufferSizeBytes: Int): Int {
            return if (netBufferSizeBytes == 30) {
                2250000
            } else when (netBufferSizeBytes) {
                5 -> 80000
                6 -> 768000
                7 -> 192000
                8 -> 2250000
                9 -> 40000
                10 -> 100000
                11 -> 16000
                12 -> 7000
                14 -> 3062500
                15 -> 8000
                16 -> 256000
                17 -> 336000
                18 -> 768000
                20 -> 63750
                else -> throw IllegalArgumentException()
            }
        }
        
        fun getSkuCache(): ConcurrentHashMap<*, *>? {
            return if (CrashGuard.isDisabled(BillingClient2::class.java)) {
                null
            } else {
                try {
                    BillingClient2.skuCache
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(BillingClient2::class.java, th)
                    null
                }
            }
        }
        
        fun getDetailsCache(): ConcurrentHashMap<*, *>? {
            return if (CrashGuard.isDisabled(BillingClient2::class.java)) {
                null
            } else {
                try {
                    BillingClient2.detailsCache
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(BillingClient2::class.java, th)
                    null
                }
            }
        }
        
        /**
         * Ascending thresholds in milliseconds, from 300000 to 31536000000. Its 19 entries give
         * getQuantaIndex results from 0 to 19.
         */
        val SESSION_QUANTA_MS = longArrayOf(300000L, 900000L, 1800000L, 3600000L, 21600000L, 43200000L, 86400000L, 172800000L, 259200000L, 604800000L, 1209600000L, 1814400000L, 2419200000L, 5184000000L, 7776000000L, 10368000000L, 12960000000L, 15552000000L, 31536000000L)
        
        /**
         * Logs fb_mobile_activate_app with launch source Unclassified only when i0.c() returns
         * true. Then it calls com.facebook.appevents.k.c with EXPLICIT, unless com.facebook.d.j()
         * returns EXPLICIT_ONLY or the logger is disabled.
         */
        fun logActivateApp(context: Context, activityName: String, accessToken: String?) {
            if (CrashGuard.isDisabled(SharingStrategy::class.java)) {
                return
            }
            try {
                val params = Bundle()
                params.putString("fb_mobile_launch_source", "Unclassified")
                val logger = com.facebook.appevents.n(activityName, accessToken)
                if (i0.c()) {
                    logger.d("fb_mobile_activate_app", params)
                }
                if (com.facebook.d.j() != com.facebook.appevents.m.EXPLICIT_ONLY && !CrashGuard.isDisabled(logger)) {
                    try {
                        com.facebook.appevents.k.c(com.facebook.appevents.q.EXPLICIT)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(logger, th)
                    }
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(SharingStrategy::class.java, th)
            }
        }
        
        fun logDeactivateApp(activityName: String, appSessionInfo: SessionInfo?, accessToken: String?) {
            // A null session info leaves nothing to report, so the method returns before building
            // any logger.
            if (CrashGuard.isDisabled(SharingStrategy::class.java) || appSessionInfo == null) {
                return
            }
            try {
                // A missing gap counts as 0. A negative gap or session length triggers
                // reportClockSkew and is clamped to 0.
                var timeBetweenSessions = appSessionInfo.timeBetweenSessions ?: 0L
                val analytics = DEFAULT
                if (timeBetweenSessions < 0) {
                    analytics.reportClockSkew()
                    timeBetweenSessions = 0
                }
                var sessionLength = 0L
                val endTime = appSessionInfo.lastEventTime
                val sessionStartTime = appSessionInfo.startTime
                // Session length is lastEventTime minus startTime, e.g. 61000 - 1000 = 60000 ms,
                // which is logged as 60.0 seconds; it stays 0 when either time is missing.
                if (endTime != null && sessionStartTime != null) {
                    sessionLength = endTime - sessionStartTime
                }
                if (sessionLength < 0) {
                    analytics.reportClockSkew()
                    sessionLength = 0
                }
                val endParams = Bundle()
                endParams.putInt("fb_mobile_app_interruptions", appSessionInfo.interruptionCount)
                // The gap is sent only as its bucket, e.g. 600000 ms gives session_quanta_1.
                // _logTime is lastEventTime in whole seconds, or 0 when that time is missing.
                endParams.putString("fb_mobile_time_between_sessions", String.format(Locale.ROOT, "session_quanta_%d", getQuantaIndex(timeBetweenSessions)))
                endParams.putString("fb_mobile_launch_source", appSessionInfo.launchSource?.toString() ?: "Unclassified")
                endParams.putLong("_logTime", (appSessionInfo.lastEventTime ?: 0L) / 1000)
                val logger = com.facebook.appevents.n(activityName, accessToken)
                // The deactivate event is sent only when i0.c() returns true and the logger is not
                // disabled. A throw there is charged to the logger, not to this class.
                if (i0.c() && !CrashGuard.isDisabled(logger)) {
                    try {
                        com.facebook.appevents.n.f(logger, "fb_mobile_deactivate_app", sessionLength.toDouble() / 1000, endParams, false, AppSessionTracker.currentSessionId())
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(logger, th)
                    }
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(SharingStrategy::class.java, th)
            }
        }

        /**
         * Counts the thresholds strictly below the value: 300000 gives 0, 600000 gives 1, and
         * anything above 31536000000 gives 19. The only shown caller passes the gap between
         * sessions, not a session length.
         */
        fun getQuantaIndex(sessionLength: Long): Int {
            if (CrashGuard.isDisabled(SharingStrategy::class.java)) {
                return 0
            }
            try {
                var quantaIndex = 0
                while (quantaIndex < SESSION_QUANTA_MS.size && SESSION_QUANTA_MS[quantaIndex] < sessionLength) {
                    quantaIndex++
                }
                return quantaIndex
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(SharingStrategy::class.java, th)
                return 0
            }
        }
        
        val SECOND = SharingStrategy(1)
        val THIRD = SharingStrategy(2)
    }

    /**
     * The second argument is a length, not an end index: copyRange(2, 3, data) copies data[2..4].
     * Arrays.copyOfRange throws if from is negative or beyond the array, and pads with zeros when
     * from + to runs past the end.
     */
    override fun copyRange(from: Int, to: Int, data: ByteArray): ByteArray {
        return Arrays.copyOfRange(data, from, from + to)
    }

    /**
     * Throws ClassCastException unless list is a List, and clear can throw on a read-only list.
     */
    override fun clearList(list: Any) {
        val mutableList = list as MutableList<*>
        mutableList.clear()
    }

    /**
     * Ignores state and returns a new gr0 built from q25.START and 2 on every call.
     */
    override fun c(state: pd5): dt1 {
        return gr0(q25.START, 2)
    }

    /**
     * Falls back to USER_POPULATION_UNSPECIFIED when the lookup yields null, so the result is
     * never null.
     */
    override fun getItem(number: Int): Any {
        return dramerex.gc2.a(number) ?: dramerex.gc2.USER_POPULATION_UNSPECIFIED
    }

    /**
     * Double-checked lazy creation: the unlocked read skips locking once the instance exists, and
     * the second read inside the lock stops two threads from each creating one. The result is
     * never null despite the nullable type.
     */
    fun getRemoteConfig(): RateConfigManager? {
        return RateConfigManager.instance ?: synchronized(RateConfigManager::class.java) {
            return RateConfigManager.instance ?: RateConfigManager().also { RateConfigManager.instance = it }
        }
    }

    /**
     * Uses the same double-checked pattern as getRemoteConfig, creating Analytics(1) on first use.
     */
    fun getAnalytics(): Analytics? {
        return Analytics.sInstance ?: synchronized(Analytics::class.java) {
            return Analytics.sInstance ?: Analytics(1).also { Analytics.sInstance = it }
        }
    }
    
    /**
     * Called on DEFAULT by logDeactivateApp. It calls com.facebook.d.q with APP_EVENTS and a
     * clock-skew message, and does nothing when this instance is disabled.
     */
    fun reportClockSkew() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            com.facebook.d.q(com.facebook.e0.APP_EVENTS, "j05", "Clock skew detected")
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
        }
    }
    
    override fun toString(): String {
        return when (kind) {
            11 -> {
                "SharingStarted.Eagerly"
            }
            else -> {
                super.toString()
            }
        }
    }
}
