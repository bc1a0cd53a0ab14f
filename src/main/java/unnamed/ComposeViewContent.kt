/*
 * Wraps an AbstractComposeView as a composable lambda that renders that view's Content.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

class ComposeViewContent(private val view: AbstractComposeView) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        view.Content()
    }
}
