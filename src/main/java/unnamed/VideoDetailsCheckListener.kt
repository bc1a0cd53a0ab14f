/*
 * Reacts to a check change on the video details page by posting a scroll to one section of the
 * scroll view. Kind 0 posts ScrollToSectionTask with 1, and any other kind posts it with 0.
 * Unchecking does nothing, and so does any change while the activity's suppressScroll flag is set.
 * Posting runs the scroll later from the view's message queue, not inside this listener call.
 */
package unnamed

import android.widget.CompoundButton
import com.obnotra.velrotor.videoplayer.activity.VideoDetailsActivity

class VideoDetailsCheckListener(val activity: VideoDetailsActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val activity2 = activity
                if (!activity2.suppressScroll && isChecked) {
                    val videoDetailsLayoutBinding = activity2.binding as VideoDetailsLayoutBinding
                    videoDetailsLayoutBinding.scrollView.post(ScrollToSectionTask(activity2, 1))
                }
            }
            else -> {
                val activity2 = activity
                if (!activity2.suppressScroll && isChecked) {
                    val videoDetailsLayoutBinding = activity2.binding as VideoDetailsLayoutBinding
                    videoDetailsLayoutBinding.scrollView.post(ScrollToSectionTask(activity2, 0))
                }
            }
        }
    }
}
