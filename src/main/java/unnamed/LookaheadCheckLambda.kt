/*
 * True only when the target has a lookahead state and that state is enabled.
 */
package unnamed

val LookaheadCheckLambda = { op: ActionTarget ->
	val state = op.lookaheadState()
	state != null && state.isEnabled
}
