/*
 * Runs one of many unrelated posted tasks, chosen by the integer action code, on whatever thread
 * executes it. Each branch casts target and argument to the types that branch expects, so a code
 * paired with the wrong objects fails with a ClassCastException when run. Several branches change
 * shared state, such as static fields on EventHistory and ColorConverter and fields on player and
 * holder objects, so each runnable has to be posted to the thread that owns the state its branch
 * touches.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.ExoPlaybackException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.messaging.ImageDownload
import com.ss.ttvideoengine.log.EventSaver
import java.util.Arrays
import java.util.UUID

/**
 * Holds a dispatch code, the object acted on and an extra value; all three are fixed at
 * construction and only read in run.
 */
class DispatchRunnable3(@JvmField val action: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
	@Override
	override fun run() {
		// Starts true and is only changed and read by branch 22, where it tells updatePlaybackInfo
		// whether the position moved.
		var positionChanged = true
		when (action) {
			0 -> {
				val group: ViewGroup = target as ViewGroup
				// Clears the group only when its first child is the expected view, so a group
				// whose content was already replaced is left alone; an empty group is also left
				// untouched.
				if (group.getChildCount() > 0 && group.getChildAt(0) === argument as View?) {
					group.removeAllViews()
				}
			}
			1 -> {
				val state: AdMediaState = target as AdMediaState
				(argument as PlayerImpl).applyMediaState(state)
			}
			2 -> {
				val session: SessionHolder = target as SessionHolder
				val selections: TrackSelectionArray = argument as TrackSelectionArray
				// A released session ignores late track updates.
				if (session.released) {
					return
				}
				val holder: ChapterHolder = session.owner
				val previous: TrackSelectionArray? = holder.trackSelections
				// On the first update there is nothing to compare against, so one sample slot is
				// created per selection and each slot is given an empty array.
				if (previous == null) {
					val size: Int = selections.size
					selections.validate()
					val arrays = arrayOfNulls<Array<SampleEntry?>>(size)
					holder.sampleArrays = arrays
					// every slot shares one empty array
					Arrays.fill(arrays, arrayOfNulls<SampleEntry>(0))
				} else {
					// Later updates may only append: the new list can't be shorter, each existing
					// group keeps its type and can only grow, and any format already set must stay
					// equal; checkArgument rejects anything else.
					previous.validate()
					selections.validate()
					val newSize: Int = selections.size
					val oldSize: Int = previous.size
					val added = newSize - oldSize
					Sizes.checkArgument(added >= 0)
					for (index in selections.firstIndex until oldSize) {
						val oldGroup: TrackGroupInfo = previous.get(index)
						val newGroup: TrackGroupInfo = selections.get(index)
						val newLength: Int = newGroup.length
						val oldLength: Int = oldGroup.length
						Sizes.checkArgument(oldLength <= newLength)
						Sizes.checkArgument(oldGroup.type == newGroup.type)
						for (formatIndex in 0 until oldLength) {
							val format: FormatHolder? = oldGroup.formats[formatIndex]
							if (format != null) {
								Sizes.checkArgument(format == newGroup.formats[formatIndex])
							}
						}
					}
					// Copies the old slots and appends one empty slot per added selection; e.g. 3
					// existing slots and added = 2 give a length-5 array whose slots 3 and 4 are
					// empty.
					if (added > 0) {
						val current = holder.sampleArrays
						val total = current.size + added
						val grown = arrayOfNulls<Array<SampleEntry?>>(total)
						System.arraycopy(current, 0, grown, 0, current.size)
						for (slot in current.size until total) {
							grown[slot] = arrayOfNulls(0)
						}
						holder.sampleArrays = grown
					}
				}
				// Stored before rebuild so that rebuild and dispatchUpdate both see the new
				// selections.
				holder.trackSelections = selections
				holder.rebuild()
				holder.dispatchUpdate()
			}
			3 -> {
				val listenerHolder: ListenerHolder = target as ListenerHolder
				listenerHolder.update(argument as com.google.common.collect.g<*>?)
			}
			4 -> ItemSelector.applySelection(target as SelectionHolder?, argument as LongSparseArray<*>?)
			5 -> {
				val listener: RequestFinishedListener = target as RequestFinishedListener
				val info: HttpEngineRequestInfo? = argument as HttpEngineRequestInfo?
				try {
					listener.onRequestFinished(info)
				} catch (exception: Exception) {
					Log.e("HttpEngineWrapper", "Exception thrown from observation task", exception)
				}
			}
			6 -> {
				val events: List<Any?> = argument as List<Any?>
				val eventId: Int = target as Int
				// Ids already seen are dropped outright.
				if (EventHistory.seenIds.contains(eventId)) {
					return
				}
				// Retryable events go back to the front of the pending list up to five times; e.g.
				// at retryCount 4 they are prepended and the count becomes 5, and the next
				// retryable event clears the whole pending list and resets the count to 0 instead.
				// Ids in neither set change nothing.
				if (EventHistory.retryableIds.contains(eventId)) {
					if (EventHistory.retryCount >= 5) {
						EventHistory.pendingEvents().clear()
						EventHistory.retryCount = 0
					} else {
						EventHistory.pendingEvents().addAll(0, events)
						EventHistory.retryCount++
					}
				}
			}
			7 -> {
				val task: Runnable? = argument as Runnable?
				val holder: ServiceHolder = target as ServiceHolder
				// The finally block reports completion to the holder even when the task throws,
				// and the exception still propagates.
				try {
					task!!.run()
				} finally {
					holder.onTaskFinished()
				}
			}
			8 -> {
				// Caches the audio service before telling the callback it is ready, so the
				// callback can use the cached manager.
				ColorConverter.audioManager = (target as Context).getSystemService("audio") as AudioManager?
				(argument as AudioReadyCallback).notifyReady()
			}
			9 -> {
				val engineHolder: PlayerEngineHolder = target as PlayerEngineHolder
				val lock: SyncLock = argument as SyncLock
				// empty block only acquires and releases the monitor
				synchronized(lock) {
				}
				// Reached only after any thread that held the lock has released it.
				val callback: PlayerEngineCallback = engineHolder.callback as PlayerEngineCallback
				val sdkInt: Int = PlatformInfo.sdkInt
				val collector: EventCollector = callback.player.eventCollector
				collector.sendEvent(collector.createEventTime(collector.periodTracker.currentPeriodId as MediaPeriodId?), 1013, ListenerEvent(28))
			}
			10 -> {
				val observed: ObservedValue = target as ObservedValue
				val value: Any? = argument
				val previous = observed.value
				// The new value is stored before the comparison, so the listener below already
				// sees it in observed.value.
				observed.value = value
				// Only a change is forwarded: the new value goes to renderers 1 and 2 with the
				// same message code, then a listener event is queued; an equal value sends
				// nothing.
				if (!previous!!.equals(value)) {
					val valueHolder: ValueHolder = observed.listener as ValueHolder
					previous as Int
					val boxed: Int? = value as Int?
					val intValue: Int = boxed!!
					val player: PlayerImpl = valueHolder.player
					player.verifyApplicationThread()
					player.sendRendererMessage(1, 10, boxed)
					player.sendRendererMessage(2, 10, boxed)
					player.listeners.queueEvent(21, IntListenerEvent(intValue, 9))
				}
			}
			11 -> WorkManagerUtils.processWorkId(target as WorkManagerImpl?, (argument as UUID).toString())
			12 -> {
				val eventName: String? = target as String?
				val parameters: Bundle? = argument as Bundle?
				if (CrashGuard.isDisabled(EventForwarder::class.java)) {
					return
				}
				try {
					val context: Context = com.facebook.q.a()
					com.facebook.appevents.n(context, null).d(eventName, parameters)
				} catch (throwable: Throwable) {
					CrashGuard.handleThrowable(EventForwarder::class.java, throwable)
				}
			}
			13 -> {
				val request: BaseAdRequest = target as BaseAdRequest
				val dispatcher: BackDispatcher = argument as BackDispatcher
				request.addObserverForBackInvoker(dispatcher)
			}
			14 -> {
				for (listener in target as List<ListenerStub>) {
					listener.onEvent((argument as ListenerRegistry).payload)
				}
			}
			15 -> {
				CrashlyticsCore.h(target as CrashlyticsCore?, argument as Map<String, String>?)
			}
			16 -> {
				CrashlyticsCore.c(target as CrashlyticsCore?, argument as Throwable?)
			}
			17 -> {
				CrashlyticsCore.d(target as CrashlyticsCore?, argument as String?)
			}
			18 -> {
				val key: AdSessionKey? = argument as AdSessionKey?
				val dispatcher: PlayerEngineHolder = ((target as PlayerHolder).owner as RendererOwner).eventDispatcher
				// The event is posted only when the dispatcher has a handler; otherwise it is
				// dropped.
				val handler: Handler? = dispatcher.handler as Handler?
				handler?.post(PostedEventRunnable(dispatcher, key, 2))
			}
			19 -> {
				val playback: PlaybackHolder = target as PlaybackHolder
				// Clears the pending flag before starting the load.
				playback.loadPending = false
				playback.load(argument as Uri?)
			}
			20 -> {
				((target as ViewHolderState).config as ViewConfig).delegate!!
			}
			21 -> {
				val saver: EventSaver? = target as EventSaver?
				val value: String? = argument as String?
				EventSaver.a(saver, value)
			}
			22 -> {
				val player: PlayerImpl = target as PlayerImpl
				val update: PendingHolder = argument as PendingHolder
				// Each update carries how many pending operations it acknowledges; its playback
				// info is applied only once the count reaches 0, so earlier updates only record
				// discontinuities.
				player.pendingOperationAcks -= update.operationAcks
				val remaining: Int = player.pendingOperationAcks
				if (update.hasDiscontinuity) {
					player.pendingDiscontinuityReason = update.discontinuityReason
					player.hasPendingDiscontinuity = true
				}
				if (remaining == 0) {
					val timeline: Timeline = (update.playbackInfo as TimelineHolder).timeline
					// Going from a non-empty timeline to an empty one drops the masked window
					// index and position.
					if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
						player.maskingWindowIndex = -1
						player.maskingPositionMs = 0L
					}
					// The playlist's child timelines are matched one to one with
					// mediaSourceHolders by index, and the two counts must agree.
					if (!timeline.isEmpty()) {
						val list = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
						Sizes.checkArgument(list.size == player.mediaSourceHolders.size)
						for (index in list.indices) {
							(player.mediaSourceHolders[index] as TimelinePeriod).timeline = list[index] as Timeline
						}
					}
					val pendingDiscontinuity: Boolean = player.hasPendingDiscontinuity
					// unset position
					var positionUs: Long = -9223372036854775807L
					if (pendingDiscontinuity) {
						// Same period and same position means the discontinuity did not move
						// playback, so positionChanged is turned off and the position stays unset.
						if ((update.playbackInfo as TimelineHolder).periodId == player.playbackInfo.periodId && (update.playbackInfo as TimelineHolder).contentPositionUs == player.playbackInfo.positionUs) {
							positionChanged = false
						}
						if (positionChanged) {
							// For content periods the period's offset is added; e.g. content
							// position 2,000,000 us with positionOffsetUs 500,000 gives 2,500,000.
							// Ad periods or an empty timeline use the content position unchanged.
							if (!timeline.isEmpty() && !(update.playbackInfo as TimelineHolder).periodId.isAd()) {
								val info: TimelineHolder = update.playbackInfo as TimelineHolder
								val periodId: MediaPeriodId = info.periodId
								val contentPositionUs: Long = info.contentPositionUs
								val uid: Any? = periodId.periodUid
								val period: PeriodInfo = player.period
								timeline.getPeriodByUid(uid, period)
								positionUs = contentPositionUs + period.positionOffsetUs
							} else {
								positionUs = (update.playbackInfo as TimelineHolder).contentPositionUs
							}
						}
					} else {
						positionUs = -9223372036854775807L
						positionChanged = false
					}
					// Cleared before updatePlaybackInfo so each pending discontinuity is reported
					// only once.
					player.hasPendingDiscontinuity = false
					player.updatePlaybackInfo(update.playbackInfo as TimelineHolder, 1, positionChanged, player.pendingDiscontinuityReason, positionUs, -1, false)
				}
			}
			23 -> {
				val message: MessageHolder = argument as MessageHolder
				target as androidx.media3.exoplayer.a
				try {
					// empty block only acquires and releases the monitor
					synchronized(message) {
					}
					// The message is marked processed even if handleMessage throws.
					try {
						message.target.handleMessage(message.type, message.payload)
					} finally {
						message.markAsProcessed(true)
					}
				} catch (exoPlaybackException: ExoPlaybackException) {
					// A playback exception here is logged and then rethrown unchecked, so it
					// surfaces on the thread running this task.
					AdLogger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exoPlaybackException)
					throw RuntimeException(exoPlaybackException)
				}
			}
			24 -> {
				BaseShortViewHolder.notifySuccess(target as SetHolder?, argument as ResultCallback?)
			}
			25 -> {
				BaseShortViewHolder.notifyFailure(target as ResultCallback?, argument as Throwable?)
			}
			26 -> {
				val violation: Violation = argument as Violation
				// Logs and then throws the violation, ending this run with that exception.
				Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target as String?, violation)
				throw violation
			}
			27 -> {
				// Resumes the continuation on the given dispatcher with Unit as its result.
				val unit: Unit = Unit
				(target as CancellableContinuation2).resumeOn(argument as TaskDispatcher?, unit)
			}
			28 -> {
				// Finishes the loader found at the request's index in the controller's loaders.
				val playerHolder: PlayerHolder = (target as LoadCallbackHolder).playerHolder
				val request: RequestState = argument as RequestState
				((playerHolder.owner as LoaderGroup).controller.loaders.get(request.index) as PlaybackHolder).finish(true)
			}
			else -> ImageDownload.c(target as ImageDownload?, argument as TaskCompletionSource<*>?)
		}
	}
}
