/*
 * Holds a serializable set of on/off switches: five general ones, then one group of ten per ad
 * format (full, reward full, reward video, open, banner, native), with the same event suffixes in
 * each group. The class only stores values and has no behaviour, so whatever reads these flags
 * decides what each one changes.
 */
package com.zenronor.ads.entity

import java.io.Serializable

/**
 * Every one of the 65 properties has a default, so a no-argument constructor gives all flags true
 * except the six RequestLimit flags, which start false. Because each property is a var, a change
 * made through one reference is seen by every holder of the same instance, while copy() makes a
 * separate instance. No serialVersionUID is declared, so Java serialization computes one from the
 * class shape, and adding, removing or renaming a property makes earlier serialized instances fail
 * to deserialize.
 */
data class LogConfigEntity(
    var enable : Boolean = true,
    var adControl : Boolean = true,
    var appMonitor : Boolean = true,
    var sdkMonitor : Boolean = true,
    var admobInit : Boolean = true,

    var fullRequest : Boolean = true,
    var fullRequestLimit : Boolean = false,
    var fullRequestFail : Boolean = true,
    var fullRequestSuccess : Boolean = true,
    var fullClick : Boolean = true,
    var fullChance : Boolean = true,
    var fullShowFail : Boolean = true,
    var fullShowBan : Boolean = true,
    var fullShowSuccess : Boolean = true,
    var fullValue : Boolean = true,

    var rewardFullRequest : Boolean = true,
    var rewardFullRequestLimit : Boolean = false,
    var rewardFullRequestFail : Boolean = true,
    var rewardFullRequestSuccess : Boolean = true,
    var rewardFullClick : Boolean = true,
    var rewardFullChance : Boolean = true,
    var rewardFullShowFail : Boolean = true,
    var rewardFullShowBan : Boolean = true,
    var rewardFullShowSuccess : Boolean = true,
    var rewardFullValue : Boolean = true,

    var rewardVideoRequest : Boolean = true,
    var rewardVideoRequestLimit : Boolean = false,
    var rewardVideoRequestFail : Boolean = true,
    var rewardVideoRequestSuccess : Boolean = true,
    var rewardVideoClick : Boolean = true,
    var rewardVideoChance : Boolean = true,
    var rewardVideoShowFail : Boolean = true,
    var rewardVideoShowBan : Boolean = true,
    var rewardVideoShowSuccess : Boolean = true,
    var rewardVideoValue : Boolean = true,

    var openRequest: Boolean = true,
    var openRequestLimit : Boolean = false,
    var openRequestFail : Boolean = true,
    var openRequestSuccess : Boolean = true,
    var openClick : Boolean = true,
    var openChance : Boolean = true,
    var openShowFail : Boolean = true,
    var openShowBan : Boolean = true,
    var openShowSuccess : Boolean = true,
    var openValue : Boolean = true,

    var bannerRequest : Boolean = true,
    var bannerRequestLimit : Boolean = false,
    var bannerRequestFail : Boolean = true,
    var bannerRequestSuccess : Boolean = true,
    var bannerClick : Boolean = true,
    var bannerChance : Boolean = true,
    var bannerShowFail : Boolean = true,
    var bannerShowBan : Boolean = true,
    var bannerShowSuccess : Boolean = true,
    var bannerValue : Boolean = true,

    var nativeRequest : Boolean = true,
    var nativeRequestLimit : Boolean = false,
    var nativeRequestFail : Boolean = true,
    var nativeRequestSuccess : Boolean = true,
    var nativeClick : Boolean = true,
    var nativeChance : Boolean = true,
    var nativeShowFail : Boolean = true,
    var nativeShowBan : Boolean = true,
    var nativeShowSuccess : Boolean = true,
    var nativeValue : Boolean = true,
) : Serializable
