package unnamed

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition

/** A Glide transition of any resource type. */
typealias ResourceTransition = Transition<*>

/** Picks the transition for an image by where it was loaded from (DelegateHolder, as Glide's factories do). */
fun interface TransitionFactory {
    fun loadFromCache(dataOrigin: DataSource?): ResourceTransition
}

/** Glide's transition that does nothing, for images from the memory cache. */
object NoOpTransition {
    @JvmStatic
    val instance: ResourceTransition
        get() = NoTransition.get<Any>()
}

/** The cross-fade that images from any other source get. */
class DefaultTransition : DrawableCrossFadeTransition(300, false)
