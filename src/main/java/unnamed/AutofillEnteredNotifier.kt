/*
 * Forwards four bounds as a Rect to notifyViewEntered on owner's delegate, cast to
 * AutofillManager, for owner's focus view and semanticsId.
 */
package unnamed

import android.graphics.Rect
import android.view.autofill.AutofillManager

class AutofillEnteredNotifier(
    private val owner: AutofillOwner,
    private val semanticsId: Int
) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        (owner.delegateHolder.delegate as AutofillManager).notifyViewEntered(owner.focusView, semanticsId,
            Rect(left, top, right, bottom)
        )
    }
}
