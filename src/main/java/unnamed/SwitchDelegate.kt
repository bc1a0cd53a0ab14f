/*
 * One object implements many unrelated callback interfaces; a constructor fixes kind and target,
 * and each callback casts target to the type it needs and forwards to it. Callbacks with several
 * cases branch on kind, while the rest ignore it. Nothing is shared between calls beyond these two
 * fields, which never change. A kind paired with the wrong target only fails as a
 * ClassCastException when that callback runs. send stands apart as a full HTTP POST that turns
 * each outcome into a BackendResponse.
 */
package unnamed

import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener as TouchExplorationListener
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments as ViewCommandArgs
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime as PlaybackEventTime
import androidx.media3.exoplayer.source.LoadEventInfo as LoadInfo
import androidx.media3.exoplayer.source.MediaLoadData as LoadData
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.common.collect.ImmutableList
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.obnotra.velrotor.read.fragment.ChapterListFragment
import com.velrotor.kt.common.manger.BillingClientLifecycle
import com.obnotra.velrotor.read.model.ReadBook as ReaderState
import com.obnotra.velrotor.videoplayer.dialog.DetailsEpisodeBottomSheetDialog
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.ss.mediakit.downloader.AVMDLResponse
import com.ss.mediakit.medialoader.AVMDLCopyOperation
import com.ss.mediakit.medialoader.AVMDLDataLoader
import com.ss.mediakit.medialoader.AVMDLLog
import com.ss.mediakit.net.AVMDLCustomHTTPDNSParser
import com.ss.mediakit.net.AVMDLDNSParser
import j.drama.play.jowosdk.entity.response.InitResponse
import j.drama.play.jowosdk.sdk.Callback
import j.drama.play.jowosdk.sdk.Result
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Shared callback object: `kind` selects the behaviour and `target` holds the captured value.
class SwitchDelegate : AVMDLLog.LogMessageSupplier, OnSuccessListener<Any?>, Callback<Any?>, ActivityResultHandler, ProductDetailsResponseListener, TouchExplorationListener, ItemClickListener, SuccessContinuation<Any?, Any?>, ObjectConstructor<Any?>, FutureResolver, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, ListenerEvent, TrackInfoFactory, ViewCommand {
	/**
	 * Fixed at construction; only callbacks with more than one case read it.
	 */
	val kind: Int

	/**
	 * The only captured value; each callback casts it to the type its branch expects.
	 */
	val target: Any?

	constructor(eventTime: PlaybackEventTime, loadInfo: LoadInfo, loadData: LoadData, error: IOException, wasCanceled: Boolean) {
		this.kind = 24
		this.target = loadData
	}

	constructor(eventTime: PlaybackEventTime, target: Any?, kind: Int) {
		this.kind = kind
		this.target = target
	}

	/**
	 * Fixes kind 21, for which invoke changes nothing; the value argument is dropped.
	 */
	constructor(eventTime: PlaybackEventTime, target: Any?, value: Long) {
		this.kind = 21
		this.target = target
	}

	constructor(target: Any?, kind: Int) {
		this.kind = kind
		this.target = target
	}

	/**
	 * Makes one TrackCandidate per track, pairing each track index with the same entry of
	 * supports, so supports needs at least trackSet.length entries; target must be
	 * SelectionParameters.
	 */
	override fun buildTracks(i: Int, trackSet: TrackSet, supports: IntArray): ImmutableList<*> {
		val builder = ImmutableList.builder<TrackCandidate>()
		val length = trackSet.length
		for (index in 0 until length) {
			builder.add(TrackCandidate(
				i,
				trackSet,
				index,
				target as SelectionParameters,
				supports[index]
			))
		}
		return builder.build()
	}

	/**
	 * The completer is finished by AtomicCancellationException once the QueueKt target completes;
	 * the returned string is only the future's label.
	 */
	override fun asListenableFuture(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
		val deferred = target as QueueKt
		val handler = AtomicCancellationException(completer, deferred)
		deferred.invokeOnCompletion(handler)
		return "Deferred.asListenableFuture"
	}

	@kotlin.jvm.Throws(
		IOException::class
	)
	/**
	 * POSTs the LogBatch as gzip-compressed JSON to request.url. Failures while writing become a
	 * 500 or 400 response instead of an exception, 301/302/307 return the Location header, and 200
	 * returns the server's nextRequestMillis.
	 */
	fun send(request: BackendRequest): BackendResponse {
		val backend = target as TransportBackend
		val tag = TransportLog.getTag("CctTransportBackend")
		if (Log.isLoggable(tag, 4)) {
			Log.i(tag, String.format("Making request to: %s", (request.url as URL)))
		}
		val httpURLConnection = ((request.url as URL).openConnection() as HttpURLConnection)
		// 30-second connect timeout; the read timeout comes from the backend target.
		httpURLConnection.connectTimeout = 30000
		httpURLConnection.readTimeout = backend.readTimeout
		httpURLConnection.doOutput = true
		// Redirects are not followed, so the 301/302/307 branch below can hand the Location back
		// to the caller.
		httpURLConnection.instanceFollowRedirects = false
		httpURLConnection.requestMethod = "POST"
		httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
		// Declares the gzip wrapping applied to the body below.
		httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
		httpURLConnection.setRequestProperty("Content-Type", "application/json")
		httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
		if (request.apiKey != null) {
			httpURLConnection.setRequestProperty("X-Goog-Api-Key", request.apiKey as String)
		}
		try {
			// Closing the gzip stream through use completes the compressed body before
			// responseCode is requested.
			httpURLConnection.outputStream.use { outputStream ->
				GZIPOutputStream(outputStream).use { gZIPOutputStream ->
					backend.encoder.encode(
						request.body as LogBatch,
						BufferedWriter(OutputStreamWriter(gZIPOutputStream))
					)
				}
			}
		} catch (e: ConnectException) {
			// A refused or unresolved connection reports 500 with no redirect and 0
			// nextRequestMillis.
			TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
			return BackendResponse(500, null, 0L)
		} catch (e: UnknownHostException) {
			TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
			return BackendResponse(500, null, 0L)
		} catch (e: EncodingException) {
			TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
			return BackendResponse(400, null, 0L)
		} catch (e: IOException) {
			TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
			return BackendResponse(400, null, 0L)
		}
		// Reading responseCode waits for the reply; an I/O failure here is thrown to the caller
		// rather than mapped to a code.
		val responseCode = httpURLConnection.responseCode
		val statusTag = TransportLog.getTag("CctTransportBackend")
		if (Log.isLoggable(statusTag, 4)) {
			Log.i(statusTag, String.format("Status Code: %d", responseCode))
		}
		TransportLog.debug(
			"CctTransportBackend",
			"Content-Type: %s",
			httpURLConnection.getHeaderField("Content-Type")
		)
		TransportLog.debug(
			"CctTransportBackend",
			"Content-Encoding: %s",
			httpURLConnection.getHeaderField("Content-Encoding")
		)
		// Any code other than a redirect or 200, such as 404, returns at once with no body read
		// and 0 nextRequestMillis.
		if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
			if (responseCode != 200) {
				return BackendResponse(responseCode, null, 0L)
			}
			return httpURLConnection.inputStream.use { inputStream ->
				val responseStream: InputStream
				// Decompresses only when the server declares gzip; any other or missing encoding
				// is parsed straight from the connection stream.
				val equals = "gzip" == httpURLConnection.getHeaderField(
					"Content-Encoding"
				)
				responseStream = if (equals) {
					GZIPInputStream(inputStream)
				} else {
					inputStream
				}
				// nextRequestMillis parsed from the JSON body becomes the response's third field.
				responseStream.use { stream ->
					BackendResponse(
						responseCode, null, LogResponse.fromJson(BufferedReader(
							InputStreamReader(stream)
						)).nextRequestMillis
					)
				}
			}
		} else {
			return BackendResponse(
				responseCode, URL(httpURLConnection.getHeaderField("Location")),
				0L
			)
		}
	}

	/**
	 * Constructor.newInstance() is called with no arguments, so kind 14 only works when the target
	 * constructor takes no parameters.
	 */
	override fun construct(): Any? {
		return when (kind) {
			// Kind 14 builds from a Constructor; every other kind treats target as a Class, which
			// Gson's own constructor lookup builds.
			14 -> (target as Constructor<*>).newInstance()
			else -> ConstructorConstructor(emptyMap(), true, emptyList()).get(TypeToken.get(target as Class<*>)).construct()
		}
	}

	/**
	 * Kind 12 serves the chapter list, 20 the episode range tabs and 27 the bottom sheet tabs; any
	 * other kind goes to the home fragment's tabs.
	 */
	override fun onItemClick(adapter: QuickAdapter, view: View, position: Int) {
		when (kind) {
			12 -> {
				LiveEventBus.get<Boolean>("chapterListChanged").post(true)
				val chapterListAdapter = (target as ChapterListFragment).chapterListAdapter
				// getOrNull and the null chapterNo check turn an out-of-range position into a
				// no-op, though the change notice above is already posted.
				val bookChapter = chapterListAdapter.items.getOrNull(position) as BookChapter?
				bookChapter?.chapterNo?.let { chapterNo ->
					ReaderState.instance.selectChapter(chapterNo)
				}
			}
			20 -> {
				val panel = target as EpisodePanel
				panel.isTabClicked = true
				panel.episodeNumTabAdapter.setSelected(position)
				// The first episode is position times 30: tab 2 scrolls to 60.
				val firstEpisode = position * 30
				panel.rvEpisodes.post(ScrollToEpisodeTask(firstEpisode, panel, 2))
			}
			27 -> (target as DetailsEpisodeBottomSheetDialog).selectEpisodeTab(position)
			else -> (target as DramaHomeFragment).onTabSelected(position)
		}
	}

	/**
	 * Kinds 0 and 1 each cast target to their own type; any other kind treats it as an
	 * AVMDLResponse.
	 */
	override fun get(): String {
		return when (kind) {
			0 -> AVMDLDNSParser.c(target as AVMDLCustomHTTPDNSParser)
			1 -> AVMDLDataLoader.a(target as AVMDLCopyOperation)
			else -> AVMDLResponse.b(target as AVMDLResponse)
		}
	}

	override fun handle(provider: Provider<Any?>) {
		CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
	}

	/**
	 * Kind 21 leaves the collector unchanged, 22 adds buffer counts, 23 stores the playback error
	 * and any other kind, such as 24 from the load-error constructor, records the load's data
	 * type.
	 */
	override fun invoke(obj: Any) {
		val collector = obj as MetricsCollector
		if (kind != 21) {
			if (kind != 22) {
				if (kind != 23) {
					collector.ioErrorType = (target as LoadData).dataType
				} else {
					collector.pendingError = target as PlaybackException
				}
			} else {
				// Counts accumulate across calls: 3 dropped buffers followed by 2 more gives 5.
				collector.droppedFrames += (target as DecoderStats).droppedBuffers
				collector.playedFrames += (target as DecoderStats).renderedBuffers
			}
		}
	}

	/**
	 * Kind 6 hands the data on only for result code -1 (Activity.RESULT_OK) and clears
	 * pendingRequest for any other code; other kinds only log the code, or that the result was
	 * null.
	 */
	override fun onActivityResult(any: Any?) {
		if (kind != 6) {
			val tag = (target as ActivityResultLogger).tag
			if (any == null) {
				LogUtil.logError(tag, "result is null")
			} else {
				val result = any as ResultData
				LogUtil.logError(tag, "result.resultCode===", result.resultCode)
			}
		} else {
			val host = target as ResultHost
			val result = any as ResultData
			if (result.resultCode == -1) {
				host.dispatchResult(result.data)
			} else {
				host.pendingRequest = null
			}
		}
	}

	override fun onProductDetailsResponse(billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult) {
		// Only response code 0 (OK) hands the details on; every other code is dropped without a
		// callback.
		if (billingResult.responseCode == 0) {
			val manager = target as BillingClientLifecycle
			manager.onProductDetails(queryProductDetailsResult)
		}
	}

	/**
	 * UpdateCheckRunnable builds kind 3 around its AppUpdateResultHandler, so that handler must be
	 * an UpdateInfoCallback; every other kind needs a SuccessCallback.
	 */
	override fun onSuccess(obj: Any?) {
		if (kind != 3) {
			(target as SuccessCallback).invoke(obj)
		} else {
			(target as UpdateInfoCallback).invoke(obj)
		}
	}

	/**
	 * Only for a non-editable dropdown: the end icon becomes not important for accessibility (2)
	 * while touch exploration is on, and important (1) when it is off.
	 */
	override fun onTouchExplorationStateChanged(z: Boolean) {
		val delegate = target as DropdownIconDelegate
		val autoCompleteTextView = delegate.autoCompleteTextView
		if (autoCompleteTextView != null && !TextInputUtils.isEditable(autoCompleteTextView)) {
			delegate.endIconView.setImportantForAccessibility(if (z) 2 else 1)
		}
	}

	/**
	 * The drag handle's own action decides whether the command counts as handled; args are
	 * ignored.
	 */
	override fun perform(view: View, args: ViewCommandArgs?): Boolean {
		return (target as BottomSheetDragHandleView).b()
	}

	/**
	 * A null result, a nonzero code or null data counts as failure and posts InitResultTask kind 2
	 * on the UI thread; success posts kind 1. With a null target both paths still log.
	 */
	override fun result(result: Result<Any?>?) {
		val listener = target as InitListener?
		if (result == null || result.code != 0 || result.data == null) {
			if (listener != null) {
				UiThread.post(InitResultTask(listener, 2))
			}
			// Uses a fixed failure message when result itself is null.
			LogUtil.logInfo("initJOWOSdk", "message: " + (if (result != null) result.message else "App init failed."))
			return
		} else {
			if (listener != null) {
				UiThread.post(InitResultTask(listener, 1))
			}
			LogUtil.logInfo("initJOWOSdk", " App init success  userId:" + (result.data as InitResponse).userId)
			return
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun then(
		obj: Any?
	): Task<Any?> {
		// Success continuation: kind is ignored, and the task built from the FetchResponse target
		// and the fetched ConfigContainer is returned.
		return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, obj as ConfigContainer) as Task<Any?>
	}

	@Suppress("UNCHECKED_CAST")
	override fun then(task: Task<Any?>): Any? {
		return if (kind != 18) {
			CrashlyticsWorker.e(target as SuccessContinuation<Any?, Any?>, task)
		} else {
			CrashlyticsWorker.d(target as Runnable, task)
		}
	}
}
