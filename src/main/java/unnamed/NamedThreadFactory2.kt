/*
 * Thread factory that gives every thread the same fixed name and the configured daemon flag.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class NamedThreadFactory2(val threadName: String, val daemon: Boolean) :
    ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, threadName).apply {
            isDaemon = daemon
        }
    }
}
