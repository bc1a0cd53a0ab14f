package unnamed

import com.velrotor.kt.common.user.UserManager

/** The signed-in account as the player sees it. */
class AccountManager private constructor() {

    /** Asks the backend for the user's VIP state again (UserManager keeps it). */
    fun resolveVipStatus() {
        UserManager.getInstance().requestUserVipInfo()
    }

    companion object {
        private val instance = AccountManager()

        @JvmStatic
        fun getInstance(): AccountManager = instance
    }
}
