package unnamed

import com.obnotra.velrotor.videoplayer.widget.VipPromotionPageView
import kotlinx.coroutines.CoroutineScope

class VipPromotionCollector(private val view: VipPromotionPageView) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the view has no view model yet, nothing is collected and the block ends at once.
        val viewModel = view.viewModel ?: return
        val purchaseState = viewModel.subscriptState
        // Never returns normally: the state is collected until the coroutine is cancelled.
        purchaseState.collect(PromotionStateCollector(view, 1))
    }
}
