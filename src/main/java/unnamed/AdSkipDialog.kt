package unnamed

/**
 * The ad-skip dialog, whose screen is not in the tree: UiStateCollector's kind 0 reads its state
 * and asks it to refresh.
 */
interface AdSkipDialog {
    val uiState: State

    fun refresh(force: Boolean)

    interface State {
        val currentValue: AdSkipUiState
    }
}

/** The ad-skip dialog's states; after FinalFailure it is not refreshed again. */
sealed interface AdSkipUiState {
    object FinalFailure : AdSkipUiState
}
