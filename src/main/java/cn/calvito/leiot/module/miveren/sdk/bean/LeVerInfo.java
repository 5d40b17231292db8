/*
 * A Room entity keyed by MAC address that stores a device's version, pairing status, type, pid,
 * UUID and two raw code strings, pNo and pVer. Several helpers slice those strings at fixed
 * positions into display text, and some of them throw on input that is too short or not numeric.
 * equals and hashCode cover the same eight fields, so equal objects hash alike.
 */
package cn.calvito.leiot.module.miveren.sdk.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity
public class LeVerInfo {
    /**
     * Both default to the empty string rather than null, and are reachable directly as well as
     * through getters.
     */
    public String pNo = "";
    public String pVer = "";

    /**
     * The Room primary key; the only constructor requires it.
     */
    @NonNull
    @PrimaryKey
    private String mac;
    private int ver;
    private int status;
    private int deviceType;
    private int pid;
    private String uuid;

    public LeVerInfo(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getpNo() {
        return pNo;
    }

    public void setpNo(String pNo) {
        this.pNo = pNo;
    }

    public String getpVer() {
        return pVer;
    }

    public void setpVer(String pVer) {
        this.pVer = pVer;
    }

    /**
     * Turns the first six characters into a date, for example "2305120012" becomes "2023-05-12". A
     * non-empty pVer must have at least six characters, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public String getpVerStr2() {
        if (TextUtils.isEmpty(pVer)) {
            return "";
        }
        String str = "";
        str += "20" + pVer.substring(0, 2) + "-";
        str += pVer.substring(2, 4) + "-";
        str += pVer.substring(4, 6);
        return str;
    }

    /**
     * Appends " R" plus characters 6 to 9 parsed as an integer, so "2305120012" becomes
     * "2023-05-12 R12" and leading zeros drop. Any exception, such as too few characters or
     * non-digits, is printed and "" is returned.
     */
    public String getpVerStr() {
        if (TextUtils.isEmpty(pVer)) {
            return "";
        }
        try {
            String str = "";
            str += "20" + pVer.substring(0, 2) + "-";
            str += pVer.substring(2, 4) + "-";
            str += pVer.substring(4, 6);
            str += " R" + Integer.parseInt(pVer.substring(6, 10));

            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same slices as getpVerStr but without dashes, for example "20230512 R12". It has no try
     * block, so it needs at least ten characters with digits in positions 6 to 9, or it throws.
     */
    public String getpOtaVerStr() {
        if (TextUtils.isEmpty(pVer)) {
            return "";
        }
        String str = "";
        str += "20" + pVer.substring(0, 2);
        str += pVer.substring(2, 4);
        str += pVer.substring(4, 6);
        str += " R" + Integer.parseInt(pVer.substring(6, 10));
        return str;
    }

    /**
     * Returns "" when pNo has fewer than eight characters. Non-digit characters in the first eight
     * still throw NumberFormatException.
     */
    public String getNopStr() {
        if (TextUtils.isEmpty(pNo)) {
            return "";
        } else if (pNo.length() < 8) {
            return "";
        }
        String str = "";

        // The first four characters become an integer, so "0012" prints as "12".
        str += Integer.parseInt(pNo.substring(0, 4)) + "-";
        int index = Integer.parseInt(pNo.substring(4, 8));
        // Values above 10 print as they are; 10 and below are padded to two digits. For example,
        // "00120005" becomes "12-05" and "00120123" becomes "12-123".
        if (index > 10) {
            str += index;
        } else {
            str += String.format("%02d", index);
        }
        return str;
    }

    /**
     * Builds a multi-line summary with Chinese labels. It calls getNopStr without a try block, so
     * an exception from that method propagates out of toString.
     */
    @Override
    public String toString() {
        String str = "";

        str += ("UUID: " + uuid + "\n");
        str += ("是否配对: " + status + "\n");
        str += ("设备类型: " + deviceType + "\n");
        str += ("PID: " + pid + "\n");
        str += ("MAC: " + mac + "\n");
        str += ("程序编号: " + getNopStr() + "\n");
        str += ("程序日期: " + getpVerStr() + "\n");
        return str;
    }

    /**
     * Requires the exact same class, so a subclass instance is never equal. mac is compared
     * directly because it is non-null; the other reference fields are compared in a null-safe way.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && LeVerInfo.class == obj.getClass()) {
            LeVerInfo verInfo = (LeVerInfo) obj;
            if (ver == verInfo.ver) {
                if (status == verInfo.status) {
                    if (deviceType == verInfo.deviceType) {
                        if (pid == verInfo.pid) {
                            if (mac.equals(verInfo.mac)) {
                                if (Objects.equals(uuid, verInfo.uuid)) {
                                    if (Objects.equals(pNo, verInfo.pNo)) {
                                        if (Objects.equals(pVer, verInfo.pVer)) {
                                            result = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Uses the same eight fields as equals, which keeps hashCode consistent with it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mac, uuid, ver, status, deviceType, pid, pNo, pVer);
    }
}
