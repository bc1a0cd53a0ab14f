// Stand-in for Firebase Sessions' component (not served): only the data stores' corruption
// handlers that ResultMapper2's kind 12 and BooleanCallback's kind 11 call. A corrupt sessions
// store is logged and replaced by empty data (kind 12) or by the serializer's default (kind 11).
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

            fun a(serializer: SessionDataSerializer, ex: CorruptionException): Map<String, Any?> {
                Log.w("FirebaseSessions", "CorruptionException in the session data store", ex)
                return serializer.defaultValue
            }
        }
    }
}

/** The session data store's serializer: only the value a corrupt store falls back to. */
class SessionDataSerializer {
    val defaultValue: Map<String, Any?> = emptyMap()
}
