package unnamed

import dramerex.do_
import dramerex.mz
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Each JSON value is read through a(...) under its own key, with the array built here as the
 * default.
 */
class ConsentFlagsStore(adConfig: AdConfig) : do_(adConfig) {

	/**
	 * Returns the value stored under "gads:sp:json_string".
	 *
	 * The default is a JSON array of consent-related keys (TCF, GPP, UMP, etc.), each with
	 * its value type.
	 *
	 * @return The stored or default JSON string.
	 */
	fun getConsentSignalsJson(): String = JsonArray().apply {
		// The default array is rebuilt on every call, and entries keep the order they are added
		// in.
		add(
			createConsentEntry(
				"IABTCF_AddtlConsent", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"IABConsent_CMPPresent", mz.BOOLEAN
			)
		)
		add(
			createConsentEntry(
				"IABTCF_CmpSdkID", mz.NUMBER
			)
		)
		add(
			createConsentEntry(
				"IABConsent_ConsentString", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"IABTCF_gdprApplies", mz.NUMBER
			)
		)
		add(
			createConsentEntry(
				"IABGPP_HDR_GppString", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"IABGPP_GppSID", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"gad_has_consent_for_cookies", mz.NUMBER
			)
		)
		add(
			createConsentEntry(
				"IABConsent_ParsedPurposeConsents", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"personalized_ad_status", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"IABTCF_PolicyVersion", mz.NUMBER
			)
		)
		add(
			createConsentEntry(
				"IABUSPrivacy_String", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"IABTCF_PurposeConsents", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"gad_rdp", mz.NUMBER
			)
		)
		add(
			createConsentEntry(
				"IABConsent_SubjectToGDPR", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"IABTCF_TCString", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"IABConsent_ParsedVendorConsents", mz.STRING
			)
		)
		add(
			createConsentEntry(
				"UMP_eids", mz.STRING
			)
		)
	}.toString().let { json ->
		a("gads:sp:json_string", json, do_.o) as String
	}

	/**
	 * The value stored under "gads:full_consent_check_map".
	 *
	 * The default is a JSON array of consent keys with the value each must match.
	 *
	 * @return The stored or default JSON string.
	 */
	val fullConsentCheckMapJson: String
		get() = JsonArray().apply {
			// Every entry gets consent_value_type 1, so each match value is written as a digit
			// string.
			fun JsonObject.add2(consent_key: String, consent_value_match: String) {
				addProperty("consent_key", consent_key)
				addProperty("consent_value_match", consent_value_match)
				addProperty("consent_value_type", 1) // Integer
			}
			add(JsonObject().apply {
				add2(
					consent_key = "gad_has_consent_for_cookies", consent_value_match = "0"
				)
			})
			add(JsonObject().apply {
				add2(
					consent_key = "IABTCF_gdprApplies", consent_value_match = "1"
				)
			})
		}.toString().let { json ->
			a("gads:full_consent_check_map", json, do_.o) as String
		}

	companion object {
		/** Helper function to create a JsonObject for a consent signal. */
		@JvmStatic
		fun createConsentEntry(value: String, type: mz): JsonObject =
			JsonObject().apply {
				// bk and sk always hold the same key name.
				addProperty("bk", value)
				addProperty("sk", value)
				addProperty("type", type.a)
			}
	}

}
