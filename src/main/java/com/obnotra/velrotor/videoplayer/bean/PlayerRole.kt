package com.obnotra.velrotor.videoplayer.bean

/**
 * 播放器在缓存（VP）中的角色
 */
enum class PlayerRole {
    /**
     * Declaration order sets the ordinals; reordering changes ordinal() and compareTo results.
     */
    IDLE, // 闲置：等待网络请求分配，或预加载中
    PREVIOUS,     // 上项：向上滑动，显示该 VP，并触发预加载
    CURRENT,  // 当前：页面停留，激活该 VP 是视频加载核心组件
    NEXT          // 下项：向下滑动，显示该 VP，并触发预加载
}
