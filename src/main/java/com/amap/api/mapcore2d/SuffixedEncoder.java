/*
 * Encoding step in a ByteEncoder chain that turns content into a string, appends "||1", and
 * converts it back to bytes.
 */
package com.amap.api.mapcore2d;

public class SuffixedEncoder extends ByteEncoder {
    public SuffixedEncoder(ByteEncoder nextProcessor) {
        super(nextProcessor);
    }

    @Override
    protected byte[] encode(byte[] content) {
        String contentStr = CodecUtil.bytesToString(content);
        // For example, "abc" becomes "abc||1".
        return CodecUtil.stringToBytes(contentStr + "||1");
    }
}
