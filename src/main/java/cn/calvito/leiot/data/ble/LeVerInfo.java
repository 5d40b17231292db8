/*
 * Holds version and identity fields for one BLE device, plus two digit strings, pNo and pVer, that
 * several getters reformat for display. toString appends the formatted program number and date.
 * equals and hashCode cover the same eight fields, and equals accepts only exact LeVerInfo
 * instances.
 */
package cn.calvito.leiot.data.ble;

import android.text.TextUtils;

public class LeVerInfo {
    private String mac;
    private String uuid;
    private int ver;
    private int status;
    private int deviceType;
    private int pid;
    //程序编号
    public String pNo = "";
    /**
     * Expected to hold at least ten digits. The getters read characters 0-1 as a year after "20",
     * characters 2-3 and 4-5 as the next two date fields, and characters 6-9 as a release number.
     */
    public String pVer = "";

    public LeVerInfo() {
    }

    public LeVerInfo(String mac) {
        this.mac = mac;
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = false;
        if (obj != null) {
            Class<?> objClass = obj.getClass();
            // Matching on the exact class means a subclass instance is never equal. mac is
            // compared with mac.equals, so this object's mac must not be null.
            if (LeVerInfo.class == objClass) {
                LeVerInfo other = (LeVerInfo) obj;
                eq = this.ver == other.ver
                        && this.status == other.status
                        && this.deviceType == other.deviceType
                        && this.pid == other.pid
                        && this.mac.equals(other.mac)
                        && java.util.Objects.equals(this.uuid, other.uuid)
                        && java.util.Objects.equals(this.pNo, other.pNo)
                        && java.util.Objects.equals(this.pVer, other.pVer);
            }
        }
        return eq;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getMac() {
        return mac;
    }

    /**
     * The first eight characters are split into two four-digit numbers joined by a dash, and a
     * second number below 10 is zero-padded. For example, "00120005" gives "12-05" and "00120023"
     * gives "12-23". Values shorter than eight characters give "", while non-digit characters
     * throw NumberFormatException.
     */
    public String getNopStr() {
        if (TextUtils.isEmpty(pNo)) return "";
        if (pNo.length() < 8) return "";
        int first = Integer.parseInt(pNo.substring(0, 4));
        int second = Integer.parseInt(pNo.substring(4, 8));
        String main = first + "-";
        if (second > 10) {
            main += second;
        } else {
            main += String.format("%02d", second);
        }
        return main;
    }

    public int getPid() {
        return pid;
    }

    public int getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVer() {
        return ver;
    }

    public String getpNo() {
        return pNo;
    }

    /**
     * Slices like getpVerStr but without dashes or a catch, so "2403150012" gives "20240315 R12".
     * Any non-empty value shorter than ten characters throws.
     */
    public String getpOtaVerStr() {
        if (TextUtils.isEmpty(pVer)) return "";
        String year = "20" + pVer.substring(0, 2);
        String month = pVer.substring(2, 4);
        String date = pVer.substring(4, 6);
        String day = pVer.substring(6, 10);
        return year + month + date + " R" + Integer.parseInt(day);
    }

    public String getpVer() {
        return pVer;
    }

    /**
     * For example, "2403150012" becomes "2024-03-15 R12", and parseInt drops the release number's
     * leading zeros.
     */
    public String getpVerStr() {
        if (TextUtils.isEmpty(pVer)) return "";
        // A slicing or parse failure is printed and turned into an empty string rather than
        // propagated.
        try {
            String year = "20" + pVer.substring(0, 2) + "-";
            String month = pVer.substring(2, 4) + "-";
            String date = pVer.substring(4, 6);
            String day = pVer.substring(6, 10);
            return year + month + date + " R" + Integer.parseInt(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the date part only, so "2403150012" gives "2024-03-15". A non-empty value shorter
     * than six characters throws.
     */
    public String getpVerStr2() {
        if (TextUtils.isEmpty(pVer)) return "";
        String year = "20" + pVer.substring(0, 2) + "-";
        String month = pVer.substring(2, 4) + "-";
        String date = pVer.substring(4, 6);
        return year + month + date;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects produce equal
        // hashes.
        return java.util.Objects.hash(mac, uuid, ver, status, deviceType, pid, pNo, pVer);
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public void setpNo(String pNo) {
        this.pNo = pNo;
    }

    public void setpVer(String pVer) {
        this.pVer = pVer;
    }

    @Override
    public String toString() {
        // getNopStr can throw on eight or more non-numeric characters in pNo and so break
        // toString. A malformed pVer only yields an empty date.
        return "LeVerInfo{" +
                "mac='" + mac + '\'' +
                ", uuid='" + uuid + '\'' +
                ", ver=" + ver +
                ", status=" + status +
                ", deviceType=" + deviceType +
                ", pid=" + pid +
                ", pNo='" + pNo + '\'' +
                ", pVer='" + pVer + '\'' +
                "程序编号: " + getNopStr() +
                "\n程序日期: " + getpVerStr() +
                '}';
    }
}
