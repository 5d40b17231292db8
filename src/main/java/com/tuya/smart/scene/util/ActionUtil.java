/*
 * Static helpers for scene-action byte payloads: converting byte, short and int values to and from
 * arrays in a chosen byte order, concatenating arrays, encoding strings, decoding an ASCII scene
 * id, computing a CRC32 checksum and counting tasks whose device is not marked deleted.
 */
package com.tuya.smart.scene.util;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;

public class ActionUtil {

    /**
     * Byte order has no effect on a single byte; the result is always a one-element array holding
     * b.
     */
    public static byte[] byte2bytes(byte b, ByteOrder byteOrder) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1);
        byteBuffer.order(byteOrder);
        byteBuffer.put(b);
        return byteBuffer.array();
    }

    public static byte[] int2bytes(int res, ByteOrder byteOrder) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.order(byteOrder);
        // The int view takes the buffer's byte order when it is created, so order must be set
        // before asIntBuffer. E.g. 1 with BIG_ENDIAN gives {0,0,0,1}.
        byteBuffer.asIntBuffer().put(res);
        return byteBuffer.array();
    }

    public static byte[] short2bytes(short res, ByteOrder byteOrder) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        byteBuffer.order(byteOrder);
        // Same scheme in two bytes: 258 with BIG_ENDIAN gives {1,2}, with LITTLE_ENDIAN {2,1}.
        byteBuffer.asShortBuffer().put(res);
        return byteBuffer.array();
    }

    public static int bytes2int(byte[] res, ByteOrder byteOrder) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(res);
        byteBuffer.order(byteOrder);
        // Reads only the first four bytes; extra bytes are ignored and a shorter array throws
        // BufferUnderflowException.
        int i = byteBuffer.getInt();
        return i;
    }

    public static short bytes2short(byte[] res, ByteOrder byteOrder) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(res);
        byteBuffer.order(byteOrder);
        short s = byteBuffer.getShort();
        return s;
    }

    /**
     * A null list yields an empty array. The first pass sums lengths to size the result; the
     * second copies each array in list order, so {1,2} and {3} give {1,2,3}.
     */
    public static byte[] mergeByteList(List<byte[]> byteList) {
        if (byteList == null) {
            return new byte[0];
        }
        int size = 0;
        for (byte[] bytes : byteList) {
            size += bytes.length;
        }
        byte[] bytes = new byte[size];
        int pos = 0;
        for (byte[] temp : byteList) {
            System.arraycopy(temp, 0, bytes, pos, temp.length);
            pos += temp.length;
        }
        return bytes;
    }

    public static byte[] getBytes(String string, Charset charset) {
        return string.getBytes(charset);
    }

    public static String getSceneId(byte[] id) {
        final String sceneId;
        try {
            // Decodes one char per byte as US-ASCII.
            sceneId = new String(id, StandardCharsets.US_ASCII);
        } catch (UnsupportedOperationException e) {
            return "";
        }
        return sceneId;
    }

    public static int crc32Encode(byte[] result) {
        CRC32 crc32 = new CRC32();
        crc32.update(result);
        // CRC32 returns an unsigned 32-bit value in a long; the cast keeps the low 32 bits, so
        // checksums of 2^31 or more come back negative.
        return (int) crc32.getValue();
    }

    /**
     * 获取可执行的动作数量
     *
     * @param mTasks
     */
    public static int getCanExecuteActionNum(List<SceneTask> mTasks) {
        // Counts tasks whose isDevDelMark() is false; a null or empty list gives 0, and three
        // tasks with one marked give 2.
        int canExecuteNum = 0;
        if (null != mTasks && !mTasks.isEmpty()) {
            for (int i = 0; i < mTasks.size(); i++) {
                if (!mTasks.get(i).isDevDelMark()) {
                    canExecuteNum++;
                }
            }
        }
        return canExecuteNum;
    }
}
