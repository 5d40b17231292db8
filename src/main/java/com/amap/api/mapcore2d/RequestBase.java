/*
 * Builds the binary POST body and signed query parameters for requests whose subclasses supply raw
 * data and data to encrypt. getPostBody joins four blocks in fixed order: a marker header, the
 * request body, a flagged raw-data block and a flagged encrypted block. Each variable part has a
 * two-byte length written before its bytes. Each builder logs failures and returns a fallback
 * instead of throwing: a single zero byte, or null for the header. Subclasses can override
 * useEncryption, needsLegacyEncryption and getPlatformInfoParams to change what the request body
 * holds.
 */
package com.amap.api.mapcore2d;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class RequestBase extends HttpRequest {
    protected Context appContext;
    protected AuthCallback config;

    /**
     * Stores the application context. With a null context, appContext stays null and every later
     * helper receives null.
     */
    public RequestBase(Context context, AuthCallback config) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
        this.config = config;
    }

    /**
     * Writes 0 when getRawData is null or empty. Otherwise it writes 1, the two-byte length and
     * the data; for example, 5 bytes give 1, 0, 5 and then the five bytes.
     */
    private byte[] buildDataBlock() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] data = getRawData();
            if (data == null || data.length == 0) {
                out.write(new byte[]{0});
                return out.toByteArray();
            }
            out.write(new byte[]{1});
            out.write(lengthPrefix(data));
            out.write(data);
            return out.toByteArray();
        } catch (Throwable t) {
            ErrorLogger3.logError(t, "bre", "grrd");
            return new byte[]{0};
        } finally {
            try {
                out.close();
            } catch (Throwable t) {
                ErrorLogger3.logError(t, "bre", "grrd");
            }
        }
    }

    /**
     * This header goes first in every post body: the marker bytes, then 1 and 0.
     */
    private byte[] buildPandoraBlock() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(CodecUtil.toBytes("PANDORA$"));     // marker
            out.write(new byte[]{1});
            out.write(new byte[]{0});
            return out.toByteArray();
        } catch (Throwable t) {
            ErrorLogger3.logError(t, "bre", "gbh");
            return null;
        } finally {
            try {
                out.close();
            } catch (Throwable t) {
                ErrorLogger3.logError(t, "bre", "gbh");
            }
        }
    }

    /**
     * Uses the same layout as the raw-data block, but the length prefix counts the encrypted
     * bytes, not the raw input.
     */
    private byte[] buildEncryptedBlock() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] raw = getEncryptedData();
            if (raw == null || raw.length == 0) {
                out.write(new byte[]{0});
                return out.toByteArray();
            }
            out.write(new byte[]{1});
            byte[] encrypted = SignedPayloadBuilder.encryptBytes(appContext, raw);
            out.write(lengthPrefix(encrypted));
            out.write(encrypted);
            return out.toByteArray();
        } catch (Throwable t) {
            ErrorLogger3.logError(t, "bre", "gred");
            return new byte[]{0};
        } finally {
            try {
                out.close();
            } catch (Throwable t) {
                ErrorLogger3.logError(t, "bre", "gred");
            }
        }
    }

    @Override
    public final byte[] getPostBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(buildPandoraBlock());
            out.write(buildRequestBody());
            out.write(buildDataBlock());
            out.write(buildEncryptedBlock());
            return out.toByteArray();
        } catch (Throwable t) {
            ErrorLogger3.logError(t, "bre", "geb");
            return null;
        } finally {
            try {
                out.close();
            } catch (Throwable t) {
                ErrorLogger3.logError(t, "bre", "geb");
            }
        }
    }

    @Override
    public Map<String, String> getParams() {
        // Signs the string key=<apiKey> with the same timestamp that is sent as ts, so both values
        // come from one call.
        String apiKey = AppInfo2.getApiKey(appContext);
        String timestamp = SignedPayloadBuilder.getTimestamp();
        String sigInput = "key=" + apiKey;
        String signature = SignedPayloadBuilder.computeSignHash(appContext, timestamp, sigInput);
        Map<String, String> params = new HashMap<>();
        params.put("ts", timestamp);
        params.put("key", apiKey);
        params.put("scode", signature);
        return params;
    }

    /**
     * Starts with byte 3, then three length-prefixed sections: the signed payload,
     * getPlatformInfoParams and getPlatformInfo. A skipped or empty section is written as two zero
     * bytes, which means length 0.
     */
    public byte[] buildRequestBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[]{3});

            if (useEncryption()) {
                byte[] payload = SignedPayloadBuilder.buildPayloadBytes(appContext, needsLegacyEncryption());
                out.write(lengthPrefix(payload));
                out.write(payload);
            } else {
                out.write(new byte[]{0, 0});
            }

            byte[] params = CodecUtil.toBytes(getPlatformInfoParams());
            if (params == null || params.length <= 0) {
                out.write(new byte[]{0, 0});
            } else {
                out.write(lengthPrefix(params));
                out.write(params);
            }

            byte[] platform = CodecUtil.toBytes(getPlatformInfo());
            if (platform == null || platform.length <= 0) {
                out.write(new byte[]{0, 0});
            } else {
                out.write(lengthPrefix(platform));
                out.write(platform);
            }

            return out.toByteArray();
        } catch (Throwable t) {
            ErrorLogger3.logError(t, "bre", "gpd");
            return new byte[]{0};
        } finally {
            try {
                out.close();
            } catch (Throwable t) {
                ErrorLogger3.logError(t, "bre", "gred");
            }
        }
    }

    /**
     * Reads the SDK version and product from config. A null config throws here, and
     * buildRequestBody catches that.
     */
    public String getPlatformInfo() {
        return String.format("platform=Android&sdkversion=%s&product=%s", config.getSdkVersion(), config.getProduct());
    }

    public abstract byte[] getRawData();

    public abstract byte[] getEncryptedData();

    protected String getPlatformInfoParams() {
        return "2.1";
    }

    public boolean useEncryption() {
        return true;
    }

    protected boolean needsLegacyEncryption() {
        return false;
    }

    // Two-byte big-endian length header
    protected byte[] lengthPrefix(byte[] data) {
        // The high byte is length/256 and the low byte is length%256; for example, 300 gives 1 and
        // 44. The pair can hold lengths up to 65535.
        int val = data.length;
        return new byte[]{(byte) (val / 256), (byte) (val % 256)};
    }
}
