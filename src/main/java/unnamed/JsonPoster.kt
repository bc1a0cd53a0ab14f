/*
 * Sends a JSON object as an asynchronous POST to a path under a fixed base URL, with the outcome
 * handled by SdkHelper.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object JsonPoster {
    fun postJson(url: String,json: JSONObject) {
        val mediaType = "application/json".toMediaTypeOrNull()
        val requestBody = json.toString().toRequestBody(mediaType)

        val request = Request.Builder()
            .url("https://api.example/$url")
            .post(requestBody)
            .build()
        UtilityHolderProvider.get()
        UtilityHolder.helper.value.newCall(request).enqueue(SdkHelper(0))
    }
}
