/*
 * Bundles three deferred actions in one Runnable; each constructor fixes type, and run casts the
 * shared first, second and flag fields back to that type's objects.
 */
package unnamed

import android.view.View
import androidx.fragment.app.a0
import com.google.android.material.behavior.SwipeDismissBehavior

class DispatchRunnable2 : Runnable {
    val type : Int
    val first: Any
    val second : Any
    var flag : Boolean = false

    constructor(first: a0, second: a0, flag : Boolean, transitionData: TransitionData) {
        this.type = 0
        this.first = first
        this.second = second
        this.flag = flag
    }

    /**
     * Order differs from the type 0 constructor: the view goes in first and the behavior in
     * second, as the type 2 branch of run expects.
     */
    constructor(swipeDismissBehavior: SwipeDismissBehavior<*>, view: View, flag : Boolean) {
        this.type = 2
        this.second = swipeDismissBehavior
        this.first = view
        this.flag = flag
    }

    constructor(registry: yr2, event: LifecycleEvent) {
        this.type = 1
        this.first = registry
        this.second = event
    }

    override fun run() {
        when (this.type) {
            0 -> {
                val firstManager = this@DispatchRunnable2.first as a0
                val secondManager = this@DispatchRunnable2.second as a0
                val flag = this@DispatchRunnable2.flag
                val transitionImpl = hz1.a
                // flag chooses whose c supplies the enter-transition callback: second's when true,
                // first's otherwise.
                if (flag) {
                    secondManager.c.getEnterTransitionCallback()
                } else {
                    firstManager.c.getEnterTransitionCallback()
                }
            }

            1 -> {
                // flag starts false for this constructor, so e runs on the first call only and
                // later runs of the same instance do nothing.
                if (!this@DispatchRunnable2.flag) {
                    (this@DispatchRunnable2.first as yr2).e(this@DispatchRunnable2.second as LifecycleEvent)
                    this@DispatchRunnable2.flag = true
                }
            }

            else -> {
                val v = this@DispatchRunnable2.first as View
                val swipeDismissBehavior = this@DispatchRunnable2.second as SwipeDismissBehavior<*>
                val dragHelper = swipeDismissBehavior.a
                // While h(true) returns true the runnable re-posts itself for the view's next
                // animation frame; once it returns false, w is called on b only if flag was set.
                if (dragHelper != null && dragHelper.h(true)) {
                    v.postOnAnimation(this)
                } else if (this@DispatchRunnable2.flag) {
                    swipeDismissBehavior.b?.w(v)
                }

            }
        }
    }
}
