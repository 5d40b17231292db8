/*
 * Builds byte frames for outgoing notice messages and holds small checks used around them. Public
 * parseNotice picks an encoder by AppPackage (phone call state, music status plus title, volume
 * pair, or plain text), and all but the phone encoder end in setByteData, which adds the package
 * byte and a two-byte big-endian payload length. Text becomes UTF-16LE through
 * UnicodeUtils.getBytes, and isRepeatData keeps static state shared by every caller.
 */
package com.tuya.smart.messagepush.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.messagepush.impl.AppPackage;
import com.tuya.smart.messagepush.impl.PhoneType;

import java.util.Formatter;

public class FormatUtils {
    /**
     * Call states as they arrive in the command string; parsePhone maps each to a PhoneType byte,
     * and any other value yields an empty array.
     */
    private static final String CALL_STATE_IDLE = "0",
            CALL_STATE_RINGING = "1",
            CALL_STATE_OFFHOOK = "2";
    /**
     * isAppPackageMessage reads only a switch string of exactly this length, and an AppPackage's
     * getType() is used as an index into it.
     */
    private static final int DP_VALUE_LENGTH = 32;
    private static final char SWITCH_OPEN = '1';

    /**
     * Writes each byte as two uppercase hex digits with the separator only between bytes, so
     * {0x0A, 0xFF} with ":" gives "0A:FF". Null or empty input gives "".
     */
    @NonNull
    public static String bytesToHexString(byte[] bytes, String separator) {
        if (bytes == null || bytes.length == 0)
            return "";

        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder);
        formatter.format("%02X", bytes[0]);
        for (int i = 1; i < bytes.length; i++) {
            if (separator != null && !separator.equals("")) {
                stringBuilder.append(separator);
            }
            formatter.format("%02X", bytes[i]);
        }
        formatter.flush();
        formatter.close();
        return stringBuilder.toString();
    }

    /**
     * Position 0 is a master switch: if it is not '1', every package is off; otherwise the
     * character at the package's type index decides. A null message, or one of any other length,
     * gives false.
     */
    public static boolean isAppPackageMessage(AppPackage appPackage, @Nullable String message) {
        if (message != null && message.length() == DP_VALUE_LENGTH) {
            if (message.charAt(0) != SWITCH_OPEN)
                return false;

            return message.charAt(appPackage.getType()) == SWITCH_OPEN;
        }
        return false;
    }

    private static long lastTime;
    private static final int TIME_MESSAGE_INTERVAL_REPEAT = 1000;

    /**
     * True when less than 1000 ms have passed since the previous call. lastTime starts at 0, so
     * the first call is false, and it is reset on every call, repeats included, so calls every
     * half second keep returning true.
     */
    public static boolean isRepeatData() {
        long nowTime = System.currentTimeMillis();
        boolean result = nowTime - lastTime < TIME_MESSAGE_INTERVAL_REPEAT;
        L.d("MessagePush", "FormatUtils.isRepeatData: " + (nowTime - lastTime));
        lastTime = System.currentTimeMillis();
        return result;
    }

    /**
     * Payload is one status byte from the first character, then the UTF-16LE title from the rest;
     * "1Song" gives status 1 plus 8 title bytes, framed to 12 bytes.
     */
    @NonNull
    private static byte[] parseMusic(String content, AppPackage appPackage) {
        byte typePackage = appPackage.getValue();
        byte[] byteStatus;
        String newStr = content.substring(0, 1);
        int tmp = Integer.parseInt(newStr);
        // toBinary(tmp, 1) keeps the lowest bit of tmp as a string: 0 gives "0" and 1 gives "1",
        // which parse back to the same byte.
        byte b = (byte) Integer.parseInt(toBinary(tmp, 1));
        byteStatus = new byte[]{b};

        byte[] byteTitles = UnicodeUtils.getBytes(content.substring(1));

        byte[] result = new byte[byteTitles.length + 1];
        System.arraycopy(byteStatus, 0, result, 0, 1);
        System.arraycopy(byteTitles, 0, result, 1, byteTitles.length);
        return setByteData(result, typePackage);
    }

    /**
     * noticeCmd means a call state for PHONE, a status digit plus title for Music, "a:b" for
     * Volume and the message text otherwise; noticeContent is read only for PHONE.
     */
    @NonNull
    public static byte[] parseNotice(String noticeCmd, AppPackage appPackage, String noticeContent) {
        if (appPackage == AppPackage.PHONE) {
            return FormatUtils.parsePhone(noticeCmd, appPackage, noticeContent);
        } else if (appPackage == AppPackage.Music) {
            return FormatUtils.parseMusic(noticeCmd, appPackage);
        } else if (appPackage == AppPackage.Volume) {
            return FormatUtils.parseVolume(noticeCmd, appPackage);
        }
        return FormatUtils.parseNotice(noticeCmd, appPackage);
    }

    /**
     * Layout is package byte, two-byte big-endian length, state byte, then optional caller text,
     * which only a ringing call carries; text "Al" gives 4 text bytes, length 5 (0x00, 0x05) and
     * an 8-byte result.
     */
    @NonNull
    private static byte[] parsePhone(String callState, AppPackage appPackage, String text) {
        byte typePackage = appPackage.getValue();
        byte[] result = null;
        byte[] length = new byte[2];
        byte typeState = 0;
        byte[] text2 = null;
        if (CALL_STATE_RINGING.equals(callState)) {
            typeState = PhoneType.CALL_STATE_RINGING.getValue();
            if (text != null && text.length() > 0) {
                text2 = UnicodeUtils.getBytes(text);
                // The length is text bytes plus one state byte, written big-endian over both
                // length bytes.
                length[0] = (byte) (((text2.length + 1) >> 8) & 0xFF);
                length[1] = (byte) ((text2.length + 1) & 0xFF);
                result = new byte[4 + text2.length];
            } else {
                length[1] = 1;
                result = new byte[4];
            }
        } else if (CALL_STATE_OFFHOOK.equals(callState)) {
            typeState = PhoneType.CALL_STATE_OFFHOOK.getValue();
            length[1] = 1;
            result = new byte[4];
        } else if (CALL_STATE_IDLE.equals(callState)) {
            typeState = PhoneType.CALL_STATE_IDLE.getValue();
            length[1] = 1;
            result = new byte[4];
        }
        if (result != null) {
            result[0] = typePackage;
            result[1] = length[0];
            result[2] = length[1];
            result[3] = (byte) (typeState & 0xFF);
            if (text2 != null) {
                System.arraycopy(text2, 0, result, 4, text2.length);
            }
        } else {
            result = new byte[0];
        }
        return result;
    }

    /**
     * Encodes the first two ':' parts as 4-byte big-endian ints, so "3:15" gives an 8-byte payload
     * and an 11-byte frame; extra parts are ignored and non-numeric parts throw
     * NumberFormatException.
     */
    private static byte[] parseVolume(String content, AppPackage appPackage) {
        byte typePackage = appPackage.getValue();
        String[] split = content.split(":");
        if (split.length < 2) {
            return new byte[0];
        }
        byte[] data1 = intToByteArray(Integer.parseInt(split[0]));
        byte[] data2 = intToByteArray(Integer.parseInt(split[1]));
        byte[] result = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, result, 0, data1.length);
        System.arraycopy(data2, 0, result, data1.length, data2.length);
        return setByteData(result, typePackage);
    }

    /**
     * Frame is type byte, length high byte, length low byte, then payload; a 4-byte payload gives
     * {type, 0, 4, ...} in 7 bytes.
     */
    private static byte[] setByteData(byte[] payload, byte typePackage) {
        byte[] bytesLength = new byte[2];
        bytesLength[0] = (byte) ((payload.length >> 8) & 0xFF);
        bytesLength[1] = (byte) (payload.length & 0xFF);

        byte[] sendData = new byte[payload.length + 3];
        sendData[0] = typePackage;
        System.arraycopy(bytesLength, 0, sendData, 1, bytesLength.length);
        System.arraycopy(payload, 0, sendData, 1 + bytesLength.length, payload.length);
        return sendData;
    }

    private static String toBinary(int rate, int offset) {
        int value = 1;
        return Integer.toBinaryString(value << offset | rate).substring(1);
    }

    @NonNull
    private static byte[] parseNotice(String messageTxt, AppPackage appPackage) {
        byte typePackage = appPackage.getValue();
        byte[] payload = UnicodeUtils.getBytes(messageTxt);
        return setByteData(payload, typePackage);
    }

    /**
     * Big-endian order: 258 becomes {0, 0, 1, 2}.
     */
    public static byte[] intToByteArray(int i) {
        return new byte[]
                {
                        (byte) ((i >> 24) & 0xFF),
                        (byte) ((i >> 16) & 0xFF),
                        (byte) ((i >> 8) & 0xFF),
                        (byte) (i & 0xFF)
                };
    }
}
