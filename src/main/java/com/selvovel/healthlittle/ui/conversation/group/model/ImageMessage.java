/*
 * Describes an image message by original, thumbnail and local paths and its size, whose width
 * defaults to 200 and height to 0.
 */
package com.selvovel.healthlittle.ui.conversation.group.model;

public class ImageMessage {
    /**
     * 原图地址
     */
    public String originUrl;

    /**
     * 缩略图地址
     */
    public String thumbUrl;

    /**
     * 本地图片地址
     * 可能为压缩图或原图
     */
    public String localPath;

    /**
     * 原图宽度
     */
    public int width = 200;

    /**
     * 原图高度
     */
    public int height = 0;
}
