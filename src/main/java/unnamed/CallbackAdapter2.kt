/*
 * Adapts many unrelated callback interfaces onto one class. An instance keeps only a target object
 * and an integer kind, and each callback method casts target to the type it needs and forwards the
 * call, with kind picking the branch where one method serves several callers. Target must match
 * the method that will be called, otherwise the cast throws ClassCastException. The longest path,
 * onFileReady, parses a weights file into tensors, renames them and builds an MlModel, then hands
 * the model with each asset to a ShakeListener, downloading the asset's rule file first when
 * needed.
 */
package unnamed

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult as ResultPayload
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat as ViewCompatHelper
import androidx.core.view.inputmethod.InputContentInfoCompat as ContentInfoWrapper
import androidx.media3.common.Format as MediaFormatInfo
import androidx.media3.common.MediaMetadata as MediaMetadataInfo
import androidx.media3.common.Metadata as MetadataInfo
import androidx.media3.common.Player.Listener as PlaybackEventListener
import androidx.media3.common.TrackSelectionParameters as TrackSelectionParams
import androidx.media3.common.text.CueGroup as CueGroupInfo
import androidx.media3.common.util.ParsableByteArray as ParsableBuffer
import androidx.media3.common.util.Util as MediaUtil
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil as CodecUtil
import androidx.media3.extractor.CeaUtil as SeiUtil
import androidx.media3.extractor.FlacStreamMetadata as StreamMetadata
import com.facebook.appevents.internal.FileDownloadTask as FileDownloader
import com.facebook.appevents.ml.Utils as SdkUtils
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager as FirebaseManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.velrotor.kt.core.datamanger.bean.VoLanguageCode
import com.obnotra.velrotor.profile.activity.LanguageSettingActivity
import com.obnotra.velrotor.profile.activity.RewardListActivity
import com.obnotra.velrotor.profile.fragment.ProfileFragment
import com.obnotra.velrotor.read.beans.VoRank
import com.obnotra.velrotor.read.widget.ReadHomeRankingListLayout
import com.ss.mediakit.medialoader.AVMDLLog
import com.ss.mediakit.net.HTTPDNSHosts
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import org.json.JSONObject

/**
 * kind matters only in onItemClick, get, invoke, onActivityResult and run; the other methods
 * ignore it.
 */
class CallbackAdapter2(val target: Any?, val kind: Int) :
    EventTransformer,
    Invokable,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    LongMapper,
    SeiMessageConsumer,
    ResultCallback,
    AVMDLLog.LogMessageSupplier,
    OnSuccessListener<Any?>,
    IoRunnable,
    OnItemClickListener,
    CodecMatcher,
    FileReadyListener,
    Deferred.DeferredHandler<Any> {

    /**
     * Download-finished callback: target must be the list of assets that need the model. If
     * parsing or construction yields null, no asset is processed.
     */
    override fun onFileReady(file: File) {
        val slaves = target as ArrayList<AssetRequest>
        // Weights file layout: 4-byte little-endian header length, JSON header of tensor shapes, then float data
        val weights: HashMap<String, FloatTensor>? = if (!CrashGuard.isCrashing(SdkUtils::class.java)) {
            try {
                run parse@{
                    val fileInputStream = FileInputStream(file)
                    val available = fileInputStream.available()
                    val dataInputStream = DataInputStream(fileInputStream)
                    // available() is taken as the file length, so the whole file is read into one
                    // array before any parsing.
                    val bArr = ByteArray(available)
                    dataInputStream.readFully(bArr)
                    dataInputStream.close()
                    // A file shorter than 4 bytes, or one whose declared header length runs past
                    // the end, gives null.
                    if (available >= 4) {
                        val wrap = ByteBuffer.wrap(bArr, 0, 4)
                        wrap.order(ByteOrder.LITTLE_ENDIAN)
                        val i = wrap.int
                        if (available >= i + 4) {
                            val jSONObject = JSONObject(String(bArr, 4, i, Charsets.UTF_8))
                            val keys = jSONObject.names()
                            val length = keys.length()
                            val strArr = arrayOfNulls<String>(length)
                            for (i2 in 0 until length) {
                                strArr[i2] = keys.getString(i2)
                            }
                            // Keys are sorted, so tensor blocks are read in alphabetical key
                            // order, and the blocks in the file must follow that order.
                            strArr.sort()
                            val hashMap = HashMap<String, FloatTensor>()
                            // i3 is the running end offset of tensor data, and it starts right
                            // after the header.
                            var i3 = i + 4
                            for (i4 in 0 until length) {
                                val str = strArr[i4]
                                if (str != null) {
                                    val jSONArray = jSONObject.getJSONArray(str)
                                    val length2 = jSONArray.length()
                                    val iArr = IntArray(length2)
                                    var i5 = 1
                                    for (i6 in 0 until length2) {
                                        val i7 = jSONArray.getInt(i6)
                                        iArr[i6] = i7
                                        i5 *= i7
                                    }
                                    // Each tensor takes the product of its dimensions in floats, 4
                                    // bytes each. For example, header length 20 and a first key
                                    // with shape [2,3] gives 6 floats, or 24 bytes, at offsets 24
                                    // to 47, and i3 becomes 48.
                                    val i8 = i5 * 4
                                    i3 += i8
                                    // A tensor that would run past the end makes the whole parse
                                    // return null rather than a partial map.
                                    if (i3 > available) {
                                        return@parse null
                                    }
                                    val allocateDirect = ByteBuffer.wrap(bArr, i3 - i8, i8)
                                    allocateDirect.order(ByteOrder.LITTLE_ENDIAN)
                                    val az = FloatTensor(iArr)
                                    // Copies i5 little-endian floats into the tensor's own data
                                    // array.
                                    allocateDirect.asFloatBuffer().get(az.data, 0, i5)
                                    hashMap[str] = az
                                }
                            }
                            hashMap
                        } else null
                    } else null
                }
            } catch (ex: Exception) {
                null
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(SdkUtils::class.java, th)
                null
            }
        } else null
        val renamedWeights: HashMap<String, FloatTensor>? = if (weights != null) {
            run rename@{
                val result = HashMap<String, FloatTensor>()
                // Aliases come from MlModel.keyAliases unless CrashGuard marks MlModel as
                // crashing.
                val keyAliases = if (!CrashGuard.isCrashing(MlModel::class.java)) {
                    try {
                        MlModel.keyAliases
                    } catch (th2: Throwable) {
                        CrashGuard.handleThrowable(MlModel::class.java, th2)
                        null
                    }
                } else null
                for ((key, value) in weights) {
                    var str2 = key
                    // A key that has an alias is stored under the alias, and an alias value of
                    // null aborts the rename with null. Keys without an alias keep their name.
                    if (keyAliases!!.containsKey(key)) {
                        str2 = keyAliases[key] ?: return@rename null
                    }
                    result[str2] = value
                }
                result
            }
        } else null
        val model = if (renamedWeights != null) {
            try {
                // Construction errors are swallowed and leave model null.
                MlModel(renamedWeights)
            } catch (e: Exception) {
                null
            }
        } else null

        if (model != null) {
            for (asset in slaves) {
                // Each asset's rule file lives in the ML directory under a name derived from its
                // useCase and priority.
                val key = Messages.appendTail(StringBuilder().append(asset.useCase).append('_'), asset.priority, "_rule")
                val r1 = ShakeListener(21, asset, model)
                val file2 = File(SdkUtils.getMlDir(), key)
                val str3 = asset.cacheKey
                // The file is downloaded only when the asset has a cacheKey and the file is
                // missing. Otherwise the listener is called directly with the local path, which
                // may not exist when cacheKey is null.
                if (str3 != null && !file2.exists()) {
                    FileDownloader(str3, file2, r1).execute(*arrayOf<String>())
                } else r1.onFileReady(file2)
            }
        }
    }

    /**
     * Forwards a session event to EventGDTLogger.a, with target as the logger.
     */
    override fun apply(obj: Any?): Any? {
        return EventGDTLogger.a(target as EventGDTLogger, obj as SessionEvent)
    }

    /**
     * Hands the SEI buffer at timestamp j to CeaUtil, together with the target's outputs.
     */
    override fun onUpdate(j: Long, j2: ParsableBuffer) {
        SeiUtil.consume(j, j2, (target as SeiOutputHolder).outputs)
    }

    /**
     * Converts a time in microseconds to a sample index and clamps it to the stream's range. For
     * example, 2,000,000 µs at 44100 Hz gives 88200, and any index past the end becomes
     * totalSamples - 1.
     */
    override fun apply2(j: Long): Long {
        val metadata = target as StreamMetadata
        return MediaUtil.constrainValue(j * metadata.sampleRate / 1000000, 0, metadata.totalSamples - 1)
    }

    /**
     * Wraps committed content from an input method as a receive-content payload and offers it to
     * the target edit text. Returns true only when the view consumed all of it, since
     * performReceiveContent returns the unconsumed remainder or null.
     */
    fun onCommitContent(x: SearchActivityDelegate, i: Int, bundle: Bundle?): Boolean {
        var bundle = bundle
        val i2 = Build.VERSION.SDK_INT
        // On API 25+ with the low flag bit set, read permission for the content is requested
        // first, and if that fails the commit is refused. The caller's bundle is copied before the
        // content info is added, so the original is not modified.
        if (i2 >= 25 && (i and 1) != 0) {
            try {
                (x.target as ContentInfoWrapper).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val a = (x.target as ContentInfoWrapper).unwrap() as Parcelable?
            bundle = if (bundle == null) {
                Bundle()
            } else {
                Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", a)
        }

        val info = x.target as ContentInfoWrapper
        val clip = ClipData(info.getDescription(), ClipData.Item(info.getContentUri()))
        val builder: ContentBuilder
        // API 31+ uses the platform builder; older versions fill a legacy builder by hand with the
        // same clip and source.
        if (i2 >= 31) {
            builder = PlatformContentBuilder(clip, 2)
        } else {
            val legacy = LegacyContentBuilder()
            builder = legacy
            legacy.clip = clip
            legacy.source = 2
        }
        builder.setLinkUri(info.getLinkUri())
        builder.setExtras(bundle)
        val payload = builder.build()

        return ViewCompatHelper.performReceiveContent(target as AppCompatEditText, payload) == null
    }

    override fun onItemClick(adapter: BaseListAdapter, view: View, position: Int) {
        val b = this.target
        // Kind 22 handles a tap in the language list; any other kind treats target as a ranking
        // layout.
        if (this.kind == 22) {
            val languageSettingActivity = b as LanguageSettingActivity
            // Stores the tapped language and marks its code in the adapter, so the list redraws
            // with the new selection.
            languageSettingActivity.selectedLanguage =
                languageSettingActivity.languageAdapter!!.items.getOrNull(position) as VoLanguageCode?
            val languageAdapter = languageSettingActivity.languageAdapter
            if (languageAdapter != null) {
                val languageCode = (languageAdapter.items.getOrNull(position)!! as VoLanguageCode).languageCode
                languageAdapter.selectedLanguageCode = languageCode
                languageAdapter.notifyDataSetChanged()
            }
        } else {
            val layout = b as ReadHomeRankingListLayout
            val rankAdapter = layout.rankListAdapter
            if (rankAdapter != null) {
                // A position with no rank is ignored. Otherwise the child list is replaced with
                // that rank's data and the rank list highlight moves to the tapped row.
                val rank = rankAdapter.items.getOrNull(position) as VoRank?
                if (rank != null) {
                    layout.selectedIndex = position
                    val bookAdapter = layout.rankingChildDataAdapter
                    if (bookAdapter != null) {
                        bookAdapter.submitList(rank.data)
                    }
                    val rankListAdapter = layout.rankListAdapter
                    if (rankListAdapter != null) {
                        rankListAdapter.selectedPosition = position
                        rankListAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Kind 13 passes target as the hosts object to HTTPDNSHosts.b; other kinds pass target as an
     * Error to HTTPDNSHosts.a.
     */
    override fun get(): String {
        if (kind == 13) {
            return HTTPDNSHosts.b(target as HTTPDNSHosts)
        } else {
            return HTTPDNSHosts.a(target as com.ss.mediakit.net.Error)
        }
    }

    /**
     * Forwards the resolved provider to RemoteConfigDeferredProxy.a, with target as the
     * Crashlytics remote-config listener.
     */
    override fun handle(provider: Provider<Any>) {
        RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
    }

    /**
     * Replays one stored player event to a listener. Kinds 2 to 5 each pick an event, and every
     * other kind delivers target as metadata.
     */
    override fun invoke(obj: Any?) {
        val listener = obj as PlaybackEventListener
        if (this.kind == 2) {
            listener.onMediaMetadataChanged(this.target as MediaMetadataInfo)
        } else if (this.kind == 3) {
            listener.onTrackSelectionParametersChanged(this.target as TrackSelectionParams)
        } else if (this.kind == 4) {
            listener.onCues(this.target as CueGroupInfo)
        } else if (this.kind != 5) {
            listener.onMetadata(this.target as MetadataInfo)
        } else {
            // Kind 5 reads the media metadata from the held player at call time, not from a stored
            // value.
            listener.onMediaMetadataChanged((this.target as PlayerStateHolder).player.mediaMetadata)
        }
    }

    /**
     * Scores a codec for the target format. The score is 1 when the codec's MIME type equals the
     * format's sample MIME type or its alternative codec MIME type, and the format is both
     * functionally supported and supported; otherwise it is 0.
     */
    override fun match(obj: Any?): Int {
        var z: Boolean
        val codecInfo = obj as CodecInfo
        val format = this.target as MediaFormatInfo
        val str = format.sampleMimeType
        val str3 = codecInfo.mimeType
        if (!str3.equals(str) && !str3.equals(CodecUtil.getAlternativeCodecMimeType(format))) {
            z = false
        } else {
            z = true
        }
        return if (!z || !codecInfo.isFormatFunctionallySupported(format) || !codecInfo.isFormatSupported(format))
            0
        else 1
    }

    /**
     * Handles a sign-in activity result for three screens chosen by kind: 12, 25 and any other
     * kind. Result code -1 (RESULT_OK) passes the returned data to the Google sign-in client with
     * a screen-specific callback. Any other code clears the screen's pending state, or for kind 25
     * only logs a warning.
     */
    override fun onActivityResult(obj: Any?) {
        val androidGoogleSignInManager = UserManager
        if (this.kind == 12) {
            val result = obj as ResultPayload
            val controller = this.target as ActivityResultRegistrar
            if (result.resultCode == -1) {
                val androidGoogleSignInClient = androidGoogleSignInManager.instance
                androidGoogleSignInClient.handleGoogleLoginResult(result.data, SearchActivityDelegate(controller, 14))
            } else {
                controller.cache = null
            }
        } else if (this.kind != 25) {
            val result = obj as ResultPayload
            val rewardListActivity = this.target as RewardListActivity
            if (result.resultCode == -1) {
                androidGoogleSignInManager.instance.handleGoogleLoginResult(result.data, RewardLoginCallback(rewardListActivity))
            } else {
                rewardListActivity.pendingAction = null
            }
        } else {
            val result = obj as ResultPayload
            val profileFragment = this.target as ProfileFragment
            if (result.resultCode == -1) {
                androidGoogleSignInManager.instance.handleGoogleLoginResult(result.data, TaggedHandler(profileFragment, 6))
            } else {
                LogUtil.logWarning("ProfileFragment", "Google登录被取消")
            }
        }
    }

    /**
     * Notifies every registered init listener when the task finishes, whether it succeeded or
     * failed; the task result is never read.
     */
    override fun onComplete(task: Task<Any?>) {
        val manager = this.target as FirebaseManager
        LogUtil.logInfo("FirebaseManager", "onComplete: ")
        val listeners = manager.initListeners
        if (!listeners.isEmpty()) {
            listeners.forEach { it.onInitComplete() }
        }
    }

    override fun onSuccess(obj: Any?) {
        // Every kind wraps a one-argument callback that receives the result
        (this.target as Function1<Any?, Any?>).invoke(obj)
    }

    @Throws(IOException::class)
    override fun run() {
        // Kind 20 closes the target resource; other kinds treat target as a response dispatch.
        if (this.kind == 20) {
            (this.target as ClosableResource).close()
        } else {
            val problem = this.target as ResponseDispatch
            val obj: ResponseState = problem.request
            // The compare-and-set from state 1 to 4 lets onResponseStarted fire only for the call
            // that wins that transition, so repeated runs do not report the start twice.
            if (obj.state.compareAndSet(1, 4)) {
                problem.callback.onResponseStarted(obj, obj.responseInfo)
            }
        }
    }

    /**
     * Continuation step that defers to FirebaseRemoteConfig.e with the stored task and the
     * finished one.
     */
    override fun then(task: Task<Any?>): Any? {
        return FirebaseRemoteConfig.e(this.target as Task<*>, task)
    }
}
