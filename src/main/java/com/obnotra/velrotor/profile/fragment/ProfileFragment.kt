/*
 * Binds the profile tab: on view creation it gets ProfileViewModel, wires LiveEventBus events and
 * click listeners, and shows the cached check-in and ad-free data. loadData then refreshes these
 * from the backend. User updates from the bus are written into mViewModel.userInfo, and its
 * observer renders them through ProfileFragmentCallback. The binding exists only between
 * onCreateView and onDestroyView, so asynchronous callbacks check mDataBind before touching views.
 * checkIn chains a check-in, a user reload and, from the seventh day, a VIP claim.
 */
package com.obnotra.velrotor.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.profile.databinding.ProfileFragmentBinding
import com.obnotra.velrotor.profile.dialog.ReceiveCheckInVipDialog
import com.obnotra.velrotor.profile.viewmodel.ProfileViewModel
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.manger.RequestManger
import com.velrotor.kt.common.user.AdFreeVideoInfoManger
import com.velrotor.kt.common.user.CheckInManger
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.AdFreeVideoInfo
import com.velrotor.kt.core.datamanger.bean.VoCheckInInfo
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import unnamed.CallbackAdapter2
import unnamed.MainClickListener
import unnamed.Navigator
import unnamed.ProfileClickListener
import unnamed.ProfileFragmentCallback

/**
 * The profile tab of HomeMainActivity: the user, VIP and subscription state, coins, the daily
 * check-in and the ad-free video, with login, feedback, language, wallet and manage subscription.
 * The views are filled by [ProfileFragmentCallback], the clicks go to [ProfileClickListener].
 */
class ProfileFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; code running in callbacks must null-check
     * it.
     */
    var mDataBind: ProfileFragmentBinding? = null

    private lateinit var mViewModel: ProfileViewModel

    fun obtainViewModel(): ProfileViewModel = mViewModel

    fun getViewModel(): ProfileViewModel = mViewModel

    /**
     * The Google sign-in sheet of the login button; an accepted result signs in (CallbackAdapter2
     * kind 25, which hands the answer to TaggedHandler kind 6).
     */
    val signInLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), CallbackAdapter2(this, 25)::onActivityResult)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBind = ProfileFragmentBinding.inflate(inflater, container, false)
        // The !! holds because the binding was assigned on the line above.
        return mDataBind!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment rather than its view, so the view model outlives a recreated
        // view.
        mViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        val b = mDataBind!!
        val render = ProfileFragmentCallback(this, 0)
        mViewModel.userInfo.observe(viewLifecycleOwner, Observer<UserInfo> { render(it) })
        // Bus updates go into the view model instead of being drawn directly, so every user change
        // passes through the one observer above.
        LiveEventBus.get<UserInfo?>("update_user_info").observe(viewLifecycleOwner) { mViewModel.userInfo.value = it }
        // Observers bound to viewLifecycleOwner stop once the view is destroyed.
        LiveEventBus.get<VoCheckInInfo?>("update_check_info").observe(viewLifecycleOwner) { b.llCheckInLayout.setCheckInfo(it) }
        LiveEventBus.get<AdFreeVideoInfo?>("update_ad_free_video_data").observe(viewLifecycleOwner) { b.llAdFreeVideoView.setData(it) }

        b.refreshLayout.setOnRefreshListener { loadData() }
        b.btnSignIn.setOnClickListener(ProfileClickListener(this, 0))
        b.llFeedBack.setOnClickListener(ProfileClickListener(this, 1))
        b.btnSubStatus.setOnClickListener(ProfileClickListener(this, 2))
        b.flSubscribeViewLayout.setSubscribeClickListener(ProfileClickListener(this, 2))
        b.llLanguage.setOnClickListener(MainClickListener(6))
        b.llSetting.setOnClickListener(MainClickListener(7))
        // The wallet row and the earn button both open the same reward list route.
        b.llMyWallet.setOnClickListener { Navigator.navigate(REWARD_LIST_ROUTE) }
        b.btnEarn.setOnClickListener { Navigator.navigate(REWARD_LIST_ROUTE) }
        b.llAdFreeVideoView.setOnClickListener {
            // Does nothing while the card holds no video; otherwise passes the video's id, episode
            // and source to the player route.
            val info = b.llAdFreeVideoView.info ?: return@setOnClickListener
            Navigator.navigateWithParams(
                "/video_/video/player",
                "tvId" to info.tvId, "episodeNum" to info.episodeNum, "mediaSource" to info.mediaSource
            )
        }
        b.llCheckInLayout.onCheckInClick = { checkIn() }

        // The cached data fills the cards first; loadData replaces it once the backend answers.
        b.llCheckInLayout.setCheckInfo(CheckInManger.checkInfo())
        AdFreeVideoInfoManger.initLocalAdFreeVideoData { b.llAdFreeVideoView.setData(it) }
        mViewModel.initUserInfo()
        loadData()
    }

    /** Loads the user and the check-in state from the backend, then the ad-free video. */
    fun loadData() {
        UserManager.instance.requestUserInfo { ProfileFragmentCallback(this, 1)(it) }
        RequestManger.getUserCheckInfo { info ->
            if (info != null) CheckInManger.updateCheckInfo(info)
            // The manager's cache is updated even when the view is gone; only the rendering needs
            // the binding.
            if (mDataBind != null) ProfileFragmentCallback(this, 2)(info)
        }
        // Only the first entry of today's list is kept: an empty list passes null to updateInfo,
        // and a null list leaves the cache untouched.
        RequestManger.getUserTodayAdFreeData { list -> if (list != null) AdFreeVideoInfoManger.updateInfo(list.firstOrNull()) }
    }

    /** Checks in today; the seventh day offers the check-in VIP. The coins it adds are reloaded. */
    fun checkIn() {
        CheckInManger.checkIn { success ->
            if (!success || mDataBind == null) return@checkIn
            // Reloads the user so the added coins show; a failed check-in or a destroyed view
            // returns before this.
            UserManager.instance.requestUserInfo()
            // With no check-in state the count is 0; for example 6 days asks for nothing, while 7
            // or more claims the VIP.
            if ((CheckInManger.checkInfo()?.currentCheckDays ?: 0) >= 7) {
                // isAdded is checked before requireContext, which throws once the fragment is
                // detached.
                CheckInManger.receiveCheckInVip("", UserManager.instance.accountId) { received ->
                    if (received && isAdded) ReceiveCheckInVipDialog(requireContext()).show()
                }
            }
        }
    }

    /**
     * The subscription row: [title], [desc] and the button's [btnText]; [showSubscribeLayout] shows
     * the VIP offer card, [showBtn] the button.
     */
    fun showVipStatus(title: String, desc: String, btnText: String, showSubscribeLayout: Boolean, showBtn: Boolean) {
        // Does nothing once the view is gone.
        val b = mDataBind ?: return
        b.tvSubTitle.text = title
        b.tvSubDesc.text = desc
        b.btnSubStatus.text = btnText
        b.btnSubStatus.visibility = if (showBtn) View.VISIBLE else View.GONE
        b.flSubscribeViewLayout.visibility = if (showSubscribeLayout) View.VISIBLE else View.GONE
    }

    fun showLoading(message: String) {
        LoadingDialog.show(requireContext(), message)
    }

    fun hideLoading() {
        LoadingDialog.dismiss()
    }

    fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        mDataBind = null
    }

    companion object {
        const val REWARD_LIST_ROUTE = "/profile/reward/reward_list"
    }
}
