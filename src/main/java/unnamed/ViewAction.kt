package unnamed

import com.obnotra.velrotor.read.page.ContentTextView

/** An action on the reader's text view, picked by [kind] (DispatchingTask kind 4 makes kind 18). */
class ViewAction(val view: ContentTextView, val kind: Int)
