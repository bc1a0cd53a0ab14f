package unnamed

object FlowUtils {
    /** The wallet's rewarded-ad coin task: ads rewarded so far (three are claimed at most). */
    @JvmField
    var adRewardCount = 0

    /** The reader's text size slider: its eight stops over 0..70 and the text size (sp) of each. */
    val sliderValues = floatArrayOf(0f, 10f, 20f, 30f, 40f, 50f, 60f, 70f)
    val textSizes = intArrayOf(14, 16, 18, 20, 22, 24, 26, 28)
}
