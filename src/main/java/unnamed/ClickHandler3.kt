/*
 * Routes clicks for many screens through one listener: kind picks a branch, and target is cast to
 * the type that branch needs, so a kind paired with the wrong target throws ClassCastException on
 * click. Most branches close a dialog or finish an activity. Others flip state and refresh, such
 * as chapter order, password masking or the favourite flag. Kinds 17 to 21 change the media3
 * player's track selection, settings window and overflow animations. Any kind not matched, such as
 * 29 or a negative value, hides a VideoLotteryCustomView.
 */
package unnamed

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.R.id as PlayerIdRes
import androidx.media3.ui.R.string as PlayerStringRes
import com.google.android.material.datepicker.MaterialDatePicker
import com.velrotor.kt.common.ui.LotteryWebActivity
import com.velrotor.kt.common.CommonRequestViewModel
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.manger.AppUpdateHelper
import com.obnotra.velrotor.home.widget.search.SearchDefaultLayout
import com.obnotra.velrotor.profile.activity.OrdinarySubscriptionActivity
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.activity.RankCategoryListActivity
import com.obnotra.velrotor.read.databinding.ReadMainMenuBinding
import com.obnotra.velrotor.read.fragment.ChapterListFragment
import com.obnotra.velrotor.read.model.ReadBook
import com.obnotra.velrotor.read.widget.CustomReadBookCoverPageView
import com.obnotra.velrotor.videoplayer.dialog.CategoryBottomSheetDialog
import com.obnotra.velrotor.videoplayer.dialog.DetailsEpisodeBottomSheetDialog
import com.obnotra.velrotor.videoplayer.dialog.SelectNoteBottomSheet
import com.obnotra.velrotor.videoplayer.viewHolders.ShortListViewHolder
import com.obnotra.velrotor.videoplayer.widget.CustomEpisodeDialog
import com.obnotra.velrotor.videoplayer.widget.VideoControlView
import com.obnotra.velrotor.videoplayer.widget.VideoLotteryCustomView
import com.obnotra.velrotor.videoplayer.widget.pangle.PSCustomErrorView
import org.json.JSONArray
import org.json.JSONObject

class ClickHandler3(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as BaseVmActivity<*, *>).onBackPressed()
            1 -> {
                val activity = target as UpdatePromptActivity
                // The install runs only while the activity is still alive, neither finishing nor
                // destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // AppUpdateHelper holds the store's update manager, which installs a downloaded
                    // update (AppUpdateManager's installer).
                    val updateManager = AppUpdateHelper.getInstance()
                    // A failed install is logged under the AppUpdateManager tag and not rethrown,
                    // so the click never crashes the prompt.
                    try {
                        updateManager.installUpdateApp()
                    } catch (e: Exception) {
                        LogUtil2.logError(
                            "AppUpdateManager",
                            "AppUpdateManager---安装更新失败: " + e.message
                        )
                    }
                }
            }
            2 -> (target as CategoryBottomSheetDialog).dismiss()
            3 -> {
                val fragment = target as ChapterListFragment
                // The order is flipped first so that refreshChapters rebuilds the list in the new
                // order.
                fragment.reversed = !fragment.reversed
                fragment.refreshChapters()
            }
            4 -> {
                val helper = target as ClearTextHelper
                val editText = helper.editText
                // Without an edit text the click does nothing; otherwise the text is cleared
                // before updateIconState, so the icon reflects the empty field.
                if (editText != null) {
                    editText.text?.clear()
                    helper.updateIconState()
                }
            }
            // The episode picker popup (CustomEpisodeDialog; EpisodeBottomSheetDialog, left out,
            // is its older copy) closes.
            5 -> (target as CustomEpisodeDialog).dismiss()
            6 -> ((target as CustomReadBookCoverPageView).context as BookReadActivity).finish()
            7 -> (target as DetailsEpisodeBottomSheetDialog).dismiss()
            8 -> {
                // The player page's holder (EpisodeViewHolder, left out, is an older copy of
                // ShortListViewHolder).
                val holder = target as ShortListViewHolder
                val player = holder.videoPlayerHelper
                // A playing player is told to play on. Otherwise it resumes only when the holder
                // has its subtitle result (none to wait for). A null player makes both paths
                // no-ops.
                if (player?.playing == true) holder.videoPlayerHelper?.playVideo()
                else {
                    if (holder.isLoadSubtitleResult) holder.videoPlayerHelper?.resume()
                }
            }
            9 -> (target as ActionSheet).onActionClick()
            10 -> (target as LotteryWebActivity).finish()
            11 -> {
                // The served picker's own click step reads its selection (obfuscated l()).
                (target as MaterialDatePicker<*>).selection
                throw NullPointerException()
            }
            12 -> OpenNotificationTipsView.handleOpenClick(target as OpenNotificationTipsView)
            13 -> (target as OrdinarySubscriptionActivity).finish()
            // When no retry action is set, the click does nothing.
            14 -> (target as PSCustomErrorView).onRetry?.invoke()
            15 -> ClickableItemView.handleClick(target as ClickableItemView)
            16 -> {
                val helper = target as PasswordToggleHelper
                val f = helper.editText
                if (f != null) {
                    // The cursor end is saved before the transformation swap and restored
                    // afterwards; a negative value, meaning no selection, is not restored.
                    val selectionEnd = f.selectionEnd
                    // Masked text becomes plain, and anything else becomes masked, so each click
                    // toggles between the two.
                    if (helper.editText?.transformationMethod is PasswordTransformationMethod) {
                        f.transformationMethod = null
                    } else {
                        f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        f.setSelection(selectionEnd)
                    }
                    helper.updateIconState()
                }
            }
            // Kinds 17 to 21 stand for the served PlayerControlView's own clicks, on the parts it
            // keeps private (PlayerControlViewParts).
            17 -> {
                val controlView = target as PlayerControlViewParts
                controlView.updateIsFullscreen(!controlView.isFullScreen)
            }
            18 -> {
                val controlView = (target as TrackOptionAdapter).controlView
                val player = controlView.player
                // The change is made only when a player is attached and reports command 29
                // available; otherwise nothing changes and the window stays open.
                if (player != null && player.isCommandAvailable(29)) {
                    val params = (controlView.player as Player).trackSelectionParameters
                    val currentPlayer = controlView.player
                    val builder = params.buildUpon()
                    // Overrides of type 1 are dropped and type 1 is re-enabled, so the selector
                    // chooses on its own; slot 1 of the settings subtexts then shows the auto
                    // label.
                    builder.clearOverridesOfType(1)
                    builder.setTrackTypeDisabled(1, false)
                    val newParams = builder.build()
                    (currentPlayer as Player).trackSelectionParameters = newParams
                    val string = controlView.resources.getString(PlayerStringRes.exo_track_selection_auto)
                    controlView.settingsSubTexts[1] = string
                    controlView.settingsWindow.dismiss()
                }
            }
            19 -> {
                val holder = target as PlaybackViewHolder
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val controlView = holder.controlView
                // The settings button anchors whichever page is shown.
                val anchor = controlView.settingsButton
                // Positions 0 and 1 show the speed and the audio track pages at the same anchor.
                // Any other position takes the dismiss branch, including -1 for a holder no longer
                // bound.
                if (bindingAdapterPosition == 0) {
                    controlView.displaySettingsWindow(controlView.playbackSpeedAdapter, anchor)
                } else if (bindingAdapterPosition == 1) {
                    controlView.displaySettingsWindow(controlView.audioTrackSelectionAdapter, anchor)
                } else {
                    controlView.settingsWindow.dismiss()
                }
            }
            20 -> {
                val controlView = (target as TrackOptionAdapter).controlView
                val player = controlView.player
                if (player != null && player.isCommandAvailable(29)) {
                    val params = (controlView.player as Player).trackSelectionParameters
                    val currentPlayer = controlView.player
                    val builder = params.buildUpon()
                    // Overrides of type 3 are dropped, and the ignored flags, preferred languages
                    // (an empty list) and undetermined-language choice are reset in one build
                    // before the window closes.
                    builder.clearOverridesOfType(3)
                    builder.setIgnoredTextSelectionFlags(-3)
                    builder.setPreferredTextLanguages(*arrayOf<String>())
                    builder.setSelectUndeterminedTextLanguage(false)
                    val newParams = builder.build()
                    (currentPlayer as Player).trackSelectionParameters = newParams
                    controlView.settingsWindow.dismiss()
                }
            }
            21 -> {
                val animator = target as ControlsOverflow
                // The hide timer is reset for any clicked view; only the two overflow ids start an
                // animation.
                animator.resetHideTimer()
                if (view.id == PlayerIdRes.exo_overflow_show) {
                    animator.overflowShowAnimator.start()
                } else if (view.id == PlayerIdRes.exo_overflow_hide) {
                    animator.overflowHideAnimator.start()
                }
            }
            22 -> (target as RankCategoryListActivity).finish()
            // ARouter's route table is not generated in this build; Navigator holds the routes.
            23 -> {
                // The cast only checks that target is a Context, and navigation does not use it.
                target as Context
                Navigator.navigate("/read/rank_category_list")
            }
            24 -> {
                val listener = BooleanCallback(target as ReadMainMenuBinding, 20)
                val book = ReadBook.currentBook
                // Without a current book the click does nothing.
                if (book != null) {
                    val favorite = book.isFavorite
                    // The menu shows the flipped state at once, before the request answers; the
                    // callback then applies the state the answer reports.
                    listener.invoke(!favorite)
                    val array = JSONArray()
                    val jsonObject = JSONObject()
                    jsonObject.put("mediaId", book.id.toInt())
                    jsonObject.put("mediaType", 1003)
                    array.put(jsonObject)
                    // CommonRequestViewModel is the favourites request (CollectApi); it tells the
                    // favourites lists. The book takes the state that the answer reports and is
                    // saved: the reader's book of that id, which details that came meanwhile may have replaced.
                    val collectApi = CommonRequestViewModel()
                    // A book that is already a favourite sends action 2, otherwise action 1. For
                    // example, favorite == true shows false at once and sends 2.
                    val action = if (favorite) 2 else 1
                    val callback = { isFavorite: Boolean, _: Int ->
                        ReadBook.currentBook?.takeIf { it.id == book.id }?.isFavorite = isFavorite
                        listener.invoke(isFavorite)
                        ReadBook.saveRead()
                    }
                    collectApi.updateFavorite(array, 1003, action, callback)
                }
            }
            25 -> (target as SimpleBottomDialog).dismiss()
            26 -> {
                // The subscription page opens only when the layout has a delegate.
                if ((target as SearchDefaultLayout).delegate != null) {
                    UserManager.instance
                    Navigator.navigate("/profile/sub/ordinary_subscription")
                }
            }
            27 -> (target as SelectNoteBottomSheet).dismiss()
            28 -> VideoControlView.openPlayerOnClick(target as VoEpisodeInfo, view)
            else -> (target as VideoLotteryCustomView).hide()
        }
    }
}
