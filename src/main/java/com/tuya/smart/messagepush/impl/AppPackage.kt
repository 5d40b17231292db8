package com.tuya.smart.messagepush.impl

import com.tuya.smart.messagepush.utils.NotifyUtils

/**
 * The kinds of message the bracelet is told about. [type] is the kind's place in the device's
 * "notification_push" switch string (place 0 is the master switch, so types run from 1 to 31) and
 * [value] the first byte of the frame sent for it. Kinds without a package name are not apps:
 * calls, SMS, other apps, music and volume.
 */
enum class AppPackage(var packageName: String, val type: Int) {
    NONE("", 0),
    PHONE("", 1),
    MMS("", 2),
    WeChat("com.tencent.mm", 3),
    QQ("com.tencent.mobileqq", 4),
    WhatsApp("com.whatsapp", 5),
    Facebook("com.facebook.katana", 6),
    Messenger("com.facebook.orca", 7),
    Twitter("com.twitter.android", 8),
    Instagram("com.instagram.android", 9),
    Line("jp.naver.line.android", 10),
    Skype("com.skype.raider", 11),
    Telegram("org.telegram.messenger", 12),
    OutLook("com.microsoft.office.outlook", 13),
    Gmail("com.google.android.gm", 14),
    LinkedIn("com.linkedin.android", 15),
    KakaoTalk("com.kakao.talk", 16),
    Viber("com.viber.voip", 17),
    Snapchat("com.snapchat.android", 18),
    DingTalk("com.alibaba.android.rimet", 19),
    Order("", 29),
    Music("", 30),
    Volume("", 31);

    val value: Byte
        get() = type.toByte()

    companion object {
        /** The kind of a notification's app: SMS apps are MMS, a listed app itself, any other app Order. */
        @JvmStatic
        fun of(packageName: String): AppPackage {
            if (NotifyUtils.getMMSPackage().contains(packageName)) return MMS
            return values().firstOrNull { it.packageName.isNotEmpty() && it.packageName == packageName } ?: Order
        }
    }
}
