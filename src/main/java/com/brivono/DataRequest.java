/*
 * Holds the settings for one outgoing request (URL, headers, params, content type, two byte
 * buffers and two flags) and passes them to the base class through its overridden getters. Fields
 * other than contentType are package-visible, so code in the same package can assign them
 * directly. setUrl, setContentType and setPayload are the only setters. setPayload stores
 * encodeLength's output followed by the given bytes.
 */
package com.brivono;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class DataRequest extends BinaryPayloadRequest {
    String requestMethod;
    String url;
    Map<String, String> headers;
    Map<String, String> params;
    byte[] rawBody;
    byte[] payload;
    boolean compressed;
    private String contentType;
    boolean encrypted;

    /**
     * Strings start empty and everything else starts null or false, so the getters return those
     * defaults until a field is assigned.
     */
    public DataRequest(Context context, ApiConfig2 config) {
        super(context, config);
        this.headers = null;
        this.contentType = "";
        this.url = "";
        this.rawBody = null;
        this.payload = null;
        this.compressed = false;
        this.requestMethod = null;
        this.params = null;
        this.encrypted = false;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    /**
     * Null and empty input both become "", so getContentType never returns null.
     */
    public final void setContentType(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.contentType = str;
        } else {
            this.contentType = "";
        }
    }

    /**
     * Non-null input gives payload = encodeLength(inBytes) followed by inBytes. Null input gives
     * an empty array, not null. If a write throws, the exception is printed and payload keeps its
     * earlier value.
     */
    public final void setPayload(byte[] inBytes) {
        ByteArrayOutputStream outStream = null;
        try {
            outStream = new ByteArrayOutputStream();
            if (inBytes != null) {
                outStream.write(encodeLength(inBytes));
                outStream.write(inBytes);
            }
            this.payload = outStream.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    protected final String getContentType() {
        return this.contentType;
    }

    /**
     * Returns rawBody, which only package code assigns, while getRawData below returns payload.
     */
    @Override
    public final byte[] getEncryptedData() {
        return this.rawBody;
    }

    @Override
    public final byte[] getRawData() {
        return this.payload;
    }

    /**
     * Reports the compressed field, false by default.
     */
    @Override
    public final boolean hasDeviceInfo() {
        return this.compressed;
    }

    /**
     * Returns requestMethod, which is null unless assigned.
     */
    @Override
    public final String getPlatformParams() {
        return this.requestMethod;
    }

    /**
     * Reports the encrypted field, false by default.
     */
    @Override
    protected final boolean isNavi() {
        return this.encrypted;
    }
}
