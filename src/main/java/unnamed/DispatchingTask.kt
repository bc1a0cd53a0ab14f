/*
 * Bundles many unrelated one-step actions behind a single no-argument function object. The
 * constructor stores a target object and an integer selector, and each invoke casts the target to
 * the type that selector expects and acts on it. Some branches return a value, such as a time
 * mark, a database connection or helper, a gradient or a frame duration. The others return Unit
 * after a side effect, such as logging, a database write, a bus post or a purchase. Matching
 * element to itemId is up to the caller: a non-null element of the wrong type fails with
 * ClassCastException at the cast.
 */
package unnamed

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.work.impl.WorkManagerImpl
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.manger.BaseSubscriptionViewModel
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import com.velrotor.kt.core.datamanger.bean.VoCoinTask
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.datamanger.bean.VoVideoDetail
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.datamanger.db.daos.PlayEpisodeHistoryDao
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.taost.ToastUtils
import com.obnotra.velrotor.profile.activity.DiscountSubscriptionActivity
import com.obnotra.velrotor.profile.activity.RewardListActivity
import com.obnotra.velrotor.profile.viewmodel.RewardViewModel
import com.obnotra.velrotor.read.model.ReadBook
import com.obnotra.velrotor.read.page.ContentTextView
import com.obnotra.velrotor.read.page.ReadView
import com.obnotra.velrotor.read.page.entities.TextPage
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.cos
import kotlin.math.sin
import kotlin.time.AbstractLongTimeSource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * element is untyped so one class can carry any target; ids 0 to 26 each have their own branch and
 * every other value reaches the else branch.
 */
class DispatchingTask(
    @JvmField val element: Any?,
    @JvmField val itemId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val index = itemId
        val list = element
        return when (index) {
            // Returns a TimeMark for the source's current reading, to be compared later.
            0 -> (list as AbstractLongTimeSource).markNow()

            1 -> {
                val mSequence = Bundle().apply {
                    // The cast accepts null, so a null element is stored under "type" as a null
                    // string.
                    putString("type", list as String?)
                }
                AnalyticsManager.getInstance()
                    .logEvent("anr_suspect_path", mSequence)
                Unit
            }

            // Hands back the view model's loadingChange property itself; nothing is triggered.
            2 -> (list as BaseViewModel).loadingChange

            // ":memory:" is SQLite's name for a private in-memory database, so the returned
            // connection writes nothing to disk.
            3 -> {
                (list as SQLiteDriver).open(":memory:")
            }

            4 -> {
                val view = list as ContentTextView
                // Returns a ViewAction over the view with code 18 instead of acting on the view
                // here.
                ViewAction(view, 18)
            }

            // A StateFlow skips values equal to the current one, so collectors see this only when
            // the value was not already null.
            5 -> {
                (list as MutableStateFlow<Any?>).value = null
                Unit
            }

            6 -> {
                val vip = UserManager.instance.isVip()
                val activity = list as DiscountSubscriptionActivity
                // A VIP user gets a toast and the screen closes, and no purchase starts.
                if (vip) {
                    ToastUtils.show(activity.resources.getString(R.string.already_in_vip_status))
                    activity.finish()
                } else {
                    val selectedIndex = activity.selectedIndex
                    // Index 0 buys firstSku and index 1 buys secondSku; any other index, or a null
                    // SKU for the chosen index, does nothing.
                    if (selectedIndex == 0 && activity.firstSku != null) {
                        val sku: LocalSkuInfo = activity.firstSku!!
                        (activity.viewModel() as BaseSubscriptionViewModel).purchase(activity, sku)
                    } else if (selectedIndex == 1 && activity.secondSku != null) {
                        val sku: LocalSkuInfo = activity.secondSku!!
                        (activity.viewModel() as BaseSubscriptionViewModel).purchase(activity, sku)
                    }
                }
                Unit
            }

            7 -> {
                val config = list as SupportSQLiteOpenHelper.Configuration
                val name = config.name
                val helper: SupportSQLiteOpenHelper
                // A null name means an in-memory database and is kept; a named one moves under
                // noBackupFilesDir, e.g. "app.db" becomes noBackupFilesDir/app.db.
                if (name != null && config.useNoBackupDirectory) {
                    val context: Context = config.context
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, name).absolutePath
                    // false is passed for useNoBackupDirectory because the directory choice is
                    // already applied to the path.
                    helper = FrameworkSQLiteOpenHelperFactory().create(
                        SupportSQLiteOpenHelper.Configuration(
                            config.context, absolutePath,
                            config.callback, false, config.allowDataLossOnRecovery
                        )
                    )
                } else {
                    helper = FrameworkSQLiteOpenHelperFactory().create(
                        SupportSQLiteOpenHelper.Configuration(
                            config.context, name,
                            config.callback, false, config.allowDataLossOnRecovery
                        )
                    )
                }
                // The helper is returned as built; nothing here opens the database.
                helper
            }

            8 -> {
                (list as FileSource).execute()
                Unit
            }

            9 -> {
                val fragment: ShortPlayFragment? = (list as PSShortPlayListFragment).shortPlayFragment
                // If the list fragment has no short-play fragment yet, nothing starts.
                fragment?.startPlay()
                Unit
            }

            // Returns the generator's next value as a String.
            10 -> (list as UuidGenerator).next().toString()

            11 -> {
                (list as (() -> Unit)?)?.invoke()
                Unit
            }

            12 -> {
                val body = JSONObject()
                val book: Book? = ReadBook.book
                // No open book, or a null id, sends bookId 0.
                body.put("bookId", book?.id?.toInt() ?: 0)

                // The body is the JSON text, e.g. {"bookId":42}, sent as application/json.
                val read_hash: RequestBody =
                    body.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val memory = ApiClient.get().getService(BookApi::class.java)
                val call: FMCall<MSApiResponse<Any>> = memory.reportReadProgress(read_hash)
                // onSuccess is empty, so the response is not used.
                call.request(object : FMCallBack<MSApiResponse<Any>>() {
                    override fun onSuccess(data: MSApiResponse<Any>?) {}
                })
                Unit
            }

            13 -> {
                val view = list as ReadView
                // Deferred to the view's message queue rather than run now: the page is drawn
                // again.
                view.post { view.upContent() }
            }

            14 -> {
                // Observers of "notify_video_id" receive the info 600 ms later; a null element is
                // allowed through.
                LiveEventBus.get<ReferrerInfo>("notify_video_id")
                    .postDelay(list as ReferrerInfo?, 600L)
                Unit
            }

            25 -> {
                val dao = list as VoVideInfo
                // Any exception, including from the insert, is printed and swallowed, so the
                // branch still returns Unit.
                try {
                    val vo = VoVideoDetail(dao.id)
                    // lastTime is in seconds: lastTime 3600 expires one hour from now, and null
                    // expires immediately.
                    vo.expireTime = System.currentTimeMillis() + (dao.lastTime ?: 0L) * 1000
                    vo.json = JsonUtils.toJson(dao)
                    // The current language is stored with the cached detail.
                    vo.languageCode = LanguageManager.getInstance().getCurrentLanguage()
                    appDb.getVideoDetailDao().insertDetail(vo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            24 -> {
                val model = list as VoEpisodeInfo
                // Type 1 resets progress by tvId and episodeNum; any other type resets by svId
                // with 0 as the second key, and null ids become 0.
                if (model.videoType == 1) {
                    val playEpisodeHistoryDao: PlayEpisodeHistoryDao = appDb.getPlayEpisodeHistoryDao()
                    playEpisodeHistoryDao.updatePlayProgress(
                        model.tvId ?: 0,
                        model.episodeNum ?: 0,
                        0L
                    )
                } else {
                    val playEpisodeHistoryDao: PlayEpisodeHistoryDao = appDb.getPlayEpisodeHistoryDao()
                    playEpisodeHistoryDao.updatePlayProgressByKeyInt2(
                        model.svId ?: 0,
                        0,
                        0L
                    )
                }
                Unit
            }

            // The first read runs the lazy initializer; later reads return the cached result.
            15 -> (list as Lazy<*>).value

            // Returns whatever format() produces for the page.
            23 -> (list as TextPage).format()

            17 -> (list as Lazy<*>).value

            18 -> {
                (list as LifecycleOwner).let {
                    // The owner is passed to the observer as well as having it registered on its
                    // lifecycle.
                    it.lifecycle.addObserver(ActivityLifecycleObserver(it))
                }
                Unit
            }

            // Returns the acquired statement; the caller hands it back to release when done.
            19 -> {
                (list as SharedSQLiteStatement).acquire()
            }

            // 90% of one display frame, in milliseconds
            20 -> {
                val context = (list as SkeletonLayout).context
                val windowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                // Without a window manager or display, 60 Hz is assumed.
                val refreshRate = windowManager?.defaultDisplay?.refreshRate ?: 60f
                // 60 Hz gives 1000/60*0.9 = 15.0 and returns 15; 120 Hz gives 7.5, which toLong
                // truncates to 7.
                val j = 1000f / refreshRate * 0.9f
                j.toLong()
            }

            21 -> {
                val params = list as GradientParams
                // The angle is in degrees; the gradient runs from the origin to (cos·length,
                // sin·length), so angle 90 with length 200 ends near (0, 200), a vertical
                // gradient.
                val radians = Math.toRadians(params.angle.toDouble()).toFloat().toDouble()
                val cosine = cos(radians).toFloat()
                val length = params.length
                val endY = sin(radians).toFloat() * length
                // With null positions the three colors are spread evenly, placing centerColor at
                // the midpoint; CLAMP extends the edge color past both ends.
                val colors = intArrayOf(params.edgeColor, params.centerColor, params.edgeColor)
                LinearGradient(
                    0f, 0f, cosine * length, endY,
                    colors, null,
                    Shader.TileMode.CLAMP
                )
            }

            // A RecyclerView with no adapter fails at this non-null cast.
            22 -> {
                ((list as RecyclerView).adapter as RecyclerView.Adapter<*>).notifyDataSetChanged()
                Unit
            }

            16 -> {
                // Nothing happens unless the config holds a coin task of type 5.
                val doc: VoCoinTask? = SysConfigManager.getInstance().getTaskByType(5)
                if (doc != null) {
                    val activity = list as RewardListActivity
                    val presenter = activity.getViewModel() as RewardViewModel
                    val text = activity.resources.getString(R.string.profile_turn_on_notifications)
                    // Claims that task's coins, passing the localized notification text and type
                    // 5.
                    presenter.requestReceiveCoins(text, doc.coins, 5)
                }
                Unit
            }

            // Runs the Runnable synchronously on the calling thread.
            26 -> {
                (list as Runnable).run()
                Unit
            }

            else -> {
                // Handles every itemId not matched above: WorkManager cancels its scheduled jobs,
                // resets the scheduled state and schedules the eligible work again.
                (list as WorkManagerImpl).rescheduleEligibleWork()
                Unit
            }
        }
    }
}
