package com.amap.api.mapcore2d;

/**
 * One step of a byte encoding chain: encode turns the content into this step's form; next is the
 * step the result goes on to, or null at the end of the chain.
 */
public abstract class ByteEncoder {
    protected final ByteEncoder next;

    protected ByteEncoder(ByteEncoder next) {
        this.next = next;
    }

    protected abstract byte[] encode(byte[] content);
}
