/*
 * Lists package names of media player apps; containsKey reports whether a given package name
 * exactly equals one entry's name.
 */
package com.tuya.smart.messagepush.impl

enum class MusicType(var packageName: String) {

    /**
     * 网易云音乐
     */
    APP_WANG_YI_YUN("com.netease.cloudmusic"),

    /**
     * 喜马拉雅
     */
    APP_XI_MA_LA_YA("com.ximalaya.ting.android"),

    /**
     * 酷狗音乐
     */
    APP_KU_GOU("com.kugou.android"),

    /**
     * QQ音乐
     */
    APP_QQ_MUSIC("com.tencent.qqmusic"),

    /**
     * 中兴系统分体音乐
     */
    MEDIA_CENTER("com.android.mediacenter"),

    /**
     * 酷我音乐
     */
    APP_KU_WO("cn.kuwo.player"),

    /**
     * 移动咪咕音乐
     */
    APP_MI_GU("cmccwm.mobilemusic"),

    /**
     * 华为音乐
     */
    APP_MUSIC_HOMEMENG("com.huawei.mediacontroller"),

    /**
     * 小米音乐
     */
    APP_XIAOMI("com.miui.player"),

    /**
     * 谷歌音乐(Yotube Music)
     */
    APP_MUSIC_YOUTUBE("com.google.android.apps.youtube.music"),

    /**
     * 亚马逊音乐
     */
    APP_MUSIC_AMAZON("com.amazon.mp3"),

    /**
     * Spotify
     */
    APP_MUSIC_SPOTIFY("com.spotify.music"),

    /**
     * Apple Music
     */
    APP_MUSIC_APPLE("com.apple.android.music");

    companion object {
        @JvmStatic
        fun containsKey(packageName: String): Boolean {
            for (appPackage in values()) {
                if (appPackage.packageName == packageName) {
                    return true
                }
            }
            return false
        }
    }
}
