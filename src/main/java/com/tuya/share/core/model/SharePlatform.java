package com.tuya.share.core.model;

/**
 * Where a share goes: a WeChat chat or the WeChat feed (timeline), a QQ chat or QZone.
 */
public enum SharePlatform {
    WECHAT_SESSION,
    WECHAT_TIMELINE,
    QQ,
    QZONE
}
