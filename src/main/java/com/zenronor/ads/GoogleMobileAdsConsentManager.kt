/*
 * Wraps the UMP consent SDK in a process-wide singleton that requests consent info and shows the
 * consent form when the SDK says one is needed. It also exposes whether ads may be requested and
 * whether a privacy options entry must be offered. gatherConsent sets isConsentFormShowing before
 * the request and clears it in both the success and the error callback. It then reports the single
 * FormError, or null, to the caller.
 */
package com.zenronor.ads

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.zenronor.ads.util.DeviceConfigUtils

class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    var isConsentFormShowing = false
        private set

    val isPrivacyOptionsRequired: Boolean
        get() =
            consentInformation.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(formError: FormError?)
    }

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        val debugSettings = ConsentDebugSettings.Builder(activity)
        // The debug geography and the test-device id both come from DeviceConfigUtils; an empty
        // test id is skipped rather than registered.
        if (DeviceConfigUtils.openForceEEA()) {
            debugSettings.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
        }

        val testId = DeviceConfigUtils.deviceTestId()
        testId.takeIf { it.isNotEmpty() }?.let {
            debugSettings.addTestDeviceHashedId(it)
        }

        val params =
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings.build())
                .build()

        // 设置标志，表示正在获取同意
        isConsentFormShowing = true

        // The flag stays true from before this request until either callback runs, so it also
        // covers the time spent fetching consent info when no form ends up being shown.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                    // 无论是否有错误，都重置标志并回调结果
                    isConsentFormShowing = false
                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }
            },
            { requestConsentError ->
                // 出错时也重置标志
                isConsentFormShowing = false
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            }
        )
    }

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            instance?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context)
                    .also { instance = it }
            }
    }
}
