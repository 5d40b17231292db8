/*
 * Collects entries passed to onData into one comma-separated run of {"log":"…"} objects. On
 * execute it emits that text as bytes and clears the buffer for the next batch. The output has no
 * enclosing brackets.
 */
package com.amap.api.mapcore2d;

public class LogBatch extends ChainedProcessor {

    private boolean first = true;
    private StringBuilder buffer = new StringBuilder();

    public LogBatch(ChainedProcessor parent) {
        super(parent);
    }

    @Override
    protected byte[] transform(byte[] input) {
        byte[] data = CodecUtil.stringToBytes(this.buffer.toString());
        // Also stores the output as this stage's own input.
        storeResult(data);
        // Resetting first keeps the next batch from starting with a comma.
        this.first = true;
        this.buffer.delete(0, this.buffer.length());
        return data;
    }

    // Collects entries as comma-separated JSON objects
    @Override
    public void onData(byte[] bArr) {
        String str = CodecUtil.bytesToString(bArr);
        // Decides whether a separator goes before the entry; entries "a" then "b" give
        // {"log":"a"},{"log":"b"}.
        if (this.first) {
            this.first = false;
        } else {
            this.buffer.append(",");
        }
        // Entry text is escaped so quotes, backslashes and control characters stay valid in the
        // JSON.
        this.buffer.append("{\"log\":\"").append(escapeJson(str)).append("\"}");
    }

    private static String escapeJson(String s) {
        if (s == null) {
            // A null result is later appended by StringBuilder as the text "null".
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append("\\u00").append(c < 0x10 ? "0" : "").append(Integer.toHexString(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
