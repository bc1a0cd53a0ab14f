// Stand-in for androidx.credentials (Credential Manager, not served): the sign-in service, with
// only the members the app calls. It answers "cancelled" unless a test hands it an account with
// CredentialManager.handAccount(); then it answers a Google ID token credential for that account.
package androidx.credentials

import android.content.Context
import android.os.Bundle
import androidx.credentials.exceptions.GetCredentialCancellationException

abstract class Credential(val type: String, val data: Bundle)

class CustomCredential(type: String, data: Bundle) : Credential(type, data)

abstract class CredentialOption(val type: String, val requestData: Bundle)

class GetCustomCredentialOption(type: String, requestData: Bundle, val candidateQueryData: Bundle,
                                val isSystemProviderRequired: Boolean) : CredentialOption(type, requestData)

class GetCredentialRequest(val credentialOptions: List<CredentialOption>) {
    class Builder {
        private val options = mutableListOf<CredentialOption>()
        fun addCredentialOption(credentialOption: CredentialOption): Builder = apply { options.add(credentialOption) }
        fun build(): GetCredentialRequest = GetCredentialRequest(options)
    }
}

class GetCredentialResponse(val credential: Credential)

interface CredentialManager {

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        private var account: Bundle? = null

        @JvmStatic
        fun create(context: Context): CredentialManager = object : CredentialManager {
            override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
                val data = account ?: throw GetCredentialCancellationException("activity is cancelled by the user.")
                return GetCredentialResponse(CustomCredential(request.credentialOptions[0].type, data))
            }
        }

        /**
         * For tests only: the next sign-ins answer this Google account (the ID token is the
         * account's email, which the backend stand-in takes as is); null goes back to "cancelled".
         */
        @JvmStatic
        fun handAccount(email: String?, displayName: String = "") {
            account = email?.let {
                Bundle().apply {
                    putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", it)
                    putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", it)
                    putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName)
                }
            }
        }
    }
}
