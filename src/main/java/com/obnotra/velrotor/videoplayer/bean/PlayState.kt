package com.obnotra.velrotor.videoplayer.bean

/**
 * Adding or reordering entries shifts their ordinal() values and compareTo results.
 */
enum class PlayState {
    IDLE,     // 重置/默认状态
    PLAYING,  // 播放中
    PAUSE,    // 暂停
    LOADING,   // 缓冲中/加载中
    COMPLETE,  // 播放结束
    ERROR,      // 播放错误
    LOADED,   //播放地址加载完成
    START     //开始播放
}
