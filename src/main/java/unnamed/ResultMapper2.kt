/*
 * Maps one input to a result, or runs one side effect, picked by the integer ac given at
 * construction; the input's expected type depends on ac and is cast without checks, so a wrong
 * type fails the cast. Cases 0 to 6 wrap an AdsProperty in an ad entity, 7, 9 and 11 push state to
 * managers or LiveEventBus, 8 and 10 narrow a coroutine context element, 12 to 25 forward to
 * helpers, and the rest log subtitle preloading.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenronor.ads.entity.AdsProperty
import com.zenronor.ads.entity.BannerAdsEntity
import com.zenronor.ads.entity.FullAdsEntity
import com.zenronor.ads.entity.NativeAdSize
import com.zenronor.ads.entity.NativeAdsEntity
import com.zenronor.ads.entity.OpenAdsEntity
import com.zenronor.ads.entity.RewardFullAdsEntity
import com.zenronor.ads.entity.RewardVideoAdsEntity
import androidx.sqlite.SQLiteConnection
import com.velrotor.kt.core.datamanger.bean.VoCheckInInfo
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.db.daos.PlayEpisodeHistoryDao_Impl
import com.velrotor.kt.core.datamanger.db.daos.PlayHistoryDao_Impl
import com.velrotor.kt.common.user.CheckInManger
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

class ResultMapper2(val ac: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?) = when(ac) {
        // Each ad entity gets null as its first argument; the two native cases differ only in
        // NativeAdSize.
        0 -> FullAdsEntity(null, it as AdsProperty)
        1 -> RewardFullAdsEntity(null, it as AdsProperty, false)
        2 -> RewardVideoAdsEntity(null, it as AdsProperty, false)
        3 -> OpenAdsEntity(null, it as AdsProperty)
        4 -> BannerAdsEntity(null, it as AdsProperty)
        5 -> NativeAdsEntity(null, it as AdsProperty, NativeAdSize.MEDIUM)
        6 -> NativeAdsEntity(null, it as AdsProperty, NativeAdSize.FULL)
        7 -> {
            (it as VoCheckInInfo?).let {
                CheckInManger.updateCheckInfo(it)
            }
            // Side-effect cases return Unit explicitly so invoke still yields a value.
            Unit
        }
        // as? yields null for elements that are not a CoroutineDispatcher instead of throwing.
        8 -> {
            (it as CoroutineContext.Element?) as? CoroutineDispatcher
        }
        9 -> {
            (it as VoEpisodeInfo).let {
                LiveEventBus
                    .get<VoEpisodeInfo>("video_note_select_change")
                    .post(it)
            }
            Unit
        }
        // Same as case 8, but narrowing to ExecutorCoroutineDispatcher.
        10 -> {
            (it as CoroutineContext.Element?) as? ExecutorCoroutineDispatcher
        }
        11 -> {
            (it as Boolean).let {
                val currentDialog = LoadingDialog.currentDialog
                // The dialog is dismissed whatever the flag; only true also posts 0 on upEditMode.
                LoadingDialog.dismiss()
                if (it)
                    LiveEventBus.get<Int>("upEditMode").post(0)
            }
            Unit
        }
        12 -> {
            (it as CorruptionException).let {
                // Returns whatever c returns for the exception.
                FirebaseSessionsComponent.MainModule.Companion.c(it)
            }
        }
        // Cases 13 to 18 each hand the Char to a different InstantKt function and return its
        // result.
        13 -> {
            (it as Char).let { InstantKt.b(it) }
        }
        14 -> {
            (it as Char).let { InstantKt.e(it) }
        }
        15 -> {
            (it as Char).let { InstantKt.c(it) }
        }
        16 -> {
            (it as Char).let { InstantKt.a(it) }
        }
        17 -> {
            (it as Char).let { InstantKt.f(it) }
        }
        18 -> {
            (it as Char).let { InstantKt.d(it) }
        }
        // Cases 19 to 25 pass a SQLiteConnection to DAO helpers and return their result.
        19 -> {
            (it as SQLiteConnection).let {
                PlayEpisodeHistoryDao_Impl.callGetVideoListByKeyInt3(it)
            }
        }
        20 -> {
            (it as SQLiteConnection).let {
                PlayEpisodeHistoryDao_Impl.callGetAll(it)
            }
        }
        21 -> {
            (it as SQLiteConnection).let {
                PlayEpisodeHistoryDao_Impl.callDeleteAll(it)
            }
        }
        22 -> {
            (it as SQLiteConnection).let {
                PlayEpisodeHistoryDao_Impl.callSyncGetVideoListByKeyInt3(it)
            }
        }
        23 -> {
            (it as SQLiteConnection).let {
                PlayHistoryDao_Impl.callDeleteAll(it)
            }
        }
        24 -> {
            (it as SQLiteConnection).let {
                PlayHistoryDao_Impl.callGetAll(it)
            }
        }
        25 -> {
            (it as SQLiteConnection).let {
                PlayHistoryDao_Impl.callGetAllSimple(it)
            }
        }
        // Cases 26 and 28 log the list size on success; 27 and the else branch log the exception
        // message.
        26 -> {
            (it as List<*>).let {
                LogUtil.logDebug(
                    "SubtitleManager",
                    "✅ ---------[测试] 预加载字幕成功: " + it.size)
            }
            Unit
        }
        27 -> {
            (it as Exception).let {
                LogUtil.logDebug(
                    "SubtitleManager",
                    "⚠️ ---------[测试] 预加载字幕失败: " + it.message)
            }
            Unit
        }
        28 -> {
            (it as List<*>).let {
                LogUtil.logDebug(
                    "SubtitleManager",
                    "✅ ---------[测试] 预加载字幕成功: " + it.size)
            }
            Unit
        }
        else -> {
            (it as Exception).let {
                // Any ac outside 0 to 28, negatives included, lands here, so the input must be an
                // Exception.
                LogUtil.logDebug(
                    "SubtitleManager",
                    "⚠️ ---------[测试] 预加载字幕失败: " + it.message)
            }
            Unit
        }
    }
}
