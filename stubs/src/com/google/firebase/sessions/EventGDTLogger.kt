// Stand-in for Firebase Sessions' transport logger (not served): a turns an event into the bytes it
// would send, the event's fields as JSON.
package com.google.firebase.sessions

import org.json.JSONObject

class EventGDTLogger {
    companion object {
        @JvmStatic
        fun a(logger: EventGDTLogger, event: SessionEvent): ByteArray =
            JSONObject()
                .put("session_id", event.sessionId)
                .put("event_type", event.eventType)
                .put("timestamp_us", event.timestampUs)
                .toString()
                .toByteArray()
    }
}
