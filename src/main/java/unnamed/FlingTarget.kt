package unnamed

/** A view that a rotary or differential-motion fling scrolls (DelegateHolder for a NestedScrollView). */
interface FlingTarget {
    fun scrollVertically(size: Float): Boolean

    fun stopFling()
}

/** Gives the factor a scroll amount is multiplied by. */
fun interface ScrollFactorSource {
    fun getVerticalScrollFactor(): Float
}
