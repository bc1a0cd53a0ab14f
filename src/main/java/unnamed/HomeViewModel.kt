package unnamed

import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel

/**
 * View model of the home screen.
 */
class HomeViewModel : BaseViewModel()
