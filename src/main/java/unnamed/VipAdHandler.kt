/*
 * Requests ads according to membership type. Subscription members get none, exchange members get
 * only reward video, and non-members get five formats: open, full, reward video and two native
 * sizes.
 */
package unnamed

/**
 * 处理VIP状态变化时的广告加载请求逻辑
 */
fun handleVipStatus(vipStatus: MembershipType) {
    when (vipStatus) {
        MembershipType.SUBSCRIBE_VIP -> {
            // 订阅VIP不请求任何广告
            LogUtil.logInfo("AdAppHelper", "订阅VIP用户，不请求任何广告")
        }
        MembershipType.NON_VIP -> {
            // 非VIP请求默认的广告类型
            AdAppHelper.requestOpenAd() // 开屏
            AdAppHelper.requestFullAd() // 插屏
            AdAppHelper.requestRewardVideoAd()
            AdAppHelper.requestNativeMediumAd()
            AdAppHelper.requestNativeFullAd()
        }
        MembershipType.EXCHANGE_VIP  -> {
            // 兑换VIP请求指定广告（激励）
            AdAppHelper.requestRewardVideoAd()
        }
    }
}
