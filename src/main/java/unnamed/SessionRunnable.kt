/*
 * Runnable with two jobs, picked by which constructor built it. Kind 0 tracks app sessions when an
 * activity resumes: it starts a session on the first resume and starts a fresh one after a gap
 * longer than the settings timeout. Otherwise it increments eventCount for gaps over one second,
 * and it always records the resume time. Kind 1 dispatches event 26 for the player reached through
 * the serializer's listener. If the token is still the player's current one, it also sends an
 * ErrorEvent with code 8.
 */
package unnamed

import android.content.Context

class SessionRunnable
private constructor(
    private val kind: Int,
    private val time: Long,
    private val data: Any?,
    private val context: Any?
) : Runnable {
    constructor(context: Context, time: Long, data: String) : this(0, time, data, context)
    constructor(serializer: ElementSerializer, token: Any?, time: Long) : this(1, time, serializer, token)

    override fun run() {
        when (kind) {
            0 -> {
                val currentTime = time
                val activityName = data as String
                val appContext = context as Context
                // If a session exists but has no last resume time, neither branch below runs, and
                // only the resume time and resume() are applied.
                val lastResumeTime = SessionTracker.sessionInfo?.lastResumeTime
                if (SessionTracker.sessionInfo == null) {
                    SessionTracker.sessionInfo = SessionInfo(currentTime, null)
                    SharingStrategy.logActivateApp(appContext, activityName, SessionTracker.appId)
                } else if (lastResumeTime != null) {
                    // Example with the default 60 s timeout: a gap of 90000 ms ends the session
                    // and starts another. A gap of 5000 ms only increments eventCount, and 800 ms
                    // changes nothing but the resume time.
                    val elapsed = currentTime - lastResumeTime
                    val appSettings = com.facebook.internal.u.b(com.facebook.q.b())
                    // session timeout in seconds, 60 when no settings are available
                    if (elapsed > (appSettings?.b ?: 60) * 1000) {
                        SharingStrategy.logDeactivateApp(activityName, SessionTracker.sessionInfo, SessionTracker.appId)
                        SharingStrategy.logActivateApp(appContext, activityName, SessionTracker.appId)
                        val startTime = currentTime
                        SessionTracker.sessionInfo = SessionInfo(startTime, null)
                    } else if (elapsed > 1000) {
                        SessionTracker.sessionInfo?.let { it.eventCount++ }
                    }
                }
                // Set on every path, so the next resume measures its gap from this one.
                SessionTracker.sessionInfo?.lastResumeTime = currentTime
                SessionTracker.sessionInfo?.resume()
            }
            else -> {
                val serializer = data as ElementSerializer
                val elapsedTime = serializer.listener as HlsMetadataEntry
                val player = elapsedTime.player
                val session = player.eventDispatcher.currentSession()
                player.eventDispatcher.dispatch(session, 26, SwitchDelegate(session, context, time))
                // Identity comparison: the error is sent only while the player still holds this
                // exact token object.
                if (player.currentToken === context) {
                    player.eventHandler.sendEvent(26, ErrorEvent(8))
                }
            }
        }
    }
}
