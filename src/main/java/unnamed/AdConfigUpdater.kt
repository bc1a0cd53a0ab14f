/*
 * When remote config finishes initialising, reads the "AdConfig" string and passes it to
 * AdConfigUpdater2.updateAdsListByConfig in a coroutine on the IO dispatcher.
 */
package unnamed

import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdConfigUpdater : FirebaseRemoteConfigManager.OnInitListener {
      override fun onInitComplete() {
         val newConfigStr: String = FirebaseRemoteConfigManager.getInstance().getString("AdConfig");
         CoroutineScope(Dispatchers.IO).launch { AdConfigUpdater2.updateAdsListByConfig(newConfigStr) }
      }
   }
