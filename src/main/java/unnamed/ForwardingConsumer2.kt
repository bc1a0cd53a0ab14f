/*
 * Forwards every received value to recordRead on the composition, which must be a
 * ReadTrackingComposition; a null or other composition makes the cast throw.
 */
package unnamed

class ForwardingConsumer2(composition: CompositionHandle?) : Function1<Any?, Unit> {
    private val composition: CompositionHandle?

    init {
        this.composition = composition
    }

    override operator fun invoke(value: Any?) {
        (composition as ReadTrackingComposition).recordRead(value)
    }
}
