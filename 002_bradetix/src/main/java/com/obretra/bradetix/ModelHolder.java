package com.obretra.bradetix;

/**
 * 模型获取器接口。
 * 继承自ModelProvider，自身不声明任何方法。
 */
public interface ModelHolder extends ModelProvider {
}
