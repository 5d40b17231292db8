package com.tuya.share.core.model;

/**
 * Factories for QQ shares. Each one fixes req_type and cflag; the builder drops null or empty
 * strings, so missing arguments leave their keys out of the bundle.
 */
public final class QQShareInfo {

    /**
     * 分享网页类型
     *
     * @param appName   应用名称
     * @param title     标题
     * @param imgUrl    图片链接
     * @param summary   概述
     * @param targetUrl 目标链接
     */
    public static ShareInfo createPageInfo(String appName, String title, String imgUrl, String summary, String targetUrl) {
        return new ShareInfo.Builder(SharePlatform.QQ)
                .addParam("req_type", 1)
                .addParam("appName", appName)
                .addParam("title", title)
                .addParam("imageUrl", imgUrl)
                .addParam("summary", summary)
                .addParam("targetUrl", targetUrl)
                .addParam("cflag", 2)
                .create();
    }

    /**
     * 分享音乐类型
     *
     * @param appName   应用名称
     * @param title     标题
     * @param imgUrl    图片链接
     * @param summary   概述
     * @param audioUrl  音乐文件链接(直接面向可用音频文件)
     * @param targetUrl 目标链接
     */
    public static ShareInfo createMusicInfo(String appName, String title, String imgUrl, String summary, String audioUrl, String targetUrl) {
        return new ShareInfo.Builder(SharePlatform.QQ)
                .addParam("req_type", 2)
                .addParam("appName", appName)
                .addParam("title", title)
                .addParam("imageUrl", imgUrl)
                .addParam("summary", summary)
                .addParam("audio_url", audioUrl)
                .addParam("targetUrl", targetUrl)
                .addParam("cflag", 2)
                .create();
    }

    /**
     * 单图分享
     *
     * @param appName  应用名称
     * @param imgLocalUrl 本地图片路径
     */
    public static ShareInfo createSingleImageInfo(String appName, String imgLocalUrl) {
        // This one takes a local file path under "imageLocalUrl" instead of an image URL. It sets
        // no title, summary or target.
        return new ShareInfo.Builder(SharePlatform.QQ)
                .addParam("req_type", 5)
                .addParam("imageLocalUrl", imgLocalUrl)
                .addParam("appName", appName)
                .addParam("cflag", 2)
                .create();
    }

    /**
     * 分享某款APP类型
     *
     * @param appName   应用名称
     * @param title     标题
     * @param imgUrl    图片链接
     * @param summary   概述
     */
    public static ShareInfo createAppInfo(String appName, String title, String imgUrl, String summary) {
        return new ShareInfo.Builder(SharePlatform.QQ)
                .addParam("req_type", 6)
                .addParam("appName", appName)
                .addParam("title", title)
                .addParam("imageUrl", imgUrl)
                .addParam("summary", summary)
                .addParam("cflag", 2)
                .create();
    }
}
