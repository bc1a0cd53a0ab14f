package com.velrotor.kt.common.user

/**
 * The signed-in account. Its id goes with the analytics events; it stays null while nobody is
 * signed in.
 */
class UserManager private constructor() {

    var accountId: String? = null

    companion object {
        private val manager by lazy { UserManager() }

        @JvmStatic
        fun getInstance(): UserManager = manager
    }
}
