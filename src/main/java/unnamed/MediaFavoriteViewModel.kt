/*
 * Sends a favorite update for a JSON array of media entries as an application/json body of the
 * form {mediaInfos, isFavorite}. The outcome goes to a FavoriteCallback built from isFavorite,
 * position, the constant 2 and the caller's function.
 */
package unnamed

import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

class MediaFavoriteViewModel : BaseViewModel() {
  fun updateFavorite(mediaInfos: JSONArray, position: Int, isFavorite: Int, function: (Any?, Any?) -> Unit) {
    val json = JSONObject().apply {
      put("mediaInfos", mediaInfos)
      put("isFavorite", isFavorite)
    }
    val requestBody = json.toString().toRequestBody("application/json".toMediaType())
    // Reads the lazy holder before the service lookup
    ApiHolder.lazyInstance
    // If createService returns a call that is not an ApiCallImpl, the cast throws
    // ClassCastException and no listener is attached.
    val call: ApiCall<MSApiResponse<String>> =
      ServiceLocator.getApiClient().createService(MediaApi::class.java).updateFavorite(requestBody)
    (call as ApiCallImpl<MSApiResponse<String>>).addListener(FavoriteCallback(isFavorite, position, 2, function))
  }
}
