package unnamed

import com.velrotor.kt.core.mvvm.fragment.BaseVmFragment
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel

/**
 * Extension function to suspend for 300ms and then reset isBusy
 */
suspend fun BaseVmFragment<BaseViewModel>.resetAfterDelay() {
    CoroutineDelay.delay(300L)
    isBusy = false
}
