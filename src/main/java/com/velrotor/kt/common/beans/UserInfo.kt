/*
 * Mutable serializable account profile with identity, tokens, display data, VIP details, coins and
 * linked third-party accounts.
 */
package com.velrotor.kt.common.beans

import androidx.annotation.Keep
import java.io.Serializable

/**
 * All properties are nullable vars, so in-place edits change equals and hashCode results.
 */
@Keep
data class UserInfo(var accountId: String? = "",
                    var accessToken: String? = "",
                    var thirdAccountToken: String? = "",
                    var credential: String? = "",
                    var avatar: String? = "",
                    var nickName: String? = "",
                    var vipInfo: VipInfo? = null,
                    var coins: Int? = 0,
                    var thirdAccountInfo: List<ThirdAccountInfo>? = null) : Serializable {

}
