// Stand-in for Firebase Sessions' session event (not served): the session it reports.
package com.google.firebase.sessions

data class SessionEvent(val sessionId: String, val eventType: String, val timestampUs: Long)
