package unnamed

import com.obnotra.velrotor.videoplayer.widget.VipPromotionPageView

class VipPromotionCollector(private val view: VipPromotionPageView) : suspend (su0) -> Unit {

    override suspend fun invoke(scope: su0) {
        // If the view has no view model or no purchase state yet, nothing is collected and the
        // block ends at once.
        val viewModel = view.viewModel ?: return
        val purchaseState = viewModel.purchaseStateView ?: return
        // Never returns normally: the state is collected until the coroutine is cancelled.
        purchaseState.collect(PromotionStateCollector(view, 1))
    }
}
