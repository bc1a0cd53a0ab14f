package com.velrotor.kt.common.user

import com.velrotor.kt.core.network.mscommon.TokenManager

/**
 * The current user, written from its callers here (the novel click events): the saved account id.
 */
class UserManager private constructor() {

    companion object {
        val instance: UserManager by lazy { UserManager() }

        @JvmName("instance")
        fun getInstance(): UserManager = instance
    }

    val accountId: String
        get() = TokenManager.getUserAccountId()
}
