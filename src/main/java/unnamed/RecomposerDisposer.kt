package unnamed

import android.view.View

// Waits on the recomposer's state, then clears the view's composition context if it still points here.
suspend fun tg4.monitorHostLifecycle(rootView: View) {
  // The finally block also runs on cancellation; a context set by someone else is left alone.
  try {
    FlowOps.firstMatching(state, StateCondition(null))
  } finally {
    if (rootView.compositionContextOrNull === this) {
      rootView.setTag(ComposeUiIds.androidx_compose_ui_view_composition_context, null)
    }
  }
}
