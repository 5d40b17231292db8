/*
 * Builds an upload request whose post body is a zip archive, with no form parameters. The URL
 * comes from a decoded template filled with fixed values, the tag, and an MD5 hex derived from the
 * body and a key. The constructor clones the body, so later caller changes do not alter what is
 * sent.
 */
package com.amap.api.mapcore2d;

import java.util.HashMap;
import java.util.Map;

public class ZipUploadRequest extends HttpRequest {
    private String tag = "1";
    private byte[] body;

    public ZipUploadRequest(byte[] body, String tag) {
        this.body = ((byte[]) body.clone());
        this.tag = tag;
    }

    // Hash of the first 50 body bytes followed by the encoded key.
    private String buildPayload() {
        byte[] keyBytes = CodecUtil.encode(ListenerProvider.key);
        int payloadLen = 50 + keyBytes.length;
        byte[] payload = new byte[payloadLen];
        // The body must hold at least 50 bytes; otherwise this copy throws
        // IndexOutOfBoundsException.
        System.arraycopy(this.body, 0, payload, 0, 50);
        System.arraycopy(keyBytes, 0, payload, 50, keyBytes.length);
        return Md5Util.getMd5HexOfBytes(payload);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return String.format(CodecUtil.decode(ListenerProvider.urlTemplate), new Object[]{"1", this.tag, "1", "open", buildPayload()});
    }

    @Override
    public byte[] getPostBody() {
        return this.body;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> tempHashMap = new HashMap<>();
        tempHashMap.put("Content-Type", "application/zip");
        // The length comes from the same cloned array that getPostBody returns, so header and body
        // agree.
        tempHashMap.put("Content-Length", String.valueOf(this.body.length));
        return tempHashMap;
    }
}
