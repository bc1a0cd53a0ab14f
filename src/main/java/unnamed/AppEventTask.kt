/*
 * Runs one app event delivery as a Runnable, choosing the route by type: 0 sends the event through
 * AppEventDispatcher, and any other value wraps it in a one-element list sent to
 * CustomEventsManager as custom app events. Each route first asks CrashGuard whether its class is
 * disabled, and passes any Throwable to CrashGuard instead of letting it escape run.
 */
package unnamed

import com.facebook.appevents.AppEvent

class AppEventTask(val applicationId: String, val event: AppEvent, val type: Int) : Runnable {
    override fun run() {
        if(type==0){
            if (CrashGuard.isDisabled(AppEventDispatcher::class.java)) {
                return
            }
            try {
                AppEventDispatcher.sendEvent(applicationId, event)
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(AppEventDispatcher::class.java, th)
            }
        }else{
            if (CrashGuard.isDisabled(CustomEventsPublisher::class.java)) {
                return
            }
            try {
                val appEvents = listOf(event)
                // Failures inside the send are reported against CustomEventsManager; the outer
                // catch covers only the surrounding publisher step.
                if (!CrashGuard.isDisabled(CustomEventsManager::class.java)) {
                    try {
                        CustomEventsManager.sendEvents(AppEventType.CUSTOM_APP_EVENTS, applicationId, appEvents)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(CustomEventsManager::class.java, th)
                    }
                }
            } catch (th2: Throwable) {
                CrashGuard.handleThrowable(CustomEventsPublisher::class.java, th2)
            }
        }
    }

}
