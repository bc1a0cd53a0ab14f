package com.obnotra.velrotor.videoplayer.bean

/**
 * Tracks fetching a VP's play address; PlayState tracks playback itself.
 */
enum class LoadStatus {
    LOADING, //请求网络中
    LOADED,//网络请求到播放地址
    ERROR, //网络请求失败
    REMOVED //被移除VP
}
