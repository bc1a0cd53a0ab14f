package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

/**
 * BinderConnection holds the target service's android.os.IBinder object once the service is connected
 */
class BinderConnection : ServiceConnection {
    /**
     * Counted down once onServiceConnected or onNullBinding has been called.
     */
    val connectedLatch = CountDownLatch(1)
    var binder: IBinder? = null

    /**
     * The latch opens on a binder or a null binding; waiters tell them apart only by binder being
     * null.
     */
    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.binder = serviceBinder
        connectedLatch.countDown()
    }

    /**
     * Nothing is reset, so binder stays set after a disconnect.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }

    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }
}
