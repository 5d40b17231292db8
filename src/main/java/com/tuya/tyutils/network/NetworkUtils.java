/*
 * Reports the device's current connection kind as a short label and offers a rename-then-delete
 * file helper. On API 28 and later, the label comes from the active network's transports, looked
 * up in a table filled once at class load. On older versions it comes from the legacy NetworkInfo
 * type. Both paths return "none" when nothing usable is active and "unknown" when the connection
 * is none of the five known kinds.
 */
package com.tuya.tyutils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.SparseArray;

import java.io.File;

public class NetworkUtils {

    /**
     * Stays null below API 28, and only the API 28 branch of getNetConnType reads it.
     */
    private static SparseArray<String> connectionTypeArray;
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            connectionTypeArray = new SparseArray<>();
            connectionTypeArray.put(NetworkCapabilities.TRANSPORT_CELLULAR, "gprs");
            connectionTypeArray.put(NetworkCapabilities.TRANSPORT_WIFI, "wifi");
            connectionTypeArray.put(NetworkCapabilities.TRANSPORT_BLUETOOTH, "bluetooth");
            connectionTypeArray.put(NetworkCapabilities.TRANSPORT_ETHERNET, "ethernet");
            connectionTypeArray.put(NetworkCapabilities.TRANSPORT_VPN, "vpn");
        }
    }

    public static boolean deleteFileSafely(File file) {
        if (file == null) {
            return false;
        }
        // The file is first renamed to a sibling named by the current time in milliseconds, and
        // only that new path is deleted. A failed rename skips the delete, and false is returned
        // if either step fails.
        String tempPath = file.getParent() + File.separator + System.currentTimeMillis();
        File tempFile = new File(tempPath);
        return file.renameTo(tempFile) && tempFile.delete();
    }


    /**
     * "unknown" also counts as available, since only the exact label "none" means offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        return !"none".equals(getNetConnType(context));
    }

    public static String getNetConnType(Context context) {
        if (null == context) {
            return "none";
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return "none";
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Network nw = connectivity.getActiveNetwork();
                if (nw == null) return "none";
                NetworkCapabilities actNw = null;
                // A SecurityException leaves the capabilities null, which is then reported as
                // "none".
                try {
                    actNw = connectivity.getNetworkCapabilities(nw);
                } catch (SecurityException securityE) {
                }
                if (actNw == null) return "none";
                // SparseArray iterates keys in ascending order, so the lowest matching transport
                // constant wins. A VPN running over Wi-Fi has both transports and reports "wifi",
                // because TRANSPORT_WIFI is smaller than TRANSPORT_VPN.
                for (int i = 0; i < connectionTypeArray.size(); i++) {
                    int key = connectionTypeArray.keyAt(i);
                    String value = connectionTypeArray.get(key);
                    if (actNw.hasTransport(key)) {
                        return value;
                    }
                }
            } else {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info == null || !info.isAvailable() || !info.isConnectedOrConnecting()) {
                    return "none";
                } else {
                    int netType = info.getType();
                    if (netType == ConnectivityManager.TYPE_MOBILE) {
                        return "gprs";
                    } else if (netType == ConnectivityManager.TYPE_WIFI) {
                        return "wifi";
                    } else if (netType == ConnectivityManager.TYPE_BLUETOOTH) {
                        return "bluetooth";
                    } else if (netType == ConnectivityManager.TYPE_ETHERNET) {
                        return "ethernet";
                    } else if (netType == ConnectivityManager.TYPE_VPN) {
                        return "vpn";
                    }

                }
            }
        }
        return "unknown";
    }
}
