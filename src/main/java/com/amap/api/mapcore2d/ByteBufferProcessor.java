/*
 * Accumulates every byte array passed to onData in an in-memory buffer. When the chain runs, it
 * emits everything gathered so far and starts a fresh buffer, ignoring the input handed to
 * transform.
 */
package com.amap.api.mapcore2d;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteBufferProcessor extends ChainedProcessor {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public ByteBufferProcessor(ChainedProcessor parent) {
        super(parent);
    }

    @Override
    protected byte[] transform(byte[] data) {
        // Snapshot of all bytes written since the buffer was last replaced.
        byte[] ret = this.buffer.toByteArray();
        try {
            this.buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Replacing the buffer means each execute returns only the bytes written since the
        // previous execute.
        this.buffer = new ByteArrayOutputStream();
        return ret;
    }

    @Override
    public void onData(byte[] data) {
        try {
            this.buffer.write(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
