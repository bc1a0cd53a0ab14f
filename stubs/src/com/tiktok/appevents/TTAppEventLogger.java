// Stand-in for the TikTok Business SDK's event logger (package com.tiktok.appevents), which no
// registry here serves: only the member the app's merged tasks call. With no TikTok service to
// send events to, the events are dropped.
package com.tiktok.appevents;

import java.util.List;

public class TTAppEventLogger {

    /** Sends a batch of events (flag: flush now); the stand-in drops them. */
    public static void k(TTAppEventLogger logger, List<?> events, boolean flag) {
    }
}
