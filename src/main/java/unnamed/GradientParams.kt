package unnamed

/**
 * A linear gradient at [angle] degrees over [length] px, [edgeColor] at both ends and
 * [centerColor] between (DispatchingTask kind 21 builds its shader).
 */
class GradientParams(val angle: Float, val length: Float, val edgeColor: Int, val centerColor: Int)
