package unnamed

import android.os.Build

import java.util.Locale

object TestEnvironment {

  /**
   * Reading this const does not run init, since const values are inlined at the use site.
   */
  const val DEFAULT_VALUE = 0

  init {
    // Compares the build fingerprint with "robolectric"; the result is not used.
    Build.FINGERPRINT.lowercase(Locale.ROOT) == "robolectric"
  }
}
