package com.obretra.bradetix;

/**
 * 用于描述播放状态
 */
public enum PlaybackState {
    /**
     * 正在播放
     */
    RUNNING,

    /**
     * 正在进行过渡
     */
    TRANSITIONING,

    /**
     * 已停止
     */
    STOPPED
}
