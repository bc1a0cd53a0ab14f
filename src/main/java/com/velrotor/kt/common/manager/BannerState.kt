package com.velrotor.kt.common.manager

/** What the discount banner should do, as DiscountBannerManager reports it. */
enum class BannerState {
    SHOULD_SHOW,
    SHOULD_HIDE,
    COUNTDOWN_ACTIVE,
}
