/*
 * Returns one value, or runs one side effect, for each selector. The results include models,
 * reflected SQLite methods, configured Gson instances, a Handler, an OkHttp client and
 * rating-state updates. Each invoke reruns its branch, so a caller that wants a single instance
 * must cache the result. Reflective lookups give null instead of throwing, and branches with no
 * value return Unit.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.VoRateLocalData
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.ext.IntJsonDeserializer
import com.velrotor.kt.core.utils.ext.MapDeserializerDoubleAsIntFix
import com.velrotor.kt.core.utils.ext.StringJsonDeserializer
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.page.entities.column.ReviewColumn
import java.io.File
import java.lang.reflect.Method
import java.text.BreakIterator
import java.util.Locale
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.Cache
import okhttp3.OkHttpClient

class ServiceFactory(val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        var o: Any? = null
        // This is the primitive int class. It serves for the int parameters of beginTransaction
        // and for the Gson Int adapter.
        val c = Int::class.java
        return when (selector) {
            0 -> LoadingChangeModel()
            1 -> LoadingChangeModel()
            2 -> {
                try {
                    // Looks up the non-public getThreadSession method and makes it accessible. Any
                    // failure, including a method absent on this platform version, leaves null.
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.setAccessible(true)
                    o = declaredMethod
                }catch (e: Throwable){
                }
                o
            }
            3 -> {
                try {
                    // Resolves beginTransaction(int, listener, int, CancellationSignal) on the
                    // return type of the thread session method. The result is null when that
                    // method is absent or the lookup throws.
                    o = (SQLiteReflection.threadSessionMethod.value as? Method)
                        ?.getReturnType()
                        ?.getDeclaredMethod(
                            "beginTransaction",
                            c,
                            SQLiteTransactionListener::class.java,
                            c,
                            CancellationSignal::class.java
                        )
                }catch (e: Throwable){
                }
                o

            }
            4 -> {
                // Builds a Gson with custom deserializers for the map type, Int and String.
                // Untyped numbers are read as Long when integral and as Double otherwise, HTML
                // escaping is off and output is pretty-printed.
                GsonBuilder()
                    .registerTypeAdapter(MapTypeToken().type, MapDeserializerDoubleAsIntFix())
                    .registerTypeAdapter(c, IntJsonDeserializer())
                    .registerTypeAdapter(String::class.java, StringJsonDeserializer())
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .disableHtmlEscaping().setPrettyPrinting().create()
            }
            // Copies the shared Gson through newBuilder, so the result carries the same
            // configuration but is a separate instance.
            5 -> {
                (GsonHolder.primary.value as Gson).newBuilder().create()
            }
            6 -> {
                (GsonHolder.secondary.value as Gson).newBuilder().create()
            }
            7 -> {
                // From API 28, Handler.createAsync is public. Earlier versions call the hidden
                // constructor with an async flag reflectively. Only NoSuchMethodException falls
                // back to an ordinary Handler; other reflection failures propagate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Handler.createAsync(Coroutines.looper)
                } else {
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.java
                        ).newInstance(Coroutines.looper, null, true) as Handler
                    } catch (e: NoSuchMethodException) {
                        Handler(Coroutines.looper)
                    }
                }
            }
            8 -> {
                // Posts true on the upEditModeDelete event channel; the branch itself returns
                // Unit.
                LiveEventBus.get("upEditModeDelete").post(true)
            }
            9 -> {
            }
            10 -> {
            }
            11 -> {
            }
            12 -> {
                Gson()
            }
            13 -> {
                Gson()
            }
            14 -> {
                LoadingChangeModel()
            }
            15 -> {
                // Always throws IllegalStateException with this message.
                error("CompositionLocal LocalLifecycleOwner not present")
            }
            16 -> {
                UtilityHolder()
            }
            17 -> {
                // Wraps the builder with RetrofitUrlManager so the base URL can be switched at
                // runtime. It then adds a 10 MiB disk cache (10,485,760 bytes), two interceptors
                // and 20-second connect, read and write timeouts.
                val builderOkHttp = RetrofitUrlManager.getInstance().with(
                    OkHttpClient.Builder()
                )
                // If creating the cache fails, the exception is only printed and the client is
                // built without a cache.
                try {
                    builderOkHttp.cache(
                            Cache(
                                File(
                                    AppContext.get().getCacheDir(),
                                    "cxk_cache"
                                ),
                                10L * 1024 * 1024
                            )
                            )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Application interceptors run in the order they are added, so
                // SignatureInterceptor2 runs before CommonInterceptor.
                builderOkHttp.addInterceptor(SignatureInterceptor2())
                builderOkHttp.addInterceptor(CommonInterceptor())
                builderOkHttp.connectTimeout(
                    20,
                    TimeUnit.SECONDS
                )
                builderOkHttp.readTimeout(
                    20,
                    TimeUnit.SECONDS
                )
                builderOkHttp.writeTimeout(
                    20,
                    TimeUnit.SECONDS
                )
                builderOkHttp.build()
            }
            18 -> LoadingChangeModel()
            19 -> SubtitleManager2()
            20 -> LoadingChangeModel()
            21 -> LoadingChangeModel()
            22 -> LoadingChangeModel()
            23 -> {
                // Restores rating state. Two counters come from MMKV and default to 0 when a key
                // is absent or MMKV is unavailable; the local rating record is parsed from JSON.
                try {
                    // 加载 App 基础数据
                    RateConfigManager.pendingLoads = SPUtils.getMmkv()?.getInt("event_play_s", 0) ?: 0
                    RateConfigManager.failedLoads = SPUtils.getMmkv()?.getInt("event_play_e", 0) ?: 0

                    // 加载本地评分数据
                    val localData = SPUtils.getString("local_rate_data_key", "")
                    // An empty stored string means nothing has been saved yet. A null from
                    // fromJson then falls back to a fresh VoRateLocalData.
                    val localDataBean =
                        if (localData.isNotEmpty()) {
                            SPUtils.getGson().fromJson(localData, VoRateLocalData::class.java)
                        } else null
                    RateConfigManager.rateLocalData = localDataBean ?: VoRateLocalData()

                } catch (e: Exception) {
                    // On any exception, counters already assigned keep their values and the record
                    // is reset to a fresh one.
                    LogUtil2.logException(e)
                    RateConfigManager.rateLocalData = VoRateLocalData()
                }
            }
            24 -> {
                // 更新本地数据，评分五星
                if (RateConfigManager.rateLocalData == null) {
                    RateConfigManager.rateLocalData = VoRateLocalData()
                }
                RateConfigManager.rateLocalData?.rate = 5
                RateConfigManager.rateLocalData?.lastShowRateDialogTime = System.currentTimeMillis()

                // 更新本地存储中的数据
                RateConfigManager.rateLocalData?.let {
                    val localDataJson = SPUtils.getGson().toJson(it)
                    SPUtils.putString("local_rate_data_key", localDataJson)
                } ?: run {
                    SPUtils.putString("local_rate_data_key", "")
                }
            }
            // Works like branch 24 but only refreshes the last dialog time, leaving the rating
            // unchanged.
            25 -> {
                // 更新本地数据（更新弹出评分弹窗时间）
                if (RateConfigManager.rateLocalData == null) {
                    RateConfigManager.rateLocalData = VoRateLocalData()
                }
                RateConfigManager.rateLocalData!!.lastShowRateDialogTime = System.currentTimeMillis()

                // 更新本地存储中的数据
                RateConfigManager.rateLocalData?.let {
                    val localDataJson = SPUtils.getGson().toJson(it)
                    SPUtils.putString("local_rate_data_key", localDataJson)
                } ?: run {
                    SPUtils.putString("local_rate_data_key", "")
                }
            }
            26 -> {
            }
            27 -> {
                ReadBookConfig.load()
            }
            28 -> {
                // Returns a new word-boundary iterator for whatever locale is the default when
                // this call runs.
                BreakIterator.getWordInstance(Locale.getDefault())
            }
            else -> {
                // Every selector outside 0 to 28, negatives included, ends up here.
                ReviewColumn.create()
            }
        }
    }
}
