/*
 * Suspend function object that refreshes the activity's read view with the upRecorder flag; the
 * scope argument it receives is ignored.
 */
package unnamed

import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.databinding.ReadBookReadActivityBinding as ReadBookBinding
import kotlinx.coroutines.CoroutineScope

class UpRecorderSuspendLambda(val activity: BookReadActivity, val upRecorder: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.binding() as ReadBookBinding).readView.refresh(upRecorder)
    }
}
