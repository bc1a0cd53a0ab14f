package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Posts the owner's current value to its state holder.
 */
public class PostValueLambda(
    private val owner: LayoutOwner2,
) : Lambda<Unit>(0), Function0<Unit> {
    @Override
    override fun invoke() {
        // postValue may be called from any thread; if several posts happen before dispatch, only
        // the last value is delivered.
        owner.stateHolder.getLiveData().postValue(owner.currentValue)
    }
}
