/*
 * Checks a 24-byte frame by checksum and slices a hex version string at fixed positions into a
 * LeVerInfo.
 */
package cn.calvito.leiot.sdk.ble.utils;

import cn.calvito.leiot.data.ble.LeVerInfo;

public class BleVerInfoParser {
    /**
     * Valid only when the frame is exactly 24 bytes and the low byte of the sum of its signed
     * bytes is 0xFF; a null array throws NullPointerException.
     */
    public static boolean isValidFrame(byte[] bytes) {
        int sum = 0;
        for (byte aByte : bytes) {
            sum += aByte;
        }
        return (sum & 0xFF) == 0xFF && bytes.length == 24;
    }

    /**
     * Needs at least 46 hex characters: uuid 0-4, ver 4-6, status 6-8, type 8-12, pid 12-16, mac
     * 16-28, pNo 28-36, pVer 36-46; for example "1A" at 4-6 gives ver 26.
     */
    public static LeVerInfo parseVersionInfo(String info) {
        String uuid = info.substring(0, 4);
        int ver = Integer.parseInt(info.substring(4, 6), 16);
        int status = Integer.parseInt(info.substring(6, 8), 16);
        int deviceType = Integer.parseInt(info.substring(8, 12), 16);
        int pid = Integer.parseInt(info.substring(12, 16), 16);
        String mac = info.substring(16, 28);
        String pNo = info.substring(28, 36);
        String pVer = info.substring(36, 46);
        LeVerInfo verInfo = new LeVerInfo(mac);
        verInfo.setUuid(uuid);
        verInfo.setVer(ver);
        verInfo.setStatus(status);
        verInfo.setDeviceType(deviceType);
        verInfo.setPid(pid);
        verInfo.setpNo(pNo);
        verInfo.setpVer(pVer);
        return verInfo;
    }
}
