/*
 * Maps a push channel name to the matching RegisterChannels register call.
 */
package com.tuya.smart.push.api;

import com.tuya.smart.android.common.utils.L;

public class ChannelRegister {
    private static final String TAG = "ChannelRegister";
    public static void registChannel(String channel) {
        L.i(TAG,"registChannel: " + channel);
        // Matching is exact and case-sensitive. NONE only logs an error, any other unknown name
        // does nothing, and a null channel throws NullPointerException from the string switch.
        switch (channel) {
        case "huawei":
            RegisterChannels.registHuaweiPush();
            break;
        case "xiaomi":
            RegisterChannels.registMiPush();
            break;
        case "oppo":
            RegisterChannels.registOppo();
            break;
        case "vivo":
            RegisterChannels.registVivo();
            break;
        case "fcm":
            RegisterChannels.registFCM();
            break;
            case "TYPush":
            RegisterChannels.registerTuyaPush();
            break;
            case "TuyaPushAggregation":
                RegisterChannels.registTuyaPushAggregation();
                break;
        case "NONE":
            L.e(TAG,"registChannel: " + channel);
            break;
        default:
            break;
        }
    }
}
