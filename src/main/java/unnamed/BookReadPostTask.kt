package unnamed

import com.obnotra.velrotor.read.activity.BookReadActivity

/** Kind 1 refreshes the pages after layout; any other kind refreshes the coin progress. */
class BookReadPostTask(val activity: BookReadActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 1) {
            activity.binding().readView.upContent()
        } else {
            activity.updateCoinDisplay()
        }
        return Unit
    }
}
