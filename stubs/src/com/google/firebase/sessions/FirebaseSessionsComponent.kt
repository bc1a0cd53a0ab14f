// Stand-in for Firebase Sessions' component (not served): only the data store's corruption handler
// that ResultMapper2's kind 12 calls. A corrupt sessions store is logged and replaced by empty data.
package com.google.firebase.sessions

import android.util.Log
import androidx.datastore.core.CorruptionException

interface FirebaseSessionsComponent {
    interface MainModule {
        companion object {
            fun c(ex: CorruptionException): Map<String, Any?> {
                Log.w("FirebaseSessions", "CorruptionException in the sessions data store", ex)
                return emptyMap()
            }
        }
    }
}
