package unnamed

/** The reader's text size slider: its eight stops over 0..70 and the text size (sp) of each. */
object FlowUtils {
    val sliderValues = floatArrayOf(0f, 10f, 20f, 30f, 40f, 50f, 60f, 70f)
    val textSizes = intArrayOf(14, 16, 18, 20, 22, 24, 26, 28)
}
