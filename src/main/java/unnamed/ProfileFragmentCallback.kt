/*
 * Acts as a profile-screen callback that does one of three jobs, chosen by action. Action 0
 * renders a UserInfo into the bound views and picks the subscription banner text; action 1 copies
 * UserManager's current user into the view model and ends the pull-to-refresh; any other action
 * ends the refresh and posts whether check-in days are zero. Every branch reads mDataBind with !!,
 * so it must run only while the fragment's binding is set, or it throws NullPointerException.
 */
package unnamed

import android.view.View
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.user.CheckInManger
import com.velrotor.kt.common.user.UserManager
import com.obnotra.velrotor.profile.viewmodel.ProfileViewModel
import com.obnotra.velrotor.profile.fragment.ProfileFragment
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfileFragmentCallback(val ac: ProfileFragment, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (action) {
            0 -> {
                // info may be null; each field then falls back: default avatar, guest name, a bare
                // ID: prefix and zero coins.
                val info = o as UserInfo?
                val b = ac.mDataBind!!
                Glide.with(ac).load(info?.avatar).placeholder(R.mipmap.core_profile_icon)
                    .error(R.mipmap.core_profile_icon).into(b.ivAvatar)
                // An empty or null nickname is treated the same as a missing user.
                b.tvNickname.text =
                    if (info != null && !info.nickName.isNullOrEmpty()) info.nickName else ac.resources.getString(R.string.core_guest)
                b.tvAccountId.text =
                    "ID:" + (info?.accountId ?: "")
                // Visibility follows UserManager's login state, not whether info is null.
                b.btnSignIn.visibility =
                    if (UserManager.instance.isLogin()) View.GONE else View.VISIBLE
                // Locale.US grouping keeps the figure the same on every device, e.g. 12345 coins
                // shows as 12,345 followed by the coins string.
                b.tvCoins.text =
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(
                            info?.coins ?: 0
                        ) + " " + ac.resources.getString(R.string.coins)
                // VIP state comes from UserManager rather than from info; a VIP hides the
                // subscribe layout and shows an expiry date instead.
                if (UserManager.instance.isVip()) {
                    b.flSubscribeViewLayout.visibility = View.GONE
                    val timestamp: Long? = info?.vipInfo?.vipEndTime
                    val s: String = ac.resources.getString(R.string.core_sub_desc_vip_title)
                    // Timestamps below 10^12 are taken as seconds and scaled to milliseconds, e.g.
                    // 1700000000 becomes 1700000000000; larger values are used as milliseconds,
                    // and null becomes 0, which formats as the epoch date.
                    val s1: String = ac.resources.getString(
                        R.string.expires_on, SimpleDateFormat(
                            "yyyy-MM-dd", Locale.getDefault()
                        ).format(
                            Date(
                                if (timestamp != null && timestamp < 1000000000000L) timestamp * 1000 else (timestamp ?: 0L)
                            )
                        )
                    )
                    val s2: String = ac.resources.getString(R.string.un_subscribe)
                    // The VIP banner passes false for both flags, while every non-VIP case below
                    // passes true for both.
                    ac.showVipStatus(s, s1, s2, false, false)
                } else {
                    b.flSubscribeViewLayout.visibility = View.VISIBLE
                    // Statuses 0, 1, 4 and any other value, null included, all show the same
                    // subscribe prompt with the go action; only 2, 3 and 5 show a date.
                    val status = info?.vipInfo?.subscriptionStatus
                    var s: String
                    var s1: String
                    var s2: String
                    var timestamp: Long?
                    when (status) {
                        0 -> {
                            s = ac.resources.getString(R.string.core_profile_subscribe_low)
                            s1 = ac.resources.getString(R.string.core_profile_vip_status_desc)
                            s2 = ac.resources.getString(R.string.go)
                            ac.showVipStatus(s, s1, s2, true, true)
                        }

                        1 -> {
                            s = ac.resources.getString(R.string.core_profile_subscribe_low)
                            s1 = ac.resources.getString(R.string.core_profile_vip_status_desc)
                            s2 = ac.resources.getString(R.string.go)
                            ac.showVipStatus(s, s1, s2, true, true)
                        }

                        // Status 2 shows the auto-renew date with a cancel action.
                        2 -> {
                            timestamp = info?.vipInfo?.vipEndTime
                            s = ac.resources.getString(R.string.core_profile_subscribe_low)
                            s1 = ac.resources.getString(
                                R.string.plan_auto_renews, SimpleDateFormat(
                                    "yyyy-MM-dd", Locale.getDefault()
                                ).format(
                                    Date(
                                        if (timestamp != null && timestamp < 1000000000000L) timestamp * 1000 else (timestamp ?: 0L)
                                    )
                                )
                            )
                            s2 = ac.resources.getString(R.string.core_Cancel)
                            ac.showVipStatus(s, s1, s2, true, true)
                        }

                        // Status 3 shows the expiry date with a renewal action.
                        3 -> {
                            timestamp = info?.vipInfo?.vipEndTime
                            s = ac.resources.getString(R.string.core_profile_subscribe_low)
                            s1 = ac.resources.getString(
                                R.string.expires_on, SimpleDateFormat(
                                    "yyyy-MM-dd", Locale.getDefault()
                                ).format(
                                    Date(
                                        if (timestamp != null && timestamp < 1000000000000L) timestamp * 1000 else (timestamp ?: 0L)
                                    )
                                )
                            )
                            s2 = ac.resources.getString(R.string.renewal)
                            ac.showVipStatus(s, s1, s2, true, true)
                        }

                        4 -> {
                            s = ac.resources.getString(R.string.core_profile_subscribe_low)
                            s1 = ac.resources.getString(R.string.core_profile_vip_status_desc)
                            s2 = ac.resources.getString(R.string.go)
                            ac.showVipStatus(s, s1, s2, true, true)
                        }

                        // Status 5 shows the expiry date with a resume action.
                        5 -> {
                            timestamp = info?.vipInfo?.vipEndTime
                            s = ac.resources.getString(R.string.core_profile_subscribe_low)
                            s1 = ac.resources.getString(
                                R.string.expires_on, SimpleDateFormat(
                                    "yyyy-MM-dd", Locale.getDefault()
                                ).format(
                                    Date(
                                        if (timestamp != null && timestamp < 1000000000000L) timestamp * 1000 else (timestamp ?: 0L)
                                    )
                                )
                            )
                            s2 = ac.resources.getString(R.string.resume)
                            ac.showVipStatus(s, s1, s2, true, true)
                        }

                        else -> {
                            s = ac.resources.getString(R.string.core_profile_subscribe_low)
                            s1 = ac.resources.getString(R.string.core_profile_vip_status_desc)
                            s2 = ac.resources.getString(R.string.go)
                            ac.showVipStatus(s, s1, s2, true, true)
                        }
                    }
                }
            }

            1 -> {
                // Copies the user held by UserManager into the view model, then stops the refresh
                // indicator.
                ac.obtainViewModel().userInfo.value =
                    UserManager.instance.userInfo
                val b = ac.mDataBind!!
                b.refreshLayout.finishRefresh()
            }

            else -> {
                val b = ac.mDataBind!!
                b.refreshLayout.finishRefresh()

                // Posts true when check-in info is missing or its currentCheckDays is 0, and false
                // otherwise.
                LiveEventBus.get<Boolean>("notify_home_me_msg_edag")
                    .post((CheckInManger.checkInfo()?.currentCheckDays ?: 0) == 0)
            }
        }
    }
}
