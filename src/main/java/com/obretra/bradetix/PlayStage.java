package com.obretra.bradetix;

/**
 * 动画播放阶段
 */
public enum PlayStage implements RenderPhase {
    /**
     * 初始播放
     */
    INITIAL,
    /**
     * 循环播放
     */
    REPEATED,
    /**
     * 特殊播放
     */
    SPECIAL;
}
