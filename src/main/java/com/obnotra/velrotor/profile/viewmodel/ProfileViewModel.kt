package com.obnotra.velrotor.profile.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel

class ProfileViewModel : BaseViewModel() {
    
    companion object {
        val TAG = "ProfileViewModel"
    }
    
    val userInfo: UnPeekLiveData<UserInfo> by lazy { UnPeekLiveData<UserInfo>() }
    
    fun initUserInfo() {
        val userInfo = UserManager.instance.userInfo
        this.userInfo.value = userInfo
    }
}
