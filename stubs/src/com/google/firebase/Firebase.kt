// Stand-in for com.google.firebase.Firebase (the Firebase Kotlin entry object, not served); the
// `analytics` extension hangs on it.
package com.google.firebase

object Firebase
