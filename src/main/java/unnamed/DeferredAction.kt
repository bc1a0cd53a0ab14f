/*
 * Runs one action picked by a number at construction, so a single callable class can stand in for
 * many small closures across screens, the player and storage. Each branch casts target and payload
 * to the types it expects, so the caller must pair the branch number with matching argument types;
 * a mismatch ends in ClassCastException. Several branches cache response data as JSON in SPUtils,
 * others open feedback dialogs, start purchases or coin exchanges, and one works out where an
 * install came from. Only branches 0 and 4 produce a value; the rest run for their side effects
 * and return Unit.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils

import com.android.installreferrer.api.InstallReferrerClient
import com.velrotor.kt.common.manager.ReferrerDataManager
import com.velrotor.kt.common.manger.BaseSubscriptionViewModel as SubscriptionViewModel
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.common.beans.SubscriptResultInfo
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import com.velrotor.kt.core.datamanger.bean.VoCoinExchange
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoPlayEsp
import com.velrotor.kt.core.datamanger.bean.VoRateLocalData
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.taost.ToastUtils
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.profile.activity.OrdinarySubscriptionActivity
import com.obnotra.velrotor.profile.activity.SubscriptActivity
import com.obnotra.velrotor.videoplayer.adapter.VideoPlayListAdapter
import com.obnotra.velrotor.videoplayer.dialog.SubtitleFeedBackDialog
import com.obnotra.velrotor.videoplayer.viewHolders.DiscoverShortListViewHolder
import com.obnotra.velrotor.videoplayer.viewHolders.ShortListViewHolder
import com.obnotra.velrotor.videoplayer.viewmodel.DramaHomeViewModel
import com.obnotra.velrotor.videoplayer.widget.BaseSwipeableCustomView
import com.obnotra.velrotor.videoplayer.widget.VipPromotionPageView
import com.tiktok.TikTokBusinessSdk

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Runs one of several deferred actions; [branch] selects the action,
 * [target] and [payload] are its two arguments.
 */
class DeferredAction(
    @JvmField val branch: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : () -> Any? {

    /**
     * Branch 0 returns an Animation and branch 4 returns a name map; every other branch returns
     * Unit, including on its caught-failure paths.
     */
    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                // The resource id comes from the payload view, while the target must be a Context,
                // which is used to load the animation.
                val enterAnimationResId = (payload as BaseSwipeableCustomView<*, *>).enterAnimationResId
                return AnimationUtils.loadAnimation(target as Context, enterAnimationResId)
            }
            1 -> {
                val k = target as DiscoverShortListViewHolder
                val info = payload as VoEpisodeInfo
                // If building or showing the dialog throws, the error is printed and the action
                // still returns Unit.
                try {
                    val context = k.binding.root.context
                    val ud = SubtitleFeedBackDialog(context)
                    val fw1 = SwitchingFunction1(6, k, info)
                    // The feedback result is passed to a SwitchingFunction1 bound to this holder
                    // and episode, so the dialog itself never touches the holder.
                    ud.onFeedBackCallBack = { fw1(it) }
                    ud.show()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                return Unit
            }
            2 -> {
                // Only dataResult is serialized, not the whole response wrapper, and it is stored
                // under the view model's localDataKey.
                val a = JsonUtils.toJson((target as MSApiResponse<*>).dataResult)
                val c5 = (payload as DramaHomeViewModel).localDataKey
                SPUtils.putString(c5, a)
                return Unit
            }
            3 -> {
                val activity1 = target as HomeMainActivity
                var s = ""
                // If the ReferrerInfo cannot be created, the error is logged and no referrer
                // source is tried.
                val info = try {
                    ReferrerInfo()
                } catch (e1: Exception) {
                    LogUtil2.logError("ReferrerDataManager", "处理 referrer 数据时发生错误", e1)
                    return Unit
                }
                // Sources are tried in a fixed order, and the first one that yields data is stored
                // and ends the action: intent extras, then a deep link, then an app link. Only
                // when all three fail do the asynchronous lookups below start.
                try {
                    val intent = payload as Intent?
                    if (intent != null) {
                        val extras = intent.extras
                        if (extras != null) {
                            val string = extras.getString("tvId")
                            if (string != null) {
                                s = string
                            }
                            // A missing mediaSource falls back to "1001", and Bundle.getInt gives
                            // 0 when episodeNum is absent.
                            var string1 = extras.getString("mediaSource")
                            if (string1 == null) {
                                string1 = "1001"
                            }
                            val i = extras.getInt("episodeNum")
                            // Extras without a non-empty tvId do not count as a referrer, so
                            // control falls through to the deep link check with info left
                            // unfilled.
                            if (s.length > 0) {
                                info.tvId = s
                                info.mediaSource = string1
                                info.episodeNum = i
                                ReferrerDataManager.storeReferrer(info)
                                return Unit
                            }
                        }
                    }
                    if (ReferrerDataManager.processDeepLink(intent, info)) {
                        ReferrerDataManager.storeReferrer(info)
                        return Unit
                    }
                    if (ReferrerDataManager.processAppLinkIntent(intent, info)) {
                        ReferrerDataManager.storeReferrer(info)
                        return Unit
                    }
                    val bi = ReferrerInfoHolder(info)
                    // The install referrer is queried only while the "is_referrer_updated_yes"
                    // flag is unset. The connection result goes to LoadTaskHolder, which holds the
                    // same ReferrerInfoHolder.
                    if (!SPUtils.getBoolean("is_referrer_updated_yes", false)) {
                        val client = InstallReferrerClient.newBuilder(appCxt).build()
                        val x = LoadTaskHolder(client, 11, bi, false)
                        try {
                            // A failure to start the connection is ignored, so the Facebook and
                            // TikTok lookups below still run.
                            client.startConnection(x)
                        } catch (e2: Exception) {
                        }
                    }
                    // Both lookups receive the same info instance that the earlier checks used.
                    ReferrerDataManager.fetchFacebookAppLink(activity1, info)
                    TikTokBusinessSdk.fetchDeferredDeeplinkWithCompletion(DeeplinkCallback(info))
                    return Unit
                } catch (e1: Exception) {
                    LogUtil2.logError("ReferrerDataManager", "处理 referrer 数据时发生错误", e1)
                }
                return Unit
            }
            4 -> {
                // The LinkedHashMap keeps aliases in element order, and each alias maps to the
                // index of the element that declared it.
                val linkedMap: MutableMap<String, Int> = LinkedHashMap()
                val config = payload as JsonNamingConfig
                val xz = target as BitSetDescriptor
                JsonHelper.validateKind(config, xz)
                val d = xz.elementCount()
                for (i in 0 until d) {
                    // singleOrNull yields null both when an element has no JsonNameAlias and when
                    // it has more than one, so such elements add no aliases.
                    val hl = xz.elementAnnotations(i).filterIsInstance<JsonNameAlias>().singleOrNull()
                    if (hl != null) {
                        val ss = hl.names
                        if (ss != null) {
                            for (s1 in ss) {
                                val kind = if (xz.kind == ElementKind.ENUM) "enum value" else "property"
                                // Every repeated alias is rejected, whether it repeats another
                                // element's name or appears twice in the same element's list.
                                // Example: element 0 declares ["id"] and element 2 declares
                                // ["id"]. At element 2 the map already holds id→0, so the message
                                // names both elements and the exception is thrown.
                                if (linkedMap.containsKey(s1)) {
                                    val s3 = "The suggested name '" + s1 + "' for " + kind + ' ' + xz.elementName(i) +
                                        " is already one of the names for " + kind + ' ' +
                                        xz.elementName(linkedMap.getValue(s1)) + " in " + xz
                                    throw JsonException(s3)
                                }
                                linkedMap[s1] = i
                            }
                        }
                    }
                }
                // When no element declares aliases, the result is replaced by emptyMap instead of
                // the empty LinkedHashMap.
                return if (linkedMap.isEmpty()) emptyMap() else linkedMap
            }
            5 -> {
                // This caches the same way as branch 2, but the key comes from a LocalDataHolder.
                val b2 = JsonUtils.toJson((target as MSApiResponse<*>).dataResult)
                val b1 = (payload as LocalDataHolder).key
                SPUtils.putString(b1, b2)
                return Unit
            }
            6 -> {
                // A user who is already VIP gets a notice and the screen closes, so no second
                // purchase starts.
                val isVip = UserManager.instance.isVip()
                val activity1 = target as OrdinarySubscriptionActivity
                if (isVip) {
                    ToastUtils.show(activity1.resources.getString(StringResourceIds.already_in_vip_status))
                    activity1.finish()
                } else {
                    (activity1.viewModel() as SubscriptionViewModel).purchase(activity1, payload as LocalSkuInfo)
                }
                return Unit
            }
            7 -> {
                // rateLocalData is created lazily so that the list below can be appended to even
                // before any data exists.
                if (RateConfigManager.rateLocalData == null) {
                    RateConfigManager.rateLocalData = VoRateLocalData()
                }
                val i = RateConfigManager.rateLocalData!!
                val list: ArrayList<VoPlayEsp> = i.playVideos
                val empty = list.isEmpty()
                val tvId = target as Int
                val videoIndex = payload as Int
                // Each (tvId, videoIndex) pair is recorded at most once, and a match already in
                // the list ends the action without writing storage.
                if (!empty) {
                    if (list.isEmpty()) {
                        return Unit
                    }
                    val firstOrNull = list.firstOrNull { it.tvId == tvId && it.videoIndex == videoIndex }
                    if (firstOrNull != null) {
                        return Unit
                    }
                }
                // The list is the one held by rateLocalData, so adding to it changes that object
                // in place; the reassignment and the JSON write under "local_rate_data_key" then
                // persist the whole object. Example: the list holds (7, 2); a call with (7, 3)
                // appends and saves two entries, while a second call with (7, 3) returns early.
                list.add(VoPlayEsp(tvId, videoIndex))
                val i3 = RateConfigManager.rateLocalData!!
                i3.playVideos = list
                val i4 = RateConfigManager.rateLocalData
                if (i4 == null) {
                    SPUtils.putString("local_rate_data_key", "")
                } else {
                    val a2 = SPUtils.gson().toJson(i4)
                    SPUtils.putString("local_rate_data_key", a2)
                }
                return Unit
            }
            8 -> {
                val b = target as ShortListViewHolder
                val info = payload as VoEpisodeInfo
                try {
                    val context = b.binding.root.context
                    val ud = SubtitleFeedBackDialog(context)
                    val fw1 = SwitchingFunction1(15, b, info)
                    ud.onFeedBackCallBack = { fw1(it) }
                    ud.show()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                return Unit
            }
            9 -> {
                val isVip = UserManager.instance.isVip()
                val activity1 = target as SubscriptActivity
                if (isVip) {
                    ToastUtils.show(activity1.resources.getString(StringResourceIds.already_in_vip_status))
                    activity1.finish()
                } else {
                    val od = activity1.viewModel() as ExchangeViewModel
                    val coinExchange = payload as VoCoinExchange
                    // The loading state is set before the request is sent, and ExchangeCallback
                    // receives the same view model along with the title and exchange item to
                    // handle the result.
                    od.loadingChange.showDialog.value = ""
                    val jSONObject = JSONObject()
                    jSONObject.put("userPseudoId", FirebaseRemoteConfigManager.getInstance().getFirebaseUserId())
                    // exchangeType is 0 for type 1 and 1 for any other type. The title likewise
                    // uses the one-day pass string for type 1 and the one-month pass string
                    // otherwise.
                    jSONObject.put("exchangeType", if (coinExchange.type == 1) 0 else 1)
                    val string = appCxt.resources.getString(
                        if (coinExchange.type == 1) StringResourceIds.one_day_pass else StringResourceIds.one_month_pass
                    )
                    jSONObject.put("title", string)
                    val z = jSONObject.toString()
                    val bd = z.toRequestBody("application/json".toMediaType())
                    val b3: FMCall<MSApiResponse<SubscriptResultInfo>> =
                        MSNetworkApi.INSTANCE.getApi(AccountApi::class.java).exchangeCoin(bd)
                    val md = ExchangeCallback(od, string, coinExchange)
                    // The request completes asynchronously, and the "coin_exchange" event below is
                    // logged right after sending, so it records every attempt whether or not the
                    // exchange succeeds.
                    b3.request(md)
                    val wj = AnalyticsManager.getInstance()
                    val accountId = UserManager.instance.accountId
                    val coinType = if (coinExchange.type == 1) "day_member" else "month_member"
                    val params = Bundle()
                    params.putString("accountId", accountId)
                    params.putString("coinType", coinType)
                    wj.logEvent("coin_exchange", params)
                }
                return Unit
            }
            10 -> {
                val adapter = target as VideoPlayListAdapter
                val list = payload as List<VoEpisodeInfo>
                val acc: MutableList<VoEpisodeInfo>
                // Equal sizes replace the adapter content with the new list as a whole. A new list
                // longer than the current items is ignored entirely.
                if (adapter.items.size == list.size) {
                    acc = list.toMutableList()
                } else {
                    if (adapter.items.size <= list.size) {
                        return Unit
                    }
                    // When the adapter holds more items than the new list, the result keeps the
                    // adapter's length and order. Example: the adapter has 6 items, one of them
                    // not a video item, and the list has 5 episodes; the result still has 6
                    // positions, and the non-video item is unchanged.
                    acc = ArrayList()
                    adapter.items.forEachIndexed { _, info ->
                        // Prefer the refreshed entry with the same episode number for video items
                        val temInfo = list.firstOrNull { it.episodeNum == info.episodeNum && info.isVideoItem() }
                        acc.add(temInfo ?: info)
                    }
                }
                try {
                    // Posting to the main looper keeps submitList on the main thread, whatever
                    // thread runs this action.
                    Handler(Looper.getMainLooper()).post { adapter.submitList(acc) }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                return Unit
            }
            11 -> {
                // This caches dataResult under vipDataKey, in the same way as branches 2 and 5.
                val a = JsonUtils.toJson((target as MSApiResponse<*>).dataResult)
                val d = (payload as VideoListViewModel2).vipDataKey
                SPUtils.putString(d, a)
                return Unit
            }
            else -> {
                // Every branch number not listed above, including negative ones, ends here and
                // treats target as a VipPromotionPageView.
                val view = target as VipPromotionPageView
                var activity1: Activity? = null
                // Only a context that is itself an Activity is used. A wrapped context is not
                // unwrapped, so in that case the purchase is skipped.
                if (view.context is Activity) {
                    activity1 = view.context as Activity
                }
                if (activity1 == null) {
                    return Unit
                }
                // If the view has no view model, the ?. call skips the purchase and the action
                // just returns.
                view.viewModel?.purchase(activity1, payload as LocalSkuInfo)
                return Unit
            }
        }
    }
}
