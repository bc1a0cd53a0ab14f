package unnamed

/** The wallet's rewarded-ad coin task: ads rewarded so far (three are claimed at most). */
object FlowUtils {
    @JvmField
    var adRewardCount = 0
}
