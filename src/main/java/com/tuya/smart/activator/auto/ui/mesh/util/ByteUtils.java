package com.tuya.smart.activator.auto.ui.mesh.util;

import java.nio.charset.StandardCharsets;

/** A mesh node's announced product id: its bytes as ASCII text. */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static String byteToAsciiString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.US_ASCII);
    }
}
