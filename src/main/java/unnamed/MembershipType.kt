package unnamed

/**
 * The user's membership as the ad layer sees it: a subscriber sees no ads, an exchanged pass
 * still sees rewarded ads.
 */
enum class MembershipType {
    NON_VIP,
    SUBSCRIBE_VIP,
    EXCHANGE_VIP
}
