package com.velrotor.kt.core.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model base: screens observe [loadingChange] to show and hide their loading dialog.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange = UiLoadingChange()

    class UiLoadingChange {
        /** The loading text to show. */
        val showDialog = MutableLiveData<String>()

        val hideDialog = MutableLiveData<Boolean>()
    }
}
