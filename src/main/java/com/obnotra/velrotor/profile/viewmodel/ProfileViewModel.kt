/*
 * Holds the current user's info for the profile screen as UnPeekLiveData, filled from UserManager
 * whenever initUserInfo is called.
 */
package com.obnotra.velrotor.profile.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel

class ProfileViewModel : BaseViewModel() {
    
    companion object {
        val TAG = "ProfileViewModel"
    }
    
    /** Null after logout, which the profile shows as signed out. */
    val userInfo: UnPeekLiveData<UserInfo> by lazy { UnPeekLiveData.Builder<UserInfo>().setAllowNullValue(true).create() }
    
    /**
     * This reads UserManager once per call, so later changes there are not seen until it is called
     * again.
     */
    fun initUserInfo() {
        val userInfo = UserManager.instance.userInfo
        this.userInfo.value = userInfo
    }
}
