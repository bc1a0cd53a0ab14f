/*
 * Awaits this user's Firebase ID token, optionally forcing a refresh; any exception yields null.
 */
package unnamed

import com.google.firebase.auth.FirebaseUser

suspend fun FirebaseUser.fetchIdToken(forceRefresh: Boolean): String? = try {
    TaskAwaiter.await(
        getIdToken(forceRefresh)
    ).token
} catch (e: Exception) {
    null
}
