package dramerex

import android.view.MotionEvent
import android.view.View

// A library view's touch handling that R8 merged into TouchListenerDispatcher's last case: the
// handler it forwards to and the static call that forwards. Nothing in the app creates one.

interface TouchHandler {
    fun onTouch(v: View?, event: MotionEvent?): Boolean
}

object TouchForwarder {
    @JvmStatic
    fun forward(target: TouchHandler, v: View?, event: MotionEvent?): Boolean = target.onTouch(v, event)
}
