// Stand-in for Firebase's JavaDataStorage (firebase-common, not served): only the file its
// preferences data store lives in, which BooleanCallback's kind 14 gives the store (its
// produceFile step), named as androidx.datastore names a preferences file.
package com.google.firebase.datastorage

import android.content.Context
import java.io.File

class JavaDataStorage(val name: String) {
    companion object {
        @JvmStatic
        fun a(storage: JavaDataStorage, context: Context): File =
            File(context.applicationContext.filesDir, "datastore/${storage.name}.preferences_pb")
    }
}
