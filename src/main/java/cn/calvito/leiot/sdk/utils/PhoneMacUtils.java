package cn.calvito.leiot.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * A stable stand-in MAC and id for this phone, derived from its build and Android id.
 */
public class PhoneMacUtils {

    /**
     * An id built from the build fields, the same on every call on one phone.
     */
    public static String getUniquePsuedoID(Context context) {
        String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new UUID(devIDShort.hashCode(), (Build.FINGERPRINT + androidId).hashCode()).toString();
    }

    /**
     * Six bytes taken from the MD5 of the pseudo id, e.g. hex "3A0F1C2B4D5E".
     */
    public static byte[] getMacBytesByPhoneInfo(Context context) {
        byte[] md5 = Arrays.hexToBytes(MD5Util.getMD5(getUniquePsuedoID(context)));
        byte[] mac = new byte[6];
        System.arraycopy(md5, 0, mac, 0, 6);
        return mac;
    }
}
