package com.obretra.bradetix;

import java.util.List;
import java.util.Map;

/**
 * Mod元数据接口
 * 记录模组的基本信息，包括模组ID、名称、版本、作者等
 */
public interface ModMetadata extends BaseMetadata {
    /**
     * 获取模组ID
     *
     * @return 模组ID
     */
    String getModId();

    /**
     * 获取模组名
     *
     * @return 模组名
     */
    String getModName();

    /**
     * 获取模组版本
     *
     * @return 版本号字符串
     */
    String getVersion();

    /**
     * 获取显示名称
     *
     * @return 用于显示的名称
     */
    String getDisplayName();

    /**
     * 获取作者
     *
     * @return 作者名称
     */
    String getAuthor();

    /**
     * 获取描述
     *
     * @return 模组描述文本
     */
    String getDescription();

    /**
     * 获取模型数量
     *
     * @return 模型数量
     */
    int getModelCount();

    /**
     * 获取源码链接
     *
     * @return 源码链接
     */
    String getSourceUrl();

    /**
     * 获取链接
     *
     * @param key 链接的键
     * @return 链接列表
     */
    List<String> getLinks(final String key);

    /**
     * 获取额外信息
     *
     * @return 额外信息映射
     */
    Map<String, List<String>> getExtraInfo();
}
