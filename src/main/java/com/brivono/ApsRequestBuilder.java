/*
 * Builds a binary location request from device, cell and Wi-Fi state. fillRequest must run first:
 * it reads a CellInfoHolder, a WifiScanner and the ConnectivityManager, caches device identifiers
 * in static fields here and in ErrorLogger2, and stores everything as strings and lists on the
 * instance. buildRequest then checks some of those fields, writes them into a reused scratch
 * buffer as length-prefixed GBK strings, fixed-width numbers and counted lists, and returns the
 * trimmed body followed by an 8-byte CRC32. The private helpers read back the serving-cell tag
 * text and the starred neighbor list that fillRequest produced, and turn colon-separated MAC text
 * into six bytes.
 */
package com.brivono;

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
public final class ApsRequestBuilder {
    // Written as the very first byte of the request through ApsUtils.toByte.
    public String protocolVersion = "1";

    // Serialized as two bytes right after the version byte; fillRequest resets it to 0 and sets
    // bit 0x2 when the request is not for the foreground.
    protected short flags = 0;
    protected String appName = null;
    protected String appKey = null;
    protected String operatorCode = null;
    protected String model = null;
    protected String osVersion = null;
    public String packageName = null;
    public String cdmaFlag = null;
    protected String locType = null;
    protected String gpsType = null;
    protected String wifiType = null;
    protected String pollMode = null;
    protected String retainFlag = null;
    protected String deviceId = null;
    protected String imei = null;
    protected String imsi = null;
    protected String extra = null;
    protected String buildNumber = null;
    protected String networkType = null;
    protected String extraInfo = null;
    protected String sdkVersion = null;
    protected String apiKey = null;
    protected String cellInfo = null;
    protected String dataMode = null;
    // Copied from the holder's cell flags. The low two bits pick the serving-cell layout (1
    // GSM-style, 2 CDMA-style), bit 0x4 enables the cell record list and bit 0x8 enables the
    // location text; buildRequest zeroes it when CellInfoHolder.isValidFlags rejects it.
    protected int requestFlags = 0;
    // Tag-style text for the serving cell, such as <mcc>460</mcc><mnc>0</mnc>, read back field by
    // field through getXmlValue.
    protected String cellXml = null;
    // Neighbor cells as lac,cellid,signal entries joined by '*', empty when there are none.
    protected String neighborCells = null;
    protected ArrayList<CellInfo> cellRecords = new ArrayList<>();
    protected String locationInfo = null;
    protected String wifiList = null;
    protected ArrayList<ScanResult> scanResults = new ArrayList<>();
    protected String scanTime = null;
    protected String cellDesc = null;
    // Appended near the end of the request after a two-byte length; replaced by an empty array
    // when null so the size math and length prefix always work.
    protected byte[] extraData = null;
    // Scratch buffer kept between buildRequest calls and only reallocated when the computed size
    // grows beyond bufferSize; only the first pos bytes of it are ever copied out.
    private byte[] buffer = null;
    private int bufferSize = 0;
    protected String originId = null;
    // Static, so they are shared by every builder; fillRequest fetches each only while it is still
    // empty, so the first non-empty value is kept for the life of the process.
    protected static String simSerial;
    protected static String androidId;
    // Per instance, fetched once in fillRequest while empty and written last in the request.
    protected String serialNumber = null;

    // Writes one length byte followed by the string's GBK bytes, at most 127, and returns the next
    // free offset. For "abc" at offset 10 it stores 3 at 10, the bytes at 11 to 13, and returns
    // 14. An empty or null string, or an encoding failure, falls through to a single zero byte.
    private static int copyContentWithByteLen(String content, byte[] dest, int offset) {
        if (!TextUtils.isEmpty(content)) {
            try {
                byte[] contentBytes = content.getBytes("GBK");

                int length = contentBytes.length;
                // The cap keeps the length inside a positive signed byte; longer content is cut at
                // 127 bytes.
                if (length > 127) {
                    length = 127;
                }

                dest[offset] = (byte) (length & 0xFF);
                offset++;

                System.arraycopy(contentBytes, 0, dest, offset, length);

                return offset + length;
            } catch (Throwable e) {
                ErrorLogger2.logException(e, "Req", "copyContentWithByteLen");
            }
        }

        dest[offset] = (byte) 0;
        return offset + 1;
    }

    // Gathers every value buildRequest serializes and stores it on the instance, so it must be
    // called before buildRequest. startFlag selects which name and key pair is sent, foreground
    // controls the flags bit, appKeyStr becomes the apiKey field and originIdStr the originId
    // field. Each source call that can fail is wrapped so a failure leaves that value empty
    // instead of aborting the fill.
    public final void fillRequest(Context context, boolean foreground, boolean startFlag, CellInfoHolder cellHolder,
                                  WifiScanner wifiScanner, ConnectivityManager connectivityManager,
                                  String appKeyStr,
                                  String originIdStr) {
        String apiKey = AppInfoHelper.getApiKeyLogged(context);

        int sdkVersion = ApsUtils.getBuildNumber();
        originId = originIdStr;

        String channel;
        String appId;

        // The channel and app id pair differs between the two start modes and ends up in appName
        // and appKey.
        if (!startFlag) {
            channel = "YOUR_NLP_APP_NAME";
            appId = "YOUR_NLP_APP_KEY";
        } else {
            channel = "YOUR_SDK_APP_NAME";
            appId = "YOUR_SDK_APP_KEY";
        }

        StringBuilder cellBuilder = new StringBuilder();
        StringBuilder wifiBuilder = new StringBuilder();

        int cellFlags = cellHolder.getCellFlags();
        int networkType = cellHolder.getNetworkType();

        TelephonyManager telephonyManager = cellHolder.getTelephonyManager();
        ArrayList<CellInfo> cellInfos = cellHolder.getCellInfos();
        ArrayList<CellInfo> cellRecordsList = cellHolder.getCellRecords();

        ArrayList<ScanResult> scanResultsList = wifiScanner.getScanResults();

        String cdmaFlag;
        // Network type 2 is the CDMA case; it sets the cdmaFlag string to "1", every other type
        // gives "0".
        if (networkType == 2) {
            cdmaFlag = "1";
        } else {
            cdmaFlag = "0";
        }

        // The identifiers are cached in static ErrorLogger2 fields and only fetched while empty,
        // so later calls reuse the first non-empty result; without a TelephonyManager neither
        // cache is touched.
        if (telephonyManager != null) {
            if (TextUtils.isEmpty(ErrorLogger2.imei)) {
                try {
                    ErrorLogger2.imei = DeviceInfo.getDeviceId(context);
                } catch (Throwable imeiThrowable) {
                    ErrorLogger2.logException(imeiThrowable, "Aps", "getApsReq part4");
                }
            }

            // The fixed fallback applies only below API level 29; on newer releases an empty value
            // stays empty.
            if ((TextUtils.isEmpty(ErrorLogger2.imei))
                    && (Build.VERSION.SDK_INT < 29)) {
                ErrorLogger2.imei = "888888888888888";
            }

            if (TextUtils.isEmpty(ErrorLogger2.imsi)) {
                try {
                    // The imsi cache is filled from DeviceInfo.getWlanMacSafe; a SecurityException
                    // is dropped without logging, other failures are logged.
                    ErrorLogger2.imsi = DeviceInfo.getWlanMacSafe(context);
                } catch (SecurityException securityException) {
                } catch (Throwable imsiThrowable) {
                    ErrorLogger2.logException(imsiThrowable, "Aps", "getApsReq part2");
                }
            }

            if ((TextUtils.isEmpty(ErrorLogger2.imsi))
                    && (Build.VERSION.SDK_INT < 29)) {
                ErrorLogger2.imsi = "888888888888888";
            }
        }

        /*
        通过系统ConnectivityManager获取当前请求对象中网络连接信息，
        如果手机已经连接到一个网络，getActiveNetworkInfo()返回非空对象，否则返回空；
         */
        NetworkInfo networkInfo = null;

        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable netThrowable) {
            ErrorLogger2.logException(netThrowable, "Aps", "getApsReq part");
        }

        boolean hasActiveNetwork = wifiScanner.isWifiConnected(connectivityManager);
        String cellSignal = "";
        String dataMode = "";

        // Cell signal text and data mode are only set when ApsUtils reports a network type other
        // than -1 for the active network; otherwise both stay empty and buildRequest turns the
        // mode into "0".
        if (ApsUtils.getNetworkType(networkInfo) != -1) {
            cellSignal = ApsUtils.getCellInfo(telephonyManager);

            // Mode "2" when the scanner reports Wi-Fi connected, "1" otherwise.
            if (hasActiveNetwork) {
                dataMode = "2";
            } else {
                dataMode = "1";
            }
        }

        String cellXml = "";

        // Only the first CellInfo describes the serving cell; the rest are neighbors. Types other
        // than 1 and 2 leave cellXml empty, which makes getXmlValue return "0" for every field.
        if (!cellInfos.isEmpty()) {
            StringBuilder cellXmlBuilder = new StringBuilder();

            switch (networkType) {
                case 2:
                    CellInfo cdmaCell = cellInfos.get(0);
                    cellXmlBuilder.delete(0, cellXmlBuilder.length());
                    cellXmlBuilder.append("<mcc>").append(cdmaCell.mcc).append("</mcc>");
                    cellXmlBuilder.append("<sid>").append(cdmaCell.sid).append("</sid>");
                    cellXmlBuilder.append("<nid>").append(cdmaCell.nid).append("</nid>");
                    cellXmlBuilder.append("<bid>").append(cdmaCell.bid).append("</bid>");

                    // The arfcn and psc values go out under lon and lat tags, and only when both
                    // are positive; otherwise getXmlValue later yields "0" for them.
                    if ((cdmaCell.arfcn > 0) && (cdmaCell.psc > 0)) {
                        cellXmlBuilder.append("<lon>").append(cdmaCell.arfcn).append("</lon>");
                        cellXmlBuilder.append("<lat>").append(cdmaCell.psc).append("</lat>");
                    }

                    cellXmlBuilder.append("<signal>").append(cdmaCell.signal).append("</signal>");

                    cellXml = cellXmlBuilder.toString();
                    break;
                case 1:
                    CellInfo gsmCell = cellInfos.get(0);
                    cellXmlBuilder.delete(0, cellXmlBuilder.length());
                    cellXmlBuilder.append("<mcc>").append(gsmCell.mcc).append("</mcc>");
                    cellXmlBuilder.append("<mnc>").append(gsmCell.mnc).append("</mnc>");
                    cellXmlBuilder.append("<lac>").append(gsmCell.lac).append("</lac>");
                    cellXmlBuilder.append("<cellid>").append(gsmCell.cid).append("</cellid>");
                    cellXmlBuilder.append("<signal>").append(gsmCell.signal).append("</signal>");

                    cellXml = cellXmlBuilder.toString();
                    // Neighbors start at index 1 and are joined with '*' but not after the last
                    // one, so two neighbors give text like 100,2001,-70*101,2002,-80.
                    for (int i = 1; i < cellInfos.size(); i++) {
                        CellInfo neighborCell = cellInfos.get(i);
                        cellBuilder.append(neighborCell.lac);
                        cellBuilder.append(",");
                        cellBuilder.append(neighborCell.cid);
                        cellBuilder.append(",");
                        cellBuilder.append(neighborCell.signal);
                        if (i < cellInfos.size() - 1) {
                            cellBuilder.append("*");
                        }
                    }
            }

            cellXmlBuilder.delete(0, cellXmlBuilder.length());
        }

        // Cell records are copied only when bit 0x4 is set and the holder has some; in every other
        // case the list is emptied so a stale list from an earlier call is not sent.
        if (((cellFlags & 0x4) == 4) && (!cellRecordsList.isEmpty())) {
            cellRecords.clear();
            cellRecords.addAll(cellRecordsList);
        } else {
            cellRecords.clear();
        }

        // The connected access point is described only when the scanner reports Wi-Fi available
        // and connected and the connection info passes isConnectionValid.
        if (wifiScanner.wifiAvailable) {
            if (hasActiveNetwork) {
                WifiInfo wifiInfo = wifiScanner.refreshConnectionInfo();
                if (WifiScanner.isConnectionValid(wifiInfo)) {
                    wifiBuilder.append(wifiInfo.getBSSID());
                    wifiBuilder.append(",");

                    int rssi = wifiInfo.getRssi();

                    // RSSI outside the signed byte range becomes 0 so it fits the one byte
                    // buildRequest writes.
                    if ((rssi < -128) || (rssi > 127)) {
                        rssi = 0;
                    }

                    wifiBuilder.append(rssi);
                    wifiBuilder.append(",");

                    String ssid = wifiInfo.getSSID();
                    // Starts at 32 so that a failed UTF-8 encoding also counts as too long.
                    int ssidLength = 0x20;
                    try {
                        ssidLength = wifiInfo.getSSID().getBytes("UTF-8").length;
                    } catch (Exception exception) {
                    }

                    // Any SSID of 32 or more UTF-8 bytes is sent as "unkwn".
                    if (ssidLength >= 32) {
                        ssid = "unkwn";
                    }

                    // The entry has the form BSSID,RSSI,SSID, which buildRequest splits on commas;
                    // '*' in the SSID becomes '.'.
                    wifiBuilder.append(ssid.replace("*", "."));
                }
            }

            // The instance list is replaced by a copy of the current scan results rather than
            // appended to.
            if ((scanResultsList != null) && (scanResults != null)) {
                scanResults.clear();
                scanResults.addAll(scanResultsList);
            }
        } else {
            // When Wi-Fi is not available the scanner's cache is reset and no scan results are
            // kept.
            wifiScanner.resetCache();
            if (scanResults != null) {
                scanResults.clear();
            }
        }

        flags = 0;
        if (!foreground) {
            flags = (short) (flags | 0x2);
        }

        appName = channel;
        appKey = appId;
        model = Build.MODEL;

        osVersion = "android" + Build.VERSION.RELEASE;

        packageName = ApsUtils.getPackageName(context);

        this.cdmaFlag = cdmaFlag;

        locType = "0";
        gpsType = "0";
        wifiType = "0";
        pollMode = "0";
        retainFlag = "0";

        deviceId = apiKey;
        imei = ErrorLogger2.imei;
        imsi = ErrorLogger2.imsi;

        buildNumber = String.valueOf(sdkVersion);

        // The networkType field receives a MAC address string; buildRequest turns it into six
        // bytes with macToBytes.
        this.networkType = ApsUtils.getMacAddress(context);

        this.sdkVersion = "4.8.0";

        this.apiKey = appKeyStr;

        extraInfo = "";

        this.cellInfo = cellSignal;
        this.dataMode = dataMode;
        requestFlags = cellFlags;
        this.cellXml = cellXml;
        neighborCells = cellBuilder.toString();
        locationInfo = cellHolder.getLocationInfo();
        // buildRequest parses this text with Integer.parseInt and writes it as two bytes whenever
        // scan results are present.
        scanTime = WifiScanner.getResultAgeText();
        wifiList = wifiBuilder.toString();

        try {
            // Each identifier below is fetched only while empty, and any failure is silently
            // dropped, leaving the field empty.
            if (TextUtils.isEmpty(simSerial)) {
                simSerial = DeviceInfo.getUtdid(context);
            }
        } catch (Throwable serialThrowable) {
        }

        try {
            if (TextUtils.isEmpty(androidId)) {
                androidId = DeviceInfo.getAdiu(context);
            }
        } catch (Throwable utdidThrowable) {
        }

        try {
            if (TextUtils.isEmpty(serialNumber)) {
                serialNumber = DeviceInfo.getSerial(context);
            }
        } catch (Throwable adiuThrowable) {
        }

        cellBuilder.delete(0, cellBuilder.length());
        wifiBuilder.delete(0, wifiBuilder.length());
    }

    // Serializes the fields set by fillRequest into one byte array: header, length-prefixed
    // strings, the MAC field, mode bytes, the serving cell, neighbor cells, location text, cell
    // records, the connected access point, up to 25 scan results, a description, the origin id,
    // reserved zeros, extraData and the serial number. The body is then trimmed to the bytes
    // written and an 8-byte CRC32 of it is appended. The buffer is shared, so concurrent calls on
    // one instance would overwrite each other.
    public final byte[] buildRequest() {
        String[] values = new String[28];

        values[0] = protocolVersion;
        values[1] = appName;
        values[2] = appKey;
        values[3] = operatorCode;
        values[4] = model;
        values[5] = osVersion;
        values[6] = packageName;
        values[7] = cdmaFlag;
        values[8] = wifiType;
        values[9] = pollMode;
        values[10] = retainFlag;
        values[11] = deviceId;
        values[12] = imei;
        values[13] = imsi;
        values[14] = extra;
        values[15] = buildNumber;
        values[16] = networkType;
        values[17] = extraInfo;
        values[18] = sdkVersion;
        values[19] = apiKey;
        values[20] = cellInfo;
        values[21] = cellXml;
        values[22] = neighborCells;
        values[23] = wifiList;
        values[24] = scanTime;
        values[25] = cellDesc;
        values[26] = simSerial;
        values[27] = serialNumber;

        for (int i = 0; i < values.length; i++) {
            if (TextUtils.isEmpty(values[i])) {
                values[i] = "";
            }
        }

        // Only "0" or "2" survive; anything else becomes "0". This keeps Byte.parseByte below from
        // failing on the location type byte.
        if ((!TextUtils.isEmpty(locType)) && (("0".equals(locType)) || ("2".equals(locType)))) {
        } else {
            locType = "0";
        }

        // gpsType is limited to "0" or "1" in the same way.
        if ((!TextUtils.isEmpty(gpsType)) && (("0".equals(gpsType)) || ("1".equals(gpsType)))) {
        } else {
            gpsType = "0";
        }

        // dataMode is limited to "1" or "2", with "0" otherwise, so it can be parsed into a single
        // byte.
        if ((!TextUtils.isEmpty(dataMode)) && (("1".equals(dataMode)) || ("2".equals(dataMode)))) {
        } else {
            dataMode = "0";
        }

        if (!CellInfoHolder.isValidFlags(requestFlags)) {
            requestFlags = 0;
        }

        if (extraData == null) {
            extraData = new byte[0];
        }

        byte[] chunk;
        byte[] shortBuf = new byte[2];
        byte[] intBuf = new byte[4];
        // 4096 bytes is the fixed room for all fields apart from extraData, whose length plus one
        // is added on top.
        int size = 4096;
        if (extraData != null) {
            size += extraData.length + 1;
        }

        byte[] data = buffer;
        int pos;
        // The buffer is reused as long as it is big enough; leftover bytes past pos from an
        // earlier request never reach the output.
        if ((data == null) || (size > bufferSize)) {
            data = new byte[size];
            buffer = data;
            bufferSize = size;
        }

        data[0] = ApsUtils.toByte(protocolVersion);
        chunk = ApsUtils.shortToBytes((int) flags, null);

        System.arraycopy(chunk, 0, data, 1, chunk.length);

        /*
        flags是2个字节（short）
         */
        pos = 1 + chunk.length;
        pos = copyContentWithByteLen(appName, data, pos);
        pos = copyContentWithByteLen(appKey, data, pos);
        pos = copyContentWithByteLen(deviceId, data, pos);
        pos = copyContentWithByteLen(operatorCode, data, pos);
        pos = copyContentWithByteLen(model, data, pos);
        pos = copyContentWithByteLen(osVersion, data, pos);
        pos = copyContentWithByteLen(extraInfo, data, pos);
        pos = copyContentWithByteLen(packageName, data, pos);
        pos = copyContentWithByteLen(imei, data, pos);
        pos = copyContentWithByteLen(imsi, data, pos);
        // The MAC field is a length byte followed by the six bytes from macToBytes, or a single
        // zero byte when the field is empty or conversion fails.
        try {
            if (!TextUtils.isEmpty(networkType)) {
                chunk = macToBytes(networkType);
                data[pos] = (byte) (chunk.length & 0xFF);
                pos++;

                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
            } else {
                data[pos] = (byte) 0;
                pos++;
            }
        } catch (Throwable macThrowable) {
            ErrorLogger2.logException(macThrowable, "Req", "buildV4Dot219");
            data[pos] = (byte) 0;
            pos++;
        }
        pos = copyContentWithByteLen(sdkVersion, data, pos);
        pos = copyContentWithByteLen(apiKey, data, pos);
        pos = copyContentWithByteLen(simSerial, data, pos);
        pos = copyContentWithByteLen(androidId, data, pos);
        pos = copyContentWithByteLen(cellInfo, data, pos);

        // Three single bytes follow: data mode, location type and the low byte of requestFlags.
        data[pos] = Byte.parseByte(dataMode);
        pos++;
        data[pos] = Byte.parseByte(locType);
        pos++;
        // Mode 1 writes mcc, mnc, lac as two bytes each and cellid as four; mode 2 writes mcc,
        // sid, nid, bid as two bytes each and lon and lat as four. Missing tags parse from "0".
        int mode = requestFlags & 0x3;
        data[pos] = ((byte) (requestFlags & 0xFF));
        pos++;
        if ((mode == 1) || (mode == 2)) {
            chunk = ApsUtils.parseShortBytes(getXmlValue("mcc"));
            System.arraycopy(chunk, 0, data, pos, chunk.length);

            pos += chunk.length;
            if (mode == 1) {
                chunk = ApsUtils.parseShortBytes(getXmlValue("mnc"));
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
                chunk = ApsUtils.parseShortBytes(getXmlValue("lac"));
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
                chunk = ApsUtils.parseIntBytes(getXmlValue("cellid"));
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
            } else if (mode == 2) {
                chunk = ApsUtils.parseShortBytes(getXmlValue("sid"));
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
                chunk = ApsUtils.parseShortBytes(getXmlValue("nid"));
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
                chunk = ApsUtils.parseShortBytes(getXmlValue("bid"));
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
                chunk = ApsUtils.parseIntBytes(getXmlValue("lon"));
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
                chunk = ApsUtils.parseIntBytes(getXmlValue("lat"));
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
            }
            // The serving cell signal becomes one byte, 0 when outside -128 to 127, followed by
            // two zero bytes.
            int signal = Integer.parseInt(getXmlValue("signal"));
            data[pos] = ((byte) ((signal > 127) || (signal < -128) ? 0 : signal & 0xFF));
            pos++;
            chunk = ApsUtils.shortToBytes(0, shortBuf);
            System.arraycopy(chunk, 0, data, pos, chunk.length);

            pos += 2;
            // In mode 1 a count byte leads the neighbors, each taking 7 bytes: lac (2), cellid (4)
            // and signal (1, 0 when out of byte range). Mode 2 always writes a zero count.
            if (mode == 1) {
                if (!TextUtils.isEmpty(neighborCells)) {
                    int neighborCount = neighborCells.split("\\*").length;
                    data[pos] = ((byte) (neighborCount & 0xFF));
                    pos++;

                    for (int index = 0; index < neighborCount; index++) {
                        chunk = ApsUtils.parseShortBytes(getCellField("lac", index));
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                        chunk = ApsUtils.parseIntBytes(getCellField("cellid", index));
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                        int neighborSignal = Integer.parseInt(getCellField("signal", index));
                        if ((neighborSignal > 127) || (neighborSignal < -128)) {
                            neighborSignal = 0;
                        }
                        data[pos] = ((byte) (neighborSignal & 0xFF));
                        pos++;
                    }
                } else {
                    data[pos] = ((byte) 0);
                    pos++;
                }
            } else if (mode == 2) {
                data[pos] = ((byte) 0);
                pos++;
            }
        }
        // Location text is sent only when bit 0x8 is set, as a length byte and at most 60 GBK
        // bytes; otherwise, or on an encoding error, a single zero byte.
        if ((locationInfo != null) && ((requestFlags & 0x8) == 8)) {
            try {
                byte[] locationBytes = locationInfo.getBytes("GBK");
                int locationLen = Math.min(locationBytes.length, 60);

                data[pos] = ((byte) (locationLen & 0xFF));
                pos++;
                System.arraycopy(locationBytes, 0, data, pos, locationLen);

                pos += locationLen;
            } catch (Exception locationException) {
                data[pos] = ((byte) 0);
                pos++;
            }
        } else {
            data[pos] = ((byte) 0);
            pos++;
        }
        ArrayList<CellInfo> records = cellRecords;
        int len = records.size();
        // When the first record is not valid the count is reduced by one, and the loop still
        // covers every entry, writing only the valid ones.
        if (((requestFlags & 0x4) == 4) && (len > 0)) {
            if (!records.get(0).valid) {
                len--;
            }
            data[pos] = ((byte) (len & 0xFF));
            pos++;
            for (int index = 0; index < records.size(); index++) {
                CellInfo cell = records.get(index);
                // Invalid records write nothing; only an invalid first record is left out of the
                // count byte above.
                if (cell.valid) {
                    int cellSignal;
                    // Types 1, 3 and 4 write a type byte (with 0x8 added for a registered cell),
                    // mcc, mnc and lac as two bytes each and cid as four, 11 bytes in all.
                    if ((cell.type == 1) || (cell.type == 3) || (cell.type == 4)) {
                        data[pos] = ((byte) (cell.type & 0xFF));
                        if (cell.registered) {
                            data[pos] = ((byte) (data[pos] | 0x8));
                        }

                        pos++;
                        chunk = ApsUtils.shortToBytes(cell.mcc, shortBuf);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                        chunk = ApsUtils.shortToBytes(cell.mnc, shortBuf);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                        chunk = ApsUtils.shortToBytes(cell.lac, shortBuf);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                        chunk = ApsUtils.intToBytes(cell.cid, intBuf);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                    } else if (cell.type == 2) {
                        data[pos] = ((byte) (cell.type & 0xFF));
                        if (cell.registered) {
                            data[pos] = ((byte) (data[pos] | 0x8));
                        }

                        pos++;
                        chunk = ApsUtils.shortToBytes(cell.mcc, shortBuf);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                        chunk = ApsUtils.shortToBytes(cell.sid, shortBuf);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                        chunk = ApsUtils.shortToBytes(cell.nid, shortBuf);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                        chunk = ApsUtils.shortToBytes(cell.bid, shortBuf);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                        chunk = ApsUtils.intToBytes(cell.arfcn, intBuf);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                        chunk = ApsUtils.intToBytes(cell.psc, intBuf);
                        System.arraycopy(chunk, 0, data, pos, chunk.length);

                        pos += chunk.length;
                    }
                    // Every valid record then adds a signal byte, 99 when outside the byte range,
                    // and a two-byte age.
                    cellSignal = cell.signal;
                    if ((cellSignal > 127) || (cellSignal < -128)) {
                        cellSignal = 99;
                    }
                    data[pos] = ((byte) (cellSignal & 0xFF));
                    pos++;
                    chunk = ApsUtils.shortToBytes(cell.age, shortBuf);
                    System.arraycopy(chunk, 0, data, pos, chunk.length);

                    pos += chunk.length;
                    // The constant comparison always holds, so types 3 and 4 also get a two-byte
                    // PCI; values above 32767 or below zero are sent as 32767.
                    if (Double.valueOf("5.1").doubleValue() >= 5.0D) {
                        if ((cell.type == 3) || (cell.type == 4)) {
                            int pci = cell.pci;

                            if (pci > 32767) {
                                pci = 32767;
                            }
                            if (pci < 0) {
                                pci = 32767;
                            }
                            chunk = ApsUtils.shortToBytes(pci, shortBuf);
                            System.arraycopy(chunk, 0, data, pos, chunk.length);

                            pos += chunk.length;
                        }
                    }
                }
            }
        } else {
            data[pos] = ((byte) 0);
            pos++;
        }

        // A presence byte of 1 is followed by the six MAC bytes, a length-prefixed SSID of up to
        // 127 GBK bytes and the RSSI byte from the comma-split BSSID,RSSI,SSID text.
        if (wifiList.length() == 0) {
            data[pos] = ((byte) 0);
            pos++;
        } else {
            data[pos] = ((byte) 1);
            pos++;
            try {
                String[] wifiParts = wifiList.split(",");
                byte[] macBytes = macToBytes(wifiParts[0]);
                System.arraycopy(macBytes, 0, data, pos, macBytes.length);

                pos += macBytes.length;
                try {
                    byte[] ssidBytes = wifiParts[2].getBytes("GBK");
                    int ssidLen = ssidBytes.length;
                    if (ssidLen > 127) {
                        ssidLen = 127;
                    }

                    data[pos] = ((byte) (ssidLen & 0xFF));
                    pos++;
                    System.arraycopy(ssidBytes, 0, data, pos, ssidLen);

                    pos += ssidLen;
                } catch (Throwable ssidThrowable) {
                    ErrorLogger2.logException(ssidThrowable, "Req", "buildV4Dot214");
                    data[pos] = ((byte) 0);
                    pos++;
                }
                int rssi = Integer.parseInt(wifiParts[1]);
                data[pos] = Byte.parseByte(String.valueOf((rssi > 127) || (rssi < -128) ? 0 : rssi));
            } catch (Throwable wifiThrowable) {
                // On failure the MAC, SSID length and RSSI are written as zeros; the pos++ after
                // the try moves past the RSSI byte on both paths.
                ErrorLogger2.logException(wifiThrowable, "Req", "buildV4Dot216");
                chunk = macToBytes("00:00:00:00:00:00");
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
                data[pos] = ((byte) 0);
                pos++;
                data[pos] = Byte.parseByte("0");
            }
            pos++;
        }
        ArrayList<ScanResult> results = scanResults;
        // At most 25 scan results are sent. Each one gets six MAC bytes, a GBK SSID with a length
        // byte, a level byte (0 when out of byte range), a two-byte age in seconds and a two-byte
        // frequency.
        int scanCount = Math.min(results.size(), 25);
        if (scanCount == 0) {
            data[pos] = ((byte) 0);
            pos++;
        } else {
            data[pos] = ((byte) (scanCount & 0xFF));
            pos++;
            boolean hasTimestamp;
            // Age is computed only from API level 17 upward; below that it is always 0.
            if (ApsUtils.getSdkInt() >= 17) {
                hasTimestamp = true;
            } else {
                hasTimestamp = false;
            }
            long nowSeconds = 0L;
            if (hasTimestamp) {
                nowSeconds = ApsUtils.getElapsedRealtime() / 1000L;
            }
            for (int index = 0; index < scanCount; index++) {
                ScanResult result = results.get(index);
                byte[] macBytes = macToBytes(result.BSSID);
                System.arraycopy(macBytes, 0, data, pos, macBytes.length);

                pos += macBytes.length;
                try {
                    byte[] ssidBytes = result.SSID.getBytes("GBK");
                    data[pos] = ((byte) (ssidBytes.length & 0xFF));
                    pos++;
                    System.arraycopy(ssidBytes, 0, data, pos, ssidBytes.length);

                    pos += ssidBytes.length;
                } catch (Exception ssidException) {
                    data[pos] = ((byte) 0);
                    pos++;
                }
                int level = result.level;
                if ((level > 127) || (level < -128)) {
                    level = 0;
                }
                data[pos] = Byte.parseByte(String.valueOf(level));
                pos++;
                int age;
                if (hasTimestamp) {
                    // ScanResult.timestamp is in microseconds since boot, so dividing by 1,000,000
                    // gives seconds. For example, with nowSeconds 5000 and a timestamp of
                    // 4,990,000,000, the age is 5000 - 4991 = 9, clamped to 0 to 65535.
                    age = (int) (nowSeconds - (result.timestamp / 1000000L + 1L));
                    if (age < 0) {
                        age = 0;
                    }
                    if (age > 65535) {
                        age = 65535;
                    }
                } else {
                    age = 0;
                }
                chunk = ApsUtils.shortToBytes(age, shortBuf);
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
                chunk = ApsUtils.shortToBytes(result.frequency, shortBuf);
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
            }
            // The scan list ends with scanTime parsed as an int and written as two bytes.
            chunk = ApsUtils.shortToBytes(Integer.parseInt(scanTime), shortBuf);
            System.arraycopy(chunk, 0, data, pos, chunk.length);

            pos += chunk.length;
        }
        // A single zero byte sits between the scan list and the description.
        data[pos] = ((byte) 0);
        pos++;
        // The description is sent with a length byte when it is at most 127 GBK bytes; a longer
        // one, or any exception including a null description, gives a single zero byte.
        try {
            chunk = cellDesc.getBytes("GBK");
            if (chunk.length > 127) {
                chunk = null;
            }
            if (chunk != null) {
                data[pos] = ((byte) (chunk.length & 0xFF));
                pos++;
                System.arraycopy(chunk, 0, data, pos, chunk.length);

                pos += chunk.length;
            } else {
                data[pos] = ((byte) 0);
                pos++;
            }
        } catch (Throwable descThrowable) {
            data[pos] = ((byte) 0);
            pos++;
        }
        // The zero pair is both the origin id length when none is set and the reserved two bytes
        // written after it.
        chunk = new byte[2];
        chunk[0] = ((byte) 0);
        chunk[1] = ((byte) 0);
        try {
            boolean empty = TextUtils.isEmpty(originId);
            byte[] lengthBytes = chunk;
            if (!empty) {
                // The two-byte length is the origin id's char count, followed by its GBK bytes.
                lengthBytes = ApsUtils.shortToBytes(originId.length(), shortBuf);
            }
            System.arraycopy(lengthBytes, 0, data, pos, 2);
            pos += 2;
            if (!empty) {
                try {
                    byte[] originBytes = originId.getBytes("GBK");
                    System.arraycopy(originBytes, 0, data, pos, originBytes.length);

                    pos += originBytes.length;
                } catch (Throwable originThrowable) {
                }
            }
        } catch (Throwable lengthThrowable) {
            pos += 2;
        }
        // Two zero bytes and then the two bytes of the zero pair fill four reserved positions; pos
        // advances even if a copy fails.
        try {
            System.arraycopy(ApsUtils.shortToBytes(0, shortBuf), 0, data, pos, 2);
        } catch (Throwable zeroThrowable) {
        }
        pos += 2;
        try {
            System.arraycopy(chunk, 0, data, pos, 2);
        } catch (Throwable reservedThrowable) {
        }
        pos += 2;
        // extraData goes out as a two-byte length followed by its bytes, with nothing after the
        // length when it is empty.
        if (extraData != null) {
            size = extraData.length;
        } else {
            size = 0;
        }
        byte[] extraLenBytes = ApsUtils.shortToBytes(size, null);
        System.arraycopy(extraLenBytes, 0, data, pos, extraLenBytes.length);

        pos += extraLenBytes.length;
        if (size > 0) {
            System.arraycopy(extraData, 0, data, pos, extraData.length);

            pos += extraData.length;
        }

        // The constant comparison always holds, so a zero byte and the length-prefixed serial
        // number always end the body.
        if (Double.valueOf("5.1").doubleValue() >= 5.0D) {
            data[pos] = ((byte) 0);
            pos++;

            pos = copyContentWithByteLen(serialNumber, data, pos);
        }
        // Only the pos bytes actually written form the body, which keeps the CRC independent of
        // leftover buffer content.
        byte[] body = new byte[pos];
        System.arraycopy(data, 0, body, 0, pos);

        // 请求体末尾附加 8 字节 CRC32 校验值
        CRC32 crc = new CRC32();
        crc.update(body);
        // The CRC32 value goes through ApsUtils.longToBytes and takes up eight bytes, so the
        // result is pos + 8 bytes long.
        byte[] crcBytes = ApsUtils.longToBytes(crc.getValue());
        byte[] request = new byte[pos + 8];
        System.arraycopy(body, 0, request, 0, pos);

        System.arraycopy(crcBytes, 0, request, pos, 8);

        return request;
    }

    // Converts colon-separated hex text to exactly six bytes: "AA:BB:CC:DD:EE:FF" gives 0xAA
    // through 0xFF, and text that does not split into six parts gives all zeros. Parts longer than
    // two characters keep only their first two; a parse failure is logged and the all-zero MAC is
    // returned through a recursive call, which always succeeds.
    private byte[] macToBytes(String mac) {
        String[] parts = mac.split(":");
        // mac地址固定为6个字节
        byte[] result = new byte[6];
        try {
            if (parts == null || parts.length != 6) {
                parts = new String[6];
                for (int i = 0; i < 6; i++) {
                    parts[i] = "0";
                }
            }

            for (int i = 0; i < parts.length; i++) {
                if (parts[i].length() > 2) {
                    parts[i] = parts[i].substring(0, 2);
                }
                result[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (Throwable macThrowable) {
            ErrorLogger2.logException(macThrowable, "Req", "getMacBa " + mac);
            result = macToBytes("00:00:00:00:00:00");
        }

        return result;
    }

    // 邻区格式: lac,cellid,signal，多个邻区以 * 分隔
    private String getCellField(String fieldName, int index) {
        // The neighbor text is split again on every call, and index selects the entry; any field
        // name other than lac, cellid or signal returns null.
        String[] fields = neighborCells.split("\\*")[index].split(",");

        if ("lac".equals(fieldName)) {
            return fields[0];
        }

        if ("cellid".equals(fieldName)) {
            return fields[1];
        }

        if ("signal".equals(fieldName)) {
            return fields[2];
        }
        return null;
    }

    // Returns the text between the first "name>" and the first "</name". With cellXml
    // "<mcc>460</mcc>" and "mcc", the start is 1 + 3 + 1 = 5 and the end is 8, giving "460". A
    // missing tag yields "0", so numeric parsing of absent fields gives zero.
    private String getXmlValue(String fieldName) {
        String result = "0";

        if (cellXml.contains(fieldName + ">")) {
            int startIndex = cellXml.indexOf(fieldName + ">");
            int endIndex = cellXml.indexOf("</" + fieldName);
            result = cellXml.substring(startIndex + fieldName.length() + 1, endIndex);
        }
        return result;
    }
}
