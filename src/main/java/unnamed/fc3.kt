/*
 * When a registered ib2 callback dies, removes its cookie, cast to Int, from the service's b
 * collection.
 */
package unnamed

import android.os.RemoteCallbackList
import androidx.room.MultiInstanceInvalidationService

public class fc3(
    @JvmField val a: MultiInstanceInvalidationService,
) : RemoteCallbackList<ib2>() {

    override fun onCallbackDied(
        callback: ib2,
        cookie: Any,
    ) {
        a.b.remove(cookie as Int)
    }
}
