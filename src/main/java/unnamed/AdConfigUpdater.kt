package unnamed

class AdConfigUpdater : ConfigLoader {
      override fun updateAdConfig() {
         val newConfigStr: String = FirebaseManager.getString("AdConfig");
         // The fetched string is handed to AdConfigUpdater2 for processing.
         ae4.C(tu0.a(h41.c), null, null, AdConfigUpdater2(newConfigStr, null), 3);
      }
   }
