/*
 * Builds the encrypted identity payload. collectParams gathers app details from AppInfo2 and
 * device, network, cell and wifi details from DeviceInfoCollector into a Params. serializeParams
 * writes its 25 fields in a fixed order as length-prefixed strings, then encryptStream packs the
 * bytes and encryptPayload RSA-encrypts the head. buildPayloadBytes returns those bytes for the
 * full collection, while buildPayloadString fills only the package and version and returns an
 * encoded string. computeSignHash and getTimestamp supply companion values: an MD5 over the
 * signature hash, trimmed package name and utdid, and a timestamp that carries the key-valid flag.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Assembles the encrypted device and app info payload.
 * <p>
 * Every field is written as a length byte followed by the encoded string bytes;
 * an empty field is written with length 0.
 */
public class SignedPayloadBuilder {

    /**
     * Declaration order mirrors the write order in serializeParams; a field left null is written
     * as a zero-length field, the same as "".
     */
    private static class Params {
        String deviceId;
        String macAddress;
        String utdid;
        String packageName;
        String model;
        String manufacturer;
        String device;
        String appLabel;
        String versionName;
        String sdkVersion;
        String subscriberId;
        String screenResolution;
        String networkType;
        String phoneNetworkType;
        String operatorName;
        String operatorSuffix;
        String wifiScanBssids;
        String wifiBssid;
        String cellInfoFirst;
        String cellInfoSecond;
        String reservedSlot;
        String spareSlot;
        String cachedValue;
        String adiu;
        String extras;
    }

    /**
     * Sign-check hash of "signatureHash:packageName_minus_3_chars:utdid".
     */
    public static String computeSignHash(Context context, String packageName, String utdid) {
        String sco = null;
        try {
            String signatureHash = AppInfo2.getSignatureHash(context);
            // Dropping the last three characters needs a name of at least three characters:
            // "com.example.app" becomes "com.example." A shorter or null name throws, and the
            // method logs the error and returns null.
            String trimmedPkg = packageName.substring(0, packageName.length() - 3);
            String toHash = signatureHash + ":" + trimmedPkg + ":" + utdid;
            sco = Md5Util.getMd5Hex(toHash);
        } catch (Throwable ex) {
            ErrorLogger3.logError(
                    ex, "CI", "Sco");
        }
        return sco;
    }

    /**
     * RSA encrypts the plaintext. If >117 bytes, first 117 get RSA-encrypted, the remainder is appended raw.
     */
    public static byte[] encryptPayload(Context context, byte[] plain) throws CertificateException,
            InvalidKeySpecException,
            NoSuchAlgorithmException, NullPointerException, IOException, InvalidKeyException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException {
        PublicKey publicKey = CodecUtil.getPublicKey();
        byte[] out;
        // Plaintext of 117 bytes or fewer is encrypted whole. Example: a 300-byte input gives a
        // 128-byte encrypted head from bytes 0..116 plus the 183 raw bytes from index 117 onward,
        // 311 bytes in total. This layout requires the encrypted head to be exactly 128 bytes.
        if (plain.length > 117) {
            byte[] head = new byte[117];
            System.arraycopy(plain, 0, head, 0, 117);
            byte[] encrypted = RsaCipher.encrypt(head, publicKey);
            out = new byte[plain.length + 128 - 117];
            System.arraycopy(encrypted, 0, out, 0, 128);
            System.arraycopy(plain, 117, out, 128, plain.length - 117);
        } else {
            out = RsaCipher.encrypt(plain, publicKey);
        }
        return out;
    }

    /**
     * Returns the current epoch millis with a key-valid flag digit replaced at a fixed position.
     */
    public static String getTimestamp() {
        String ts = null;
        try {
            ts = String.valueOf(System.currentTimeMillis());
            // Only the second-to-last digit changes and the length stays the same. Example: a
            // value ending in "123" ends in "113" when isKeyValid is true and in "103" when it is
            // false.
            String flag = AppInfo2.isKeyValid() ? "1" : "0";
            int len = ts.length();
            // replace the character at index (len - 2) with the sign flag
            ts = ts.substring(0, len - 2) + flag + ts.substring(len - 1);
        } catch (Throwable ex) {
            ErrorLogger3.logError(
                    ex, "CI", "TS");
        }
        return ts;
    }

    /**
     * Builds a Params populated with package name and version only, then serializes,
     * encrypts and encodes it as a string.
     */
    public static String buildPayloadString(Context context) {
        try {
            Params p = new Params();
            // Only these two fields are set; the other 23 are written as zero-length fields.
            p.packageName = AppInfo2.getPackageName(context);
            p.versionName = AppInfo2.getVersionName(context);
            // If serialization fails, serializeParams returns null, and buildEncodedPayload passes
            // that null to the encoder unchanged.
            return buildEncodedPayload(context, p);
        } catch (Throwable ex) {
            ErrorLogger3.logError(
                    ex, "CI", "IX");
            return null;
        }
    }

    /**
     * Serializes a Params into the length-prefixed layout and encrypts it. On any exception
     * logs it with the "gzx" tag and returns null.
     */
    private static byte[] serializeParams(Context context, Params p) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // The order of these calls defines the byte layout; inserting, removing or moving one
            // shifts every later field.
            writeLengthPrefixed(baos, p.deviceId);
            writeLengthPrefixed(baos, p.macAddress);
            writeLengthPrefixed(baos, p.utdid);
            writeLengthPrefixed(baos, p.packageName);
            writeLengthPrefixed(baos, p.model);
            writeLengthPrefixed(baos, p.manufacturer);
            writeLengthPrefixed(baos, p.device);
            writeLengthPrefixed(baos, p.appLabel);
            writeLengthPrefixed(baos, p.versionName);
            writeLengthPrefixed(baos, p.sdkVersion);
            writeLengthPrefixed(baos, p.subscriberId);
            writeLengthPrefixed(baos, p.screenResolution);
            writeLengthPrefixed(baos, p.networkType);
            writeLengthPrefixed(baos, p.phoneNetworkType);
            writeLengthPrefixed(baos, p.operatorName);
            writeLengthPrefixed(baos, p.operatorSuffix);
            writeLengthPrefixed(baos, p.wifiScanBssids);
            writeLengthPrefixed(baos, p.wifiBssid);
            writeLengthPrefixed(baos, p.cellInfoFirst);
            writeLengthPrefixed(baos, p.cellInfoSecond);
            writeLengthPrefixed(baos, p.reservedSlot);
            writeLengthPrefixed(baos, p.spareSlot);
            writeLengthPrefixed(baos, p.cachedValue);
            writeLengthPrefixed(baos, p.adiu);
            writeLengthPrefixed(baos, p.extras);
            // Encryption runs inside this try, so its checked exceptions are logged and turned
            // into null here. The stream is closed in finally after encryptStream has copied its
            // bytes.
            return encryptStream(context, baos);
        } catch (Throwable ex) {
            ErrorLogger3.logError(
                    ex, "CI", "gzx");
            return null;
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards the whole byte array to {@link RsaCipher#encrypt(byte[])}.
     */
    public static byte[] encryptBytes(Context context, byte[] data) throws CertificateException,
            InvalidKeySpecException,
            NoSuchAlgorithmException, NullPointerException, IOException, InvalidKeyException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException {
        return RsaCipher.encrypt(data);
    }

    /**
     * Builds (and encrypts) the device info payload. Logs and returns null on failure.
     *
     * @param withEmptyWifiBssid true = leave the wifi and cell location fields empty
     */
    public static byte[] buildPayloadBytes(Context context, boolean withEmptyWifiBssid) {
        try {
            // Collection runs outside serializeParams, so exceptions while gathering values are
            // logged here as "gz". Serialization and encryption errors are logged inside
            // serializeParams and reach this method only as a null result.
            Params p = collectParams(context, withEmptyWifiBssid);
            return serializeParams(context, p);
        } catch (Throwable t) {
            ErrorLogger3.logError(
                    t, "CI", "gz");
            return null;
        }
    }

    /**
     * Serializes and encrypts the params, then encodes the result as a string.
     */
    private static String buildEncodedPayload(Context context, Params p) {
        byte[] plainBytes = serializeParams(context, p);
        return RsaCipher.toEncodedString(plainBytes);
    }

    private static byte[] encryptStream(Context context, ByteArrayOutputStream baos)
            throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        byte[] raw = baos.toByteArray();
        // Packing runs before encryption, so the 117-byte split in encryptPayload applies to the
        // packed bytes, not to the raw field stream.
        byte[] packed = CodecUtil.pack(raw);
        return encryptPayload(context, packed);
    }

    /**
     * Writes a length-prefixed field. A missing/empty string is written with length 0 and no bytes;
     * strings longer than 255 bytes get the length byte -1.
     */
    public static void writeLengthPrefixed(ByteArrayOutputStream out, String value) {
        if (TextUtils.isEmpty(value)) {
            CodecUtil.writeField(out, (byte) 0, new byte[]{});
        } else {
            // The length comes from getBytes() before the cast. Example: "abc" gets length byte 3,
            // a 200-byte value is cast to (byte) -56, and anything over 255 bytes gets -1.
            int lenByte = value.getBytes().length > 255 ? -1 : (byte) value.getBytes().length;
            CodecUtil.writeField(out, (byte) lenByte, CodecUtil.encodeString(value));
        }
    }

    /**
     * Collects all device/app info into a Params.
     */
    private static Params collectParams(Context context, boolean withEmptyWifiBssid) {
        Params p = new Params();
        p.deviceId = DeviceInfoCollector.getDeviceId(context);
        p.macAddress = DeviceInfoCollector.getMacAddress2(context);
        String utdid = DeviceInfoCollector.getUtdid(context);
        p.utdid = utdid == null ? "" : utdid;
        p.packageName = AppInfo2.getPackageName(context);
        p.model = Build.MODEL;
        p.manufacturer = Build.MANUFACTURER;
        p.device = Build.DEVICE;
        p.appLabel = AppInfo2.getAppLabel(context);
        p.versionName = AppInfo2.getVersionName(context);
        p.sdkVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        p.subscriberId = DeviceInfoCollector.getSubscriberId(context);
        p.screenResolution = DeviceInfoCollector.getScreenResolution(context);
        // Concatenating with "" turns each collector result into text, so a null result becomes
        // "null" rather than an empty field.
        p.networkType = "" + DeviceInfoCollector.getNetworkTypeQuiet(context);
        p.phoneNetworkType = "" + DeviceInfoCollector.getPhoneNetworkTypeQuiet(context);
        p.operatorName = DeviceInfoCollector.getOperatorNameQuiet(context);
        p.operatorSuffix = DeviceInfoCollector.getOperatorSuffix(context);
        // wifiScanBssids = scanned nearby WIFI bssid, cleared if withEmptyWifiBssid
        p.wifiScanBssids = withEmptyWifiBssid ? "" : DeviceInfoCollector.getWifiScanBssids(context);
        // wifiBssid = currently-connected WIFI bssid, cleared if withEmptyWifiBssid
        p.wifiBssid = withEmptyWifiBssid ? "" : DeviceInfoCollector.getWifiBssid(context);
        // The flag clears both wifi fields and both cell fields. Otherwise getCellLocationInfo
        // must return an array with at least two entries, or indexing throws and buildPayloadBytes
        // returns null.
        if (withEmptyWifiBssid) {
            p.cellInfoFirst = "";
            p.cellInfoSecond = "";
        } else {
            String[] cellInfo = DeviceInfoCollector.getCellLocationInfo(context);
            p.cellInfoFirst = cellInfo[0];
            p.cellInfoSecond = cellInfo[1];
        }
        p.cachedValue = DeviceInfoCollector.getCachedValue();
        String adiu = DeviceInfoCollector.getAdiu(context);
        if (!TextUtils.isEmpty(adiu)) {
            p.adiu = adiu;
        } else {
            p.adiu = "";
        }
        // extras is a '|'-separated list of key=value pairs. The first five pairs are always
        // present, and the three optional ones are appended only when non-empty. Example:
        // "aid=A|serial=S|storage=T|ram=R|arch=X|meid=M" when only the MEID is available.
        p.extras = "aid=" + DeviceInfoCollector.getAndroidId(context) + "|serial=" +
                DeviceInfoCollector.getSerialNumber(context) +
                "|storage=" + DeviceInfoCollector.getTotalStorageMb() +
                "|ram=" + DeviceInfoCollector.getTotalMemoryMb(context) + "|arch=" + DeviceInfoCollector.getOsArch();
        String adiuExtras = DeviceInfoCollector.loadAdiuExtras(context);
        if (!TextUtils.isEmpty(adiuExtras)) {
            p.extras = p.extras + "|adiuExtras=" + adiuExtras;
        }
        String multiImeis = DeviceInfoCollector.getMultiSimIds(context, ",", true);
        if (!TextUtils.isEmpty(multiImeis)) {
            p.extras = p.extras + "|multiImeis=" + multiImeis;
        }
        String meid = DeviceInfoCollector.getMeid(context);
        if (!TextUtils.isEmpty(meid)) {
            p.extras = p.extras + "|meid=" + meid;
        }
        return p;
    }
}
