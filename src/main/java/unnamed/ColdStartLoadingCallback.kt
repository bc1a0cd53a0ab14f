package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.zenronor.ads.ColdStartManager

/**
 * Lays the cold-start loading over the started activity and runs [ColdStartManager] on it: the
 * loading goes once the app-open ad has been shown and closed, or when none loaded in time.
 */
class ColdStartLoadingCallback : AdCallback {

    var coldStartManager: ColdStartManager? = null

    override fun showColdStartLoading(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val loading = LayoutInflater.from(activity).inflate(R.layout.ads_cold_start_loading, content, false)
        // The loading swallows taps so the page under it is not used before the ad decides.
        loading.setOnClickListener {}
        content.addView(loading)
        val progressBar = loading.findViewById<ProgressBar>(R.id.ads_cold_start_progress)!!
        val manager = ColdStartManager(activity, progressBar, AdAppHelper, AdAppHelper.openAdRequest)
        coldStartManager = manager
        manager.start(onHidden = {
            loading.visibility = View.GONE
            content.removeView(loading)
        })
    }
}
