package cn.calvito.v4.common.iot.data;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

/**
 * Byte and hex helpers of the cloud module: a node id's hex to a mac, hex logging, and the saved
 * Wi-Fi passwords of the network set-up screen.
 */
public class BytesFormatter {

    private BytesFormatter() {
    }

    /** Hex text to bytes. */
    public static byte[] encode(String hex) {
        return cn.calvito.v4.common.iot.data.city.HexFormatter.fromHex(hex);
    }

    /** The bytes in reverse order (a little-endian node id to a mac's order). */
    public static byte[] encode(byte[] bytes) {
        return cn.calvito.v4.common.iot.data.city.HexFormatter.swapByteOrder(bytes);
    }

    /** Bytes to hex text joined by the separator. */
    public static String decode(byte[] bytes, String separator) {
        return cn.calvito.v4.common.iot.data.city.HexFormatter.toHexString(bytes, separator);
    }

    public static class HexFormatter {
        private HexFormatter() {
        }

        public static byte[] hexToBytes(String hex) {
            return cn.calvito.v4.common.iot.data.city.HexFormatter.hexToBytes(hex);
        }

        public static String toHexString(byte[] bytes, String separator) {
            return cn.calvito.v4.common.iot.data.city.HexFormatter.toHexString(bytes, separator);
        }

        public static String bytesToHex(byte[] bytes, String separator) {
            return cn.calvito.v4.common.iot.data.city.HexFormatter.bytesToHex(bytes, separator);
        }
    }

    /** The Wi-Fi password last submitted for each network name, kept in the app's settings. */
    public static class WifiStore {
        private static final String KEY_PREFIX = "wifi_password:";

        private WifiStore() {
        }

        public static String getSavedPassword(String ssid) {
            return PreferenceUtils.getInstance().contains(KEY_PREFIX + ssid) ? PreferenceUtils.getInstance().getString(KEY_PREFIX + ssid) : "";
        }

        public static void savePassword(String ssid, String password) {
            PreferenceUtils.getInstance().put(KEY_PREFIX + ssid, password);
        }

        public static void hideKeyboard(Context context, View view) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
