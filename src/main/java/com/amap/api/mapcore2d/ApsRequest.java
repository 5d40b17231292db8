/*
 * Builds the binary body of a network location request from device, cell and Wi-Fi state.
 * fillFields reads a CellTracker, a WifiManagerDelegate and a ConnectivityManager into this
 * object's fields, keeping the serving cell as tagged text, neighbor cells as star-separated
 * triples and the connected access point as a comma-separated string. buildPacket then normalizes
 * those fields and writes them in a fixed order into a reusable scratch buffer, mostly as
 * length-prefixed GBK strings and fixed-width numbers, and returns the bytes followed by their
 * CRC32. fillFields has to run before buildPacket on the same instance, because buildPacket parses
 * the text fillFields leaves behind. serial and deviceUuid are static and shared by every
 * instance, and IMEI and IMSI are cached in static fields of ErrorLogger2.
 */
package com.amap.api.mapcore2d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.zip.CRC32;

@SuppressLint({"NewApi"})
public final class ApsRequest {
    // Static, so one value is shared by all requests; fillFields looks it up only while it is
    // still empty, and buildPacket writes it as a length-prefixed string.
    protected static String serial;
    protected static String deviceUuid;
    public String version = "1";
    // Written as two bytes right after the version byte; fillFields sets bit 2 when the request is
    // not offline.
    protected short apiFlag = 0;
    protected String apiName = null;
    protected String appKey = null;
    protected String appName = null;
    protected String deviceModel = null;
    protected String osVersion = null;
    public String packetName = null;
    public String netType = null;
    protected String locationType = null;
    protected String locationFlag = null;
    protected String operator = null;
    protected String clientCar = null;
    protected String clientGps = null;
    protected String appVer = null;
    protected String imei = null;
    protected String imsi = null;
    protected String accessToken = null;
    protected String sdkLevel = null;
    protected String androidId = null;
    protected String hostName = null;
    protected String sdkVer = null;
    protected String extra = null;
    protected String networkOperator = null;
    protected String networkMode = null;
    // Cell flags from CellTracker: the low two bits pick the serving-cell layout (1 or 2), bit 4
    // enables the neighbor cell list and bit 8 the cell summary. normalizeFields resets it to 0
    // when CellTracker.isValidFlags rejects it.
    protected int workMode = 0;
    // Serving cell as tags such as "<mcc>..</mcc>", read back piece by piece by getCellValue.
    protected String loc = null;
    // Neighbor cells as "lac,cellid,signal" triples joined by '*', read back by getNeighborValue.
    protected String neigh = null;
    // Holds the tracker's neighbor cells only when workMode has bit 4 set; otherwise fillFields
    // leaves it empty.
    protected ArrayList<CellBean> cells = new ArrayList<>();
    protected String cellSummary = null;
    // Connected access point as "bssid,rssi,ssid", or empty when there is none.
    protected String wifi = null;
    protected ArrayList<ScanResult> scanResults = new ArrayList<>();
    protected String wifiCount = null;
    protected String secName = null;
    // Appended after a two-byte length near the end of the packet; its size also enlarges the
    // scratch buffer.
    protected byte[] extraData = null;
    // Scratch buffer kept between calls to buildPacket; it is replaced only when a larger capacity
    // is needed, and cacheBufferLen records its size.
    private byte[] cacheByte = null;
    private int cacheBufferLen = 0;
    protected String cuid = null;
    protected String channel = null;

    // Writes a length-prefixed GBK string (at most 127 bytes) and returns the next offset.
    private static int copyField(String value, byte[] buffer, int offset) {
        try {
            if (!TextUtils.isEmpty(value)) {
                byte[] bytes = value.getBytes("GBK");
                int length = bytes.length;
                // Capping at 127 keeps the length byte positive as a signed byte. Example: a
                // 200-byte value writes 127, then its first 127 bytes, and returns offset + 128.
                if (length > 127) {
                    length = 127;
                }
                buffer[offset] = (byte) length;
                offset++;
                System.arraycopy(bytes, 0, buffer, offset, length);
                offset += length;
                return offset;
            }
            // An empty or null value is written as a single zero length byte; the shared increment
            // below moves past it.
            buffer[offset] = 0;
        } catch (Throwable e) {
            // An encoding failure also ends up as a zero length byte, so the layout after it stays
            // aligned.
            ErrorLogger2.logError(e, "Req", "copyContentWithByteLen");
            buffer[offset] = 0;
        }
        offset++;
        return offset;
    }

    // Neighbor cells are stored as "lac,cellid,signal" entries separated by '*'.
    private String getNeighborValue(String key, int index) {
        // Picks the entry at index and splits it at commas. Example: neigh
        // "4113,20001,-70*4114,20002,-81" with index 1 and key "signal" gives "-81".
        String[] split = this.neigh.split("\\*")[index].split(",");
        if ("lac".equals(key)) {
            return split[0];
        }
        if ("cellid".equals(key)) {
            return split[1];
        }
        if ("signal".equals(key)) {
            return split[2];
        }
        return null;
    }

    // Turns "aa:bb:cc:dd:ee:ff" into six bytes, each part parsed as hexadecimal.
    private byte[] macToBytes(String macString) {
        String[] split = macString.split(":");
        byte[] bb = new byte[6];
        try {
            // Input that does not split into exactly six parts is replaced by six "0" parts, so
            // the result is six zero bytes.
            if (split == null || split.length != 6) {
                split = new String[6];
                for (int i = 0; i < 6; i++) {
                    split[i] = "0";
                }
            }
            for (int i2 = 0; i2 < split.length; i2++) {
                // Only the first two characters of a longer part are parsed.
                if (split[i2].length() > 2) {
                    split[i2] = split[i2].substring(0, 2);
                }
                bb[i2] = (byte) Integer.parseInt(split[i2], 16);
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "Req", "getMacBa " + macString);
            // A part that fails to parse makes the whole result six zero bytes, through a second
            // call on an all-zero address.
            bb = macToBytes("00:00:00:00:00:00");
        }
        return bb;
    }

    // Reads the text between <tag> and </tag> from the serving cell description.
    private String getCellValue(String str) {
        // A missing tag yields "0", so buildPacket writes a zero for fields the serving cell text
        // lacks.
        if (!this.loc.contains(str + ">")) {
            return "0";
        }
        int indexOf = this.loc.indexOf(str + ">");
        int endIndex = this.loc.indexOf("</" + str);
        // Takes the text between "tag>" and the first "</tag". Example: loc "<mcc>460</mcc>" with
        // "mcc": the "mcc>" match is at 1, so the start is 1 + 3 + 1 = 5; "</mcc" is at 8, giving
        // "460".
        return this.loc.substring(indexOf + str.length() + 1, endIndex);
    }

    // Run at the start of buildPacket so every string it writes is non-null and the enumerated
    // fields hold only values it can parse as bytes.
    private void normalizeFields() {
        if (TextUtils.isEmpty(this.version)) {
            this.version = "";
        }
        if (TextUtils.isEmpty(this.apiName)) {
            this.apiName = "";
        }
        if (TextUtils.isEmpty(this.appKey)) {
            this.appKey = "";
        }
        if (TextUtils.isEmpty(this.appName)) {
            this.appName = "";
        }
        if (TextUtils.isEmpty(this.deviceModel)) {
            this.deviceModel = "";
        }
        if (TextUtils.isEmpty(this.osVersion)) {
            this.osVersion = "";
        }
        if (TextUtils.isEmpty(this.packetName)) {
            this.packetName = "";
        }
        if (TextUtils.isEmpty(this.netType)) {
            this.netType = "";
        }
        // locationType only keeps "0" or "2"; anything else becomes "0".
        if (TextUtils.isEmpty(this.locationType) || (!"0".equals(this.locationType) && !"2".equals(this.locationType))) {
            this.locationType = "0";
        }
        // locationFlag only keeps "0" or "1"; anything else becomes "0".
        if (TextUtils.isEmpty(this.locationFlag) || (!"0".equals(this.locationFlag) && !"1".equals(this.locationFlag))) {
            this.locationFlag = "0";
        }
        if (TextUtils.isEmpty(this.operator)) {
            this.operator = "";
        }
        if (TextUtils.isEmpty(this.clientCar)) {
            this.clientCar = "";
        }
        if (TextUtils.isEmpty(this.clientGps)) {
            this.clientGps = "";
        }
        if (TextUtils.isEmpty(this.appVer)) {
            this.appVer = "";
        }
        if (TextUtils.isEmpty(this.imei)) {
            this.imei = "";
        }
        if (TextUtils.isEmpty(this.imsi)) {
            this.imsi = "";
        }
        if (TextUtils.isEmpty(this.accessToken)) {
            this.accessToken = "";
        }
        if (TextUtils.isEmpty(this.sdkLevel)) {
            this.sdkLevel = "";
        }
        if (TextUtils.isEmpty(this.androidId)) {
            this.androidId = "";
        }
        if (TextUtils.isEmpty(this.hostName)) {
            this.hostName = "";
        }
        if (TextUtils.isEmpty(this.sdkVer)) {
            this.sdkVer = "";
        }
        if (TextUtils.isEmpty(this.extra)) {
            this.extra = "";
        }
        if (TextUtils.isEmpty(this.networkOperator)) {
            this.networkOperator = "";
        }
        // networkMode only keeps "1" or "2"; empty or other values become "0". This covers the
        // empty mode fillFields sets when there is no network, before buildPacket parses it with
        // Byte.parseByte.
        if (TextUtils.isEmpty(this.networkMode) || (!"1".equals(this.networkMode) && !"2".equals(this.networkMode))) {
            this.networkMode = "0";
        }
        if (!CellTracker.isValidFlags(this.workMode)) {
            this.workMode = 0;
        }
        if (TextUtils.isEmpty(this.loc)) {
            this.loc = "";
        }
        if (TextUtils.isEmpty(this.neigh)) {
            this.neigh = "";
        }
        if (TextUtils.isEmpty(this.wifi)) {
            this.wifi = "";
        }
        if (TextUtils.isEmpty(this.wifiCount)) {
            this.wifiCount = "";
        }
        if (TextUtils.isEmpty(this.secName)) {
            this.secName = "";
        }
        // serial is static, so this empty default applies to all instances.
        if (TextUtils.isEmpty(serial)) {
            serial = "";
        }
        // An empty array instead of null lets buildPacket size the buffer and write a zero length.
        if (this.extraData == null) {
            this.extraData = new byte[0];
        }
        if (TextUtils.isEmpty(this.channel)) {
            this.channel = "";
        }
    }

    // Collects the current cell, Wi-Fi and device state into this object's fields for a later
    // buildPacket. Fields it does not set, such as appName, secName and extraData, keep their
    // earlier values.
    public final void fillFields(Context context, boolean offline, boolean isApiReq, CellTracker cellTracker, WifiManagerDelegate wifiManagerDelegate, ConnectivityManager connectivityManager, String cuid) {
        String appVer = AppUtils.getAppVersion(context);
        int sdkVer = ApsUtils.getSdkLevel();
        this.cuid = cuid;
        String apiName, apiKey;
        // isApiReq chooses which name and key pair goes into the request.
        if (isApiReq) {
            apiName = "api_serverSDK_130905";
            apiKey  = "YOUR_API_SERVER_KEY";
        } else {
            apiName = "UC_nlp_20131029";
            apiKey  = "YOUR_NLP_KEY";
        }
        StringBuilder sb = new StringBuilder();
        int workModel = cellTracker.getCellFlags();
        int phoneType = cellTracker.getPhoneType();
        TelephonyManager phone = cellTracker.getTelephonyManager();
        ArrayList<CellBean> cells = cellTracker.getCells();
        ArrayList<CellBean> neigh = cellTracker.getNeighborCells();
        ArrayList<ScanResult> wifiInfo = wifiManagerDelegate.getScanResults();
        // Phone type 2 gives netType "1"; every other type gives "0".
        String netType = phoneType == 2 ? "1" : "0";
        if (phone != null) {
            // IMEI is cached in a static field, so it is looked up only until some call succeeds.
            if (TextUtils.isEmpty(ErrorLogger2.imei)) {
                try {
                    ErrorLogger2.imei = DeviceInfo.getImei(context);
                } catch (Throwable e) {
                    ErrorLogger2.logError(e, "Aps", "getApsReq part4");
                }
            }
            // Below API level 29 an empty IMEI is replaced by a fixed filler value; from 29 on it
            // stays empty.
            if (TextUtils.isEmpty(ErrorLogger2.imei) && Build.VERSION.SDK_INT < 29) {
                ErrorLogger2.imei = "888888888888888";
            }
            if (TextUtils.isEmpty(ErrorLogger2.imsi)) {
                try {
                    ErrorLogger2.imsi = phone.getSubscriberId();
                } catch (SecurityException e2) {
                } catch (Throwable e) {
                    ErrorLogger2.logError(e, "Aps", "getApsReq part2");
                }
            }
            // IMSI gets the same filler rule as IMEI: below API level 29 only.
            if (TextUtils.isEmpty(ErrorLogger2.imsi) && Build.VERSION.SDK_INT < 29) {
                ErrorLogger2.imsi = "888888888888888";
            }
        }
        NetworkInfo networkInfo;
        try {
            // A failure reading the active network is treated the same as having no network.
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "Aps", "getApsReq part");
            networkInfo = null;
        }
        boolean isWifiActive = wifiManagerDelegate.isWifiConnected(connectivityManager);
        String netOperator;
        String netMode;
        // When ApsUtils.getNetworkType reports -1, operator and mode stay empty; otherwise mode is
        // "2" with Wi-Fi connected and "1" without.
        if (ApsUtils.getNetworkType(networkInfo) != -1) {
            netOperator = ApsUtils.getNetworkOperator(phone);
            if (isWifiActive) {
                netMode = "2";
            } else {
                netMode = "1";
            }
        } else {
            netOperator = "";
            netMode = "";
        }
        String cellBuffer;
        // The first cell from the tracker is the serving cell; its layout follows the phone type,
        // and an empty cell list leaves loc empty.
        if (!cells.isEmpty()) {
            StringBuilder sbCell = new StringBuilder();
            switch (phoneType) {
                // Phone type 1: the serving cell gets mcc, mnc, lac, cellid and signal tags, and
                // each later cell is added to the neighbor string. Example: three cells give
                // "lac1,cid1,sig1*lac2,cid2,sig2" from entries 1 and 2.
                case 1:
                    CellBean cellBean = cells.get(0);
                    sbCell.delete(0, sbCell.length());
                    sbCell.append("<mcc>");
                    sbCell.append(cellBean.mcc);
                    sbCell.append("</mcc>");
                    sbCell.append("<mnc>");
                    sbCell.append(cellBean.mnc);
                    sbCell.append("</mnc>");
                    sbCell.append("<lac>");
                    sbCell.append(cellBean.lac);
                    sbCell.append("</lac>");
                    sbCell.append("<cellid>");
                    sbCell.append(cellBean.cid);
                    sbCell.append("</cellid>");
                    sbCell.append("<signal>");
                    sbCell.append(cellBean.signal);
                    sbCell.append("</signal>");
                    cellBuffer = sbCell.toString();
                    for (int i = 1; i < cells.size(); i++) {
                        CellBean lb = cells.get(i);
                        sb.append(lb.lac);
                        sb.append(",");
                        sb.append(lb.cid);
                        sb.append(",");
                        sb.append(lb.signal);
                        // No '*' follows the last entry, so splitting at '*' gives exactly one
                        // part per neighbor.
                        if (i < cells.size() - 1) {
                            sb.append("*");
                        }
                    }
                    break;
                // Phone type 2: sid, nid and bid replace mnc, lac and cellid, and no neighbor
                // string is built.
                case 2:
                    CellBean lba = cells.get(0);
                    sbCell.delete(0, sbCell.length());
                    sbCell.append("<mcc>");
                    sbCell.append(lba.mcc);
                    sbCell.append("</mcc>");
                    sbCell.append("<sid>");
                    sbCell.append(lba.sid);
                    sbCell.append("</sid>");
                    sbCell.append("<nid>");
                    sbCell.append(lba.nid);
                    sbCell.append("</nid>");
                    sbCell.append("<bid>");
                    sbCell.append(lba.bid);
                    sbCell.append("</bid>");
                    // Coordinates are tagged only when both are positive; otherwise getCellValue
                    // later reads them as "0".
                    if (lba.lon > 0 && lba.lat > 0) {
                        sbCell.append("<lon>");
                        sbCell.append(lba.lon);
                        sbCell.append("</lon>");
                        sbCell.append("<lat>");
                        sbCell.append(lba.lat);
                        sbCell.append("</lat>");
                    }
                    sbCell.append("<signal>");
                    sbCell.append(lba.signal);
                    sbCell.append("</signal>");
                    cellBuffer = sbCell.toString();
                    break;
                // Other phone types leave loc empty, and buildPacket's getCellValue then reads "0"
                // for every tag.
                default:
                    cellBuffer = "";
                    break;
            }
            sbCell.delete(0, sbCell.length());
        } else {
            cellBuffer = "";
        }
        // this.cells is always cleared first, and refilled from the neighbor list only when bit 4
        // of the cell flags is set and that list is not empty.
        if ((workModel & 4) != 4 || neigh.isEmpty()) {
            this.cells.clear();
        } else {
            this.cells.clear();
            this.cells.addAll(neigh);
        }
        StringBuilder sb2 = new StringBuilder();
        // With Wi-Fi turned off, the delegate's scan cache and this object's scan list are both
        // cleared and the wifi string stays empty.
        if (!wifiManagerDelegate.isWifiEnabled()) {
            wifiManagerDelegate.clearScanCache();
            if (this.scanResults != null) {
                this.scanResults.clear();
            }
        } else {
            if (isWifiActive) {
                WifiInfo wifiInfoA = wifiManagerDelegate.getConnectionInfo();
                if (WifiManagerDelegate.isWifiInfoValid(wifiInfoA)) {
                    sb2.append(wifiInfoA.getBSSID());
                    sb2.append(",");
                    int rssi = wifiInfoA.getRssi();
                    // An RSSI outside the signed byte range is replaced by 0.
                    if (rssi > 127 || rssi < -128) {
                        rssi = 0;
                    }
                    sb2.append(rssi);
                    sb2.append(",");
                    String SSID = wifiInfoA.getSSID();
                    // lenA starts at 32, so an SSID that cannot be encoded is also replaced by
                    // "unkwn", as is any SSID of 32 or more UTF-8 bytes.
                    int lenA = 32;
                    try {
                        byte[] bt = wifiInfoA.getSSID().getBytes("UTF-8");
                        lenA = bt.length;
                    } catch (Exception e) {
                    }
                    if (lenA >= 32) {
                        SSID = "unkwn";
                    }
                    // Every '*' in the SSID is written as '.'.
                    sb2.append(SSID.replace("*", "."));
                }
            }
            // The scan list is replaced only when the delegate returned results; otherwise the
            // previous list is kept.
            if (wifiInfo != null && this.scanResults != null) {
                this.scanResults.clear();
                this.scanResults.addAll(wifiInfo);
            }
        }
        // Rebuilt from zero on each call so a previous request's bit 2 does not carry over.
        this.apiFlag = (short) 0;
        if (!offline) {
            this.apiFlag = (short) (this.apiFlag | 2);
        }
        this.apiName = apiName;
        this.appKey = apiKey;
        this.deviceModel = ApsUtils.getDeviceModel();
        this.osVersion = "android" + ApsUtils.getOsVersion();
        this.packetName = ApsUtils.getPackageName(context);
        this.netType = netType;
        this.locationType = "0";
        this.locationFlag = "0";
        this.operator = "0";
        this.clientCar = "0";
        this.clientGps = "0";
        this.appVer = appVer;
        this.imei = ErrorLogger2.imei;
        this.imsi = ErrorLogger2.imsi;
        this.sdkLevel = String.valueOf(sdkVer);
        // Filled from ApsUtils.getMacAddress and later written in six-byte form by macToBytes.
        this.androidId = ApsUtils.getMacAddress(context);
        this.sdkVer = "4.7.0";
        // Set to null here; normalizeFields turns it into an empty string, written as a zero
        // length byte.
        this.extra = null;
        this.hostName = "";
        this.networkOperator = netOperator;
        this.networkMode = netMode;
        this.workMode = workModel;
        this.loc = cellBuffer;
        this.neigh = sb.toString();
        this.cellSummary = cellTracker.getCellSummary();
        this.wifiCount = WifiManagerDelegate.getWifiCount();
        this.wifi = sb2.toString();
        try {
            // serial, deviceUuid and channel are looked up only while empty, and a lookup failure
            // just leaves them empty for the next call to retry.
            if (TextUtils.isEmpty(serial)) {
                serial = DeviceInfo.getSerial(context);
            }
        } catch (Throwable th) {
        }
        try {
            if (TextUtils.isEmpty(deviceUuid)) {
                deviceUuid = DeviceInfo.getDeviceUuid(context);
            }
        } catch (Throwable th2) {
        }
        try {
            if (TextUtils.isEmpty(this.channel)) {
                this.channel = DeviceInfo.getChannel(context);
            }
        } catch (Throwable th3) {
        }
        // Both builders are local to this call; clearing them leaves nothing for the fields, which
        // already hold their strings.
        sb.delete(0, sb.length());
        sb2.delete(0, sb2.length());
    }

    // Lays out the fields in a fixed order in the scratch buffer, copies out the used part and
    // appends its CRC32. The order of writes is the packet format, so moving or dropping a write
    // shifts every field after it.
    public final byte[] buildPacket() {
        normalizeFields();
        byte[] bb = new byte[2];
        byte[] bbLen = new byte[4];
        byte[] extraBytes = this.extraData;
        // 4096 bytes plus room for extraData and one more byte. Example: 100 bytes of extraData
        // give a capacity of 4197.
        int cacheBufLen = 4096;
        if (extraBytes != null) {
            cacheBufLen = 4096 + (extraBytes.length + 1);
        }
        byte[] buffer = this.cacheByte;
        // The cached buffer is reused unless a larger capacity is needed, so its old contents
        // remain beyond the bytes written; only the first offset bytes are copied out at the end.
        if (buffer == null || cacheBufLen > this.cacheBufferLen) {
            buffer = new byte[cacheBufLen];
            this.cacheByte = buffer;
            this.cacheBufferLen = cacheBufLen;
        }
        // Byte 0 is the version; the two flag bytes follow from index 1, and offset continues
        // after them.
        buffer[0] = ApsUtils.toByte(this.version);
        byte[] flagBytes = ApsUtils.toShortBytes(this.apiFlag, null);
        System.arraycopy(flagBytes, 0, buffer, 1, flagBytes.length);
        int offset = flagBytes.length + 1;
        // Ten length-prefixed strings in this order; empty ones take one zero byte each.
        offset = copyField(this.apiName, buffer, offset);
        offset = copyField(this.appKey, buffer, offset);
        offset = copyField(this.appVer, buffer, offset);
        offset = copyField(this.appName, buffer, offset);
        offset = copyField(this.deviceModel, buffer, offset);
        offset = copyField(this.osVersion, buffer, offset);
        offset = copyField(this.hostName, buffer, offset);
        offset = copyField(this.packetName, buffer, offset);
        offset = copyField(this.imei, buffer, offset);
        offset = copyField(this.imsi, buffer, offset);
        // Mac address field: a length byte of 6 and six bytes, or a single zero byte when there is
        // no address or the conversion fails.
        try {
            if (!TextUtils.isEmpty(this.androidId)) {
                byte[] macBytes = macToBytes(this.androidId);
                buffer[offset] = (byte) macBytes.length;
                offset++;
                System.arraycopy(macBytes, 0, buffer, offset, macBytes.length);
                offset += macBytes.length;
            } else {
                buffer[offset] = 0;
                offset++;
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "Req", "buildV4Dot219");
            buffer[offset] = 0;
            offset++;
        }
        // serial and deviceUuid are static fields, written here between the per-request strings.
        offset = copyField(this.sdkVer, buffer, offset);
        offset = copyField(this.extra, buffer, offset);
        offset = copyField(serial, buffer, offset);
        offset = copyField(deviceUuid, buffer, offset);
        offset = copyField(this.networkOperator, buffer, offset);
        // networkMode and locationType are single digits that normalizeFields restricted, so each
        // parses into one byte.
        buffer[offset] = Byte.parseByte(this.networkMode);
        offset++;
        buffer[offset] = Byte.parseByte(this.locationType);
        offset++;
        int flags = this.workMode;
        // The low two bits pick the serving-cell layout; the whole flags value is still written as
        // one byte.
        int cellType = flags & 3;
        buffer[offset] = (byte) flags;
        offset++;
        // Serving cell: 1 = GSM style (mcc/mnc/lac/cellid), 2 = CDMA style (mcc/sid/nid/bid/lon/lat)
        if (cellType == 1 || cellType == 2) {
            // Serving-cell numbers are parsed back out of loc; layout 1 continues with mnc, lac
            // and cellid, layout 2 with sid, nid, bid, lon and lat.
            byte[] mccBytes = ApsUtils.parseShortBytes(getCellValue("mcc"));
            System.arraycopy(mccBytes, 0, buffer, offset, mccBytes.length);
            offset += mccBytes.length;
            if (cellType == 1) {
                byte[] mncBytes = ApsUtils.parseShortBytes(getCellValue("mnc"));
                System.arraycopy(mncBytes, 0, buffer, offset, mncBytes.length);
                offset += mncBytes.length;
                byte[] lacBytes = ApsUtils.parseShortBytes(getCellValue("lac"));
                System.arraycopy(lacBytes, 0, buffer, offset, lacBytes.length);
                offset += lacBytes.length;
                byte[] cellIdBytes = ApsUtils.parseIntBytes(getCellValue("cellid"));
                System.arraycopy(cellIdBytes, 0, buffer, offset, cellIdBytes.length);
                offset += cellIdBytes.length;
            } else if (cellType == 2) {
                byte[] sidBytes = ApsUtils.parseShortBytes(getCellValue("sid"));
                System.arraycopy(sidBytes, 0, buffer, offset, sidBytes.length);
                offset += sidBytes.length;
                byte[] nidBytes = ApsUtils.parseShortBytes(getCellValue("nid"));
                System.arraycopy(nidBytes, 0, buffer, offset, nidBytes.length);
                offset += nidBytes.length;
                byte[] bidBytes = ApsUtils.parseShortBytes(getCellValue("bid"));
                System.arraycopy(bidBytes, 0, buffer, offset, bidBytes.length);
                offset += bidBytes.length;
                byte[] lonBytes = ApsUtils.parseIntBytes(getCellValue("lon"));
                System.arraycopy(lonBytes, 0, buffer, offset, lonBytes.length);
                offset += lonBytes.length;
                byte[] latBytes = ApsUtils.parseIntBytes(getCellValue("lat"));
                System.arraycopy(latBytes, 0, buffer, offset, latBytes.length);
                offset += latBytes.length;
            }
            // A signal outside the signed byte range is written as 0.
            int signal = Integer.parseInt(getCellValue("signal"));
            buffer[offset] = (byte) (signal > 127 || signal < -128 ? 0 : signal);
            offset++;
            // A zero age value fills the two bytes after the serving signal.
            byte[] ageBytes = ApsUtils.toShortBytes(0, bb);
            System.arraycopy(ageBytes, 0, buffer, offset, ageBytes.length);
            offset += 2;
            // Layout 1 then writes a neighbor count byte and, per neighbor, its lac, cellid and
            // one signal byte (0 when out of byte range); an empty neigh gives a zero count.
            // Layout 2 always writes a zero count.
            if (cellType == 1) {
                if (!TextUtils.isEmpty(this.neigh)) {
                    int neighborCount = this.neigh.split("\\*").length;
                    buffer[offset] = (byte) neighborCount;
                    offset++;
                    for (int n = 0; n < neighborCount; n++) {
                        byte[] lacBytes = ApsUtils.parseShortBytes(getNeighborValue("lac", n));
                        System.arraycopy(lacBytes, 0, buffer, offset, lacBytes.length);
                        offset += lacBytes.length;
                        byte[] cellIdBytes = ApsUtils.parseIntBytes(getNeighborValue("cellid", n));
                        System.arraycopy(cellIdBytes, 0, buffer, offset, cellIdBytes.length);
                        offset += cellIdBytes.length;
                        int neighborSignal = Integer.parseInt(getNeighborValue("signal", n));
                        if (neighborSignal > 127 || neighborSignal < -128) {
                            neighborSignal = 0;
                        }
                        buffer[offset] = (byte) neighborSignal;
                        offset++;
                    }
                } else {
                    buffer[offset] = 0;
                    offset++;
                }
            } else if (cellType == 2) {
                buffer[offset] = 0;
                offset++;
            }
        }
        String summary = this.cellSummary;
        boolean summaryWritten = false;
        // The summary is written only with bit 8 of workMode set, capped at 60 GBK bytes. Example:
        // an 80-byte summary writes 60 and its first 60 bytes.
        if (summary != null && (this.workMode & 8) == 8) {
            try {
                byte[] bytes = summary.getBytes("GBK");
                int length = Math.min(bytes.length, 60);
                buffer[offset] = (byte) length;
                offset++;
                System.arraycopy(bytes, 0, buffer, offset, length);
                offset += length;
                summaryWritten = true;
            } catch (Exception e) {
            }
        }
        // Without a written summary, one zero length byte keeps the next field at the expected
        // position.
        if (!summaryWritten) {
            buffer[offset] = 0;
            offset++;
        }
        ArrayList<CellBean> cellList = this.cells;
        int size = cellList.size();
        // Cell list block, only with bit 4 set and a non-empty list. When the first cell is
        // invalid the count byte is size minus one and the loop visits one index fewer; invalid
        // cells write nothing.
        if ((this.workMode & 4) == 4 && size > 0) {
            if (!cellList.get(0).valid) {
                size--;
            }
            buffer[offset] = (byte) size;
            offset++;
            for (int n = 0; n < size; n++) {
                CellBean cell = cellList.get(n);
                if (cell.valid) {
                    int type = cell.type;
                    // Types 1, 3 and 4 write mcc, mnc, lac and a four-byte cid; type 2 writes mcc,
                    // sid, nid, bid, lon and lat. Any other type writes no header but still gets
                    // the signal and age below.
                    if (type != 1 && type != 3 && type != 4) {
                        if (type == 2) {
                            byte b = (byte) type;
                            // A registered cell sets bit 8 of its type byte. Example: a registered
                            // type 3 cell writes 11.
                            if (cell.registered) {
                                b |= 8;
                            }
                            buffer[offset] = b;
                            offset++;
                            byte[] mccBytes = ApsUtils.toShortBytes(cell.mcc, bb);
                            System.arraycopy(mccBytes, 0, buffer, offset, mccBytes.length);
                            offset += mccBytes.length;
                            byte[] sidBytes = ApsUtils.toShortBytes(cell.sid, bb);
                            System.arraycopy(sidBytes, 0, buffer, offset, sidBytes.length);
                            offset += sidBytes.length;
                            byte[] nidBytes = ApsUtils.toShortBytes(cell.nid, bb);
                            System.arraycopy(nidBytes, 0, buffer, offset, nidBytes.length);
                            offset += nidBytes.length;
                            byte[] bidBytes = ApsUtils.toShortBytes(cell.bid, bb);
                            System.arraycopy(bidBytes, 0, buffer, offset, bidBytes.length);
                            offset += bidBytes.length;
                            byte[] lonBytes = ApsUtils.toIntBytes(cell.lon, bbLen);
                            System.arraycopy(lonBytes, 0, buffer, offset, lonBytes.length);
                            offset += lonBytes.length;
                            byte[] latBytes = ApsUtils.toIntBytes(cell.lat, bbLen);
                            System.arraycopy(latBytes, 0, buffer, offset, latBytes.length);
                            offset += latBytes.length;
                        }
                    } else {
                        byte b = (byte) cell.type;
                        if (cell.registered) {
                            b |= 8;
                        }
                        buffer[offset] = b;
                        offset++;
                        byte[] mccBytes = ApsUtils.toShortBytes(cell.mcc, bb);
                        System.arraycopy(mccBytes, 0, buffer, offset, mccBytes.length);
                        offset += mccBytes.length;
                        byte[] mncBytes = ApsUtils.toShortBytes(cell.mnc, bb);
                        System.arraycopy(mncBytes, 0, buffer, offset, mncBytes.length);
                        offset += mncBytes.length;
                        byte[] lacBytes = ApsUtils.toShortBytes(cell.lac, bb);
                        System.arraycopy(lacBytes, 0, buffer, offset, lacBytes.length);
                        offset += lacBytes.length;
                        byte[] cidBytes = ApsUtils.toIntBytes(cell.cid, bbLen);
                        System.arraycopy(cidBytes, 0, buffer, offset, cidBytes.length);
                        offset += cidBytes.length;
                    }
                    int signal = cell.signal;
                    // In this list an out-of-range signal becomes 99, unlike the 0 used for the
                    // serving cell and access points.
                    if (signal > 127 || signal < -128) {
                        signal = 99;
                    }
                    buffer[offset] = (byte) signal;
                    offset++;
                    byte[] ageBytes = ApsUtils.toShortBytes(cell.age, bb);
                    System.arraycopy(ageBytes, 0, buffer, offset, ageBytes.length);
                    offset += ageBytes.length;
                    // Types 3 and 4 also get a two-byte code: values above 32767 are written as
                    // 32767, and negative values also become 32767. Example: -1 and 40000 both
                    // give 32767, 500 stays 500.
                    if (Double.valueOf("5.1") >= 5.0) {
                        int cellKind = cell.type;
                        if (cellKind == 3 || cellKind == 4) {
                            int code = cell.cellCode;
                            int value = 32767;
                            if (code > 32767) {
                                code = 32767;
                            }
                            if (code >= 0) {
                                value = code;
                            }
                            byte[] codeBytes = ApsUtils.toShortBytes(value, bb);
                            System.arraycopy(codeBytes, 0, buffer, offset, codeBytes.length);
                            offset += codeBytes.length;
                        }
                    }
                }
            }
        } else {
            // No list: a single zero count byte.
            buffer[offset] = 0;
            offset++;
        }
        // Connected access point: "bssid,rssi,ssid"
        if (this.wifi.length() == 0) {
            buffer[offset] = 0;
            offset++;
        } else {
            buffer[offset] = 1;
            offset++;
            try {
                String[] split = this.wifi.split(",");
                byte[] macBytes = macToBytes(split[0]);
                System.arraycopy(macBytes, 0, buffer, offset, macBytes.length);
                offset += macBytes.length;
                try {
                    byte[] ssidBytes = split[2].getBytes("GBK");
                    int length = ssidBytes.length;
                    if (length > 127) {
                        length = 127;
                    }
                    buffer[offset] = (byte) length;
                    offset++;
                    System.arraycopy(ssidBytes, 0, buffer, offset, length);
                    offset += length;
                } catch (Throwable e) {
                    ErrorLogger2.logError(e, "Req", "buildV4Dot214");
                    buffer[offset] = 0;
                    offset++;
                }
                // An RSSI that fails to parse sends control to the outer catch, which writes six
                // more zero bytes, a zero length and a zero RSSI after whatever was already
                // written.
                int rssi = Integer.parseInt(split[1]);
                buffer[offset] = Byte.parseByte(String.valueOf(rssi > 127 || rssi < -128 ? 0 : rssi));
            } catch (Throwable e) {
                ErrorLogger2.logError(e, "Req", "buildV4Dot216");
                byte[] macBytes = macToBytes("00:00:00:00:00:00");
                System.arraycopy(macBytes, 0, buffer, offset, macBytes.length);
                offset += macBytes.length;
                buffer[offset] = 0;
                offset++;
                buffer[offset] = Byte.parseByte("0");
            }
            // This increment moves past the RSSI byte written by either path.
            offset++;
        }
        ArrayList<ScanResult> results = this.scanResults;
        // At most 25 scan results are written, in list order.
        int wifiTotal = Math.min(results.size(), 25);
        if (wifiTotal == 0) {
            buffer[offset] = 0;
            offset++;
        } else {
            buffer[offset] = (byte) wifiTotal;
            offset++;
            // Scan ages are computed only on SDK level 17 and above; below that every age is 0.
            boolean hasTimestamp = ApsUtils.getSdkVersion() >= 17;
            long nowSeconds = 0L;
            if (hasTimestamp) {
                nowSeconds = ApsUtils.getElapsedRealtime() / 1000L;
            }
            for (int n = 0; n < wifiTotal; n++) {
                ScanResult scanResult = results.get(n);
                byte[] macBytes = macToBytes(scanResult.BSSID);
                System.arraycopy(macBytes, 0, buffer, offset, macBytes.length);
                offset += macBytes.length;
                try {
                    byte[] ssidBytes = scanResult.SSID.getBytes("GBK");
                    buffer[offset] = (byte) ssidBytes.length;
                    offset++;
                    System.arraycopy(ssidBytes, 0, buffer, offset, ssidBytes.length);
                    offset += ssidBytes.length;
                } catch (Exception e) {
                    buffer[offset] = 0;
                    offset++;
                }
                int level = scanResult.level;
                // A level outside the signed byte range is written as 0.
                if (level > 127) {
                    level = 0;
                } else if (level < -128) {
                    level = 0;
                }
                buffer[offset] = Byte.parseByte(String.valueOf(level));
                offset++;
                // Seconds since the scan result was seen
                int age;
                // ScanResult.timestamp is in microseconds since boot, so it is turned into seconds
                // plus one and subtracted from the current seconds since boot. Example: now 1000 s
                // and timestamp 995,000,000 µs give 1000 - 996 = 4; negative ages become 0 and
                // ages over 65535 are held at 65535.
                if (!hasTimestamp || (age = (int) (nowSeconds - (scanResult.timestamp / 1000000L + 1L))) < 0) {
                    age = 0;
                }
                if (age > 65535) {
                    age = 65535;
                }
                byte[] ageBytes = ApsUtils.toShortBytes(age, bb);
                System.arraycopy(ageBytes, 0, buffer, offset, ageBytes.length);
                offset += ageBytes.length;
                // The frequency is written as two bytes after the age.
                byte[] frequencyBytes = ApsUtils.toShortBytes(scanResult.frequency, bb);
                System.arraycopy(frequencyBytes, 0, buffer, offset, frequencyBytes.length);
                offset += frequencyBytes.length;
            }
            // wifiCount is parsed as a decimal number and written as two bytes after the list;
            // with no scan results neither the list nor this count is written, only the zero count
            // byte.
            byte[] countBytes = ApsUtils.toShortBytes(Integer.parseInt(this.wifiCount), bb);
            System.arraycopy(countBytes, 0, buffer, offset, countBytes.length);
            offset += countBytes.length;
        }
        // One zero byte sits between the Wi-Fi block and secName.
        buffer[offset] = 0;
        offset++;
        try {
            byte[] secBytes = this.secName.getBytes("GBK");
            // A secName over 127 GBK bytes is not truncated; it is written as a zero length
            // instead.
            if (secBytes.length > 127) {
                secBytes = null;
            }
            if (secBytes != null) {
                buffer[offset] = (byte) secBytes.length;
                offset++;
                System.arraycopy(secBytes, 0, buffer, offset, secBytes.length);
                offset += secBytes.length;
            } else {
                buffer[offset] = 0;
                offset++;
            }
        } catch (Throwable e) {
            buffer[offset] = 0;
            offset++;
        }
        byte[] emptyLength = {0, 0};
        boolean writeCuid;
        try {
            boolean empty = TextUtils.isEmpty(this.cuid);
            // The cuid length field is the string's character count as two bytes, followed by its
            // GBK bytes; an empty cuid writes two zero bytes and no body.
            System.arraycopy(!empty ? ApsUtils.toShortBytes(this.cuid.length(), bb) : emptyLength, 0, buffer, offset, 2);
            offset += 2;
            writeCuid = !empty;
        } catch (Throwable e) {
            // Even on failure the two length bytes are skipped, so the cuid body is simply left
            // out.
            offset += 2;
            writeCuid = false;
        }
        if (writeCuid) {
            try {
                byte[] cuidBytes = this.cuid.getBytes("GBK");
                System.arraycopy(cuidBytes, 0, buffer, offset, cuidBytes.length);
                offset += cuidBytes.length;
            } catch (Throwable e) {
            }
        }
        try {
            // Two two-byte fields of zeros follow the cuid; offset advances past each even if a
            // copy fails.
            System.arraycopy(ApsUtils.toShortBytes(0, bb), 0, buffer, offset, 2);
        } catch (Throwable e) {
        }
        offset += 2;
        try {
            System.arraycopy(new byte[]{0, 0}, 0, buffer, offset, 2);
        } catch (Throwable e) {
        }
        offset += 2;
        byte[] extraCopy = this.extraData;
        int extraLength;
        if (extraCopy != null) {
            extraLength = extraCopy.length;
        } else {
            extraLength = 0;
        }
        // extraData is written as a two-byte length followed by its bytes, which the capacity
        // computed at the top allows for.
        byte[] extraLengthBytes = ApsUtils.toShortBytes(extraLength, null);
        System.arraycopy(extraLengthBytes, 0, buffer, offset, extraLengthBytes.length);
        offset += extraLengthBytes.length;
        if (extraLength > 0) {
            byte[] data = this.extraData;
            System.arraycopy(data, 0, buffer, offset, data.length);
            offset += this.extraData.length;
        }
        // As written this condition always holds, so a zero byte and the length-prefixed channel
        // always end the body.
        if (Double.valueOf("5.1") >= 5.0) {
            buffer[offset] = 0;
            offset++;
            offset = copyField(this.channel, buffer, offset);
        }
        // Only the written part of the scratch buffer is copied out; the buffer stays cached for
        // the next call.
        byte[] packet = new byte[offset];
        System.arraycopy(buffer, 0, packet, 0, offset);
        // The packet is followed by its CRC32
        CRC32 crc = new CRC32();
        // The CRC covers the packet bytes alone and is appended after them, so the result is
        // offset plus the CRC bytes long.
        crc.update(packet);
        byte[] crcBytes = ApsUtils.toBytes(crc.getValue());
        byte[] result = new byte[crcBytes.length + offset];
        System.arraycopy(packet, 0, result, 0, offset);
        System.arraycopy(crcBytes, 0, result, offset, crcBytes.length);
        return result;
    }
}
