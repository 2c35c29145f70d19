package com.privatro.baselib.entities;

/**
 * The icon may be a network URL or a local path, so loaders must accept both.
 */
public class AiVideoCatalogEntity {
    public String tag;//场景名字
    public String icon;//网络地址或者本地地址

    public String sceneKey;//场景ID

    /**
     * parent_tag : 具有型
     * intro : 具有型文案_____________
     */

    public String intro;//描述信息
}
