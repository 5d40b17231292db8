package cn.calvito.leiot.module.miveren.sdk.utils;

import android.content.Context;
import android.provider.Settings;

/** The phone's id for the mesh cloud: its Android id, with the model when there is none. */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : android.os.Build.MODEL + android.os.Build.SERIAL;
    }
}
