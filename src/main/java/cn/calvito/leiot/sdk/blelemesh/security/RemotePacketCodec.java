/*
 * Builds outgoing remote-control packets for a BLE mesh remote and parses incoming ones into a
 * list of LeRemoteBean entries. buildPacket (or buildDefaultPacket, which calls it without the
 * extra bytes) turns a hex payload into bytes and picks one of six layouts by the remote's type.
 * Five builders fill a body with a header, the payload, optional extra bytes and a checksum. They
 * then prefix four 0xFF bytes and a length byte and pass the frame to a different ByteXorCipher
 * method; the type-4 builder instead returns a bare 11-byte packet. Every builder reads the static
 * packetSequence counter, which buildPacket advances after each build. parseReceivedPacket drops
 * the five framing bytes, decodes and checksums the rest, then merges the result into the caller's
 * list.
 */
package cn.calvito.leiot.sdk.blelemesh.security;

import cn.calvito.leiot.data.ble.LeRemoteBean;
import cn.calvito.leiot.sdk.blelemesh.BleLeMeshRemoteManager;
import cn.calvito.leiot.sdk.utils.Arrays;

import java.util.List;

public class RemotePacketCodec {
    /**
     * Sequence number shared by every remote and every call. Only its low 8 bits are written to a
     * packet, so (byte) 256 goes out as 0 and the value on the wire runs 0 to 255 repeatedly.
     */
    private static int packetSequence;

    /**
     * A type outside 0 to 5 leaves result null, yet the counter still advances. When withExtra is
     * true, extra must hold at least four bytes, which the framed builders copy right after the
     * payload.
     */
    public static byte[] buildPacket(BleLeMeshRemoteManager remote, boolean withExtra, byte[] extra, int op, int group, String data) {
        String remoteMac = remote.getRemoteMac();
        int remoteType = remote.getRemoteType();
        remote.getRemoteVersion();
        byte[] payload = Arrays.hexToBytes(data);
        // Payloads of three bytes or fewer are zero-padded to four, e.g. data "0102" becomes 01 02
        // 00 00; longer payloads pass through unchanged.
        if (payload.length <= 3) {
            byte[] padded = new byte[4];
            for (int i = 0; i < payload.length; i++) {
                padded[i] = payload[i];
            }
            payload = padded;
        }
        byte[] result = null;
        if (remoteType != 0) {
            if (remoteType != 1) {
                if (remoteType != 2) {
                    if (remoteType != 3) {
                        if (remoteType != 4) {
                            if (remoteType == 5) {
                                result = buildType5Packet(op, group, remoteMac, withExtra, extra, payload);
                            }
                        } else {
                            result = buildType4Packet(op, group, remoteMac, withExtra, extra, payload);
                        }
                    } else {
                        result = buildType3Packet(op, group, remoteMac, withExtra, extra, payload);
                    }
                } else {
                    result = buildType2Packet(op, group, remoteMac, withExtra, extra, payload);
                }
            } else {
                result = buildType1Packet(op, group, remoteMac, withExtra, extra, payload);
            }
        } else {
            result = buildType0Packet(op, group, remoteMac, withExtra, extra, payload);
        }
        // Incremented only after the builder has read it, so the packet just built carries the old
        // value and the next packet the next one.
        packetSequence++;
        return result;
    }

    /**
     * Type-1 body: [0]=1, [1..4] first four MAC bytes, [5]=0xFD with extra or 0xFE without, [6]
     * group, [7] sequence, [8] op, [9] payload length, payload from 10, then the four extra bytes
     * if any, then the checksum as last byte. Body length is payload + 11, or + 15 with extra; a
     * 4-byte payload without extra gives a 15-byte body and a 20-byte frame.
     */
    private static byte[] buildType1Packet(int op, int group, String mac, boolean withExtra, byte[] extra, byte[] payload) {
        int length;
        byte groupByte;
        if (withExtra) {
            length = payload.length + 15;
        } else {
            length = payload.length + 11;
        }
        byte[] packet = new byte[length];
        packet[0] = 1;
        byte[] macBytes = Arrays.hexToBytes(mac);
        packet[1] = macBytes[0];
        packet[2] = macBytes[1];
        packet[3] = macBytes[2];
        packet[4] = macBytes[3];
        packet[5] = withExtra ? (byte) -3 : (byte) -2;
        // A group of -1 is sent as 0; any other value keeps only its low 8 bits.
        if (group == -1) {
            groupByte = 0;
        } else {
            groupByte = (byte) group;
        }
        packet[6] = groupByte;
        packet[7] = (byte) packetSequence;
        packet[8] = (byte) op;
        packet[9] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            packet[i + 10] = payload[i];
        }
        int payloadOffset = 10;
        if (withExtra) {
            packet[payload.length + 10] = extra[0];
            packet[payload.length + 11] = extra[1];
            packet[payload.length + 12] = extra[2];
            packet[payload.length + 13] = extra[3];
        }
        // The checksum covers every body byte before it: the 10 header bytes, the payload and,
        // when present, the four extra bytes.
        byte[] checksumData = new byte[payload.length + (withExtra ? 14 : 10)];
        System.arraycopy(packet, 0, checksumData, 0, payload.length + (withExtra ? 14 : 10));
        byte checksum = ByteXorCipher.checksumNot(checksumData);
        // Both branches resolve to length - 1, the last body byte.
        packet[(withExtra ? 14 : payloadOffset) + payload.length] = checksum;
        // Frame is four 0xFF bytes, one byte holding the body length, then the body; the cipher is
        // given offset 4, the index of that length byte.
        byte[] framed = new byte[5 + length];
        for (int i = 0; i < 4; i++) {
            framed[i] = -1;
        }
        framed[4] = (byte) length;
        System.arraycopy(packet, 0, framed, 5, length);
        return ByteXorCipher.xorWithKeyDw(macBytes[0], framed, 4);
    }

    /**
     * Same sizes and checksum as type 1, but the 0xFD/0xFE marker moves to [1] and the MAC bytes
     * to [2..5]. [9] holds payload length + 4 whether or not extra bytes follow, and the frame is
     * masked with maskWithSumKey over all four MAC bytes.
     */
    private static byte[] buildType2Packet(int op, int group, String mac, boolean withExtra, byte[] extra, byte[] payload) {
        int length;
        byte groupByte;
        if (withExtra) {
            length = payload.length + 15;
        } else {
            length = payload.length + 11;
        }
        byte[] packet = new byte[length];
        packet[0] = 1;
        packet[1] = withExtra ? (byte) -3 : (byte) -2;
        byte[] macBytes = Arrays.hexToBytes(mac);
        packet[2] = macBytes[0];
        packet[3] = macBytes[1];
        packet[4] = macBytes[2];
        packet[5] = macBytes[3];
        if (group == -1) {
            groupByte = 0;
        } else {
            groupByte = (byte) group;
        }
        packet[6] = groupByte;
        packet[7] = (byte) packetSequence;
        packet[8] = (byte) op;
        packet[9] = (byte) (payload.length + 4);
        for (int i = 0; i < payload.length; i++) {
            packet[i + 10] = payload[i];
        }
        int payloadOffset = 10;
        if (withExtra) {
            packet[payload.length + 10] = extra[0];
            packet[payload.length + 11] = extra[1];
            packet[payload.length + 12] = extra[2];
            packet[payload.length + 13] = extra[3];
        }
        byte[] checksumData = new byte[payload.length + (withExtra ? 14 : 10)];
        System.arraycopy(packet, 0, checksumData, 0, payload.length + (withExtra ? 14 : 10));
        byte checksum = ByteXorCipher.checksumNot(checksumData);
        packet[(withExtra ? 14 : payloadOffset) + payload.length] = checksum;
        byte[] framed = new byte[5 + length];
        for (int i = 0; i < 4; i++) {
            framed[i] = -1;
        }
        framed[4] = (byte) length;
        System.arraycopy(packet, 0, framed, 5, length);
        return ByteXorCipher.maskWithSumKey(macBytes, framed, 4);
    }

    /**
     * Body layout matches type 1 byte for byte; only the final step differs, xorWithKeyV1Offset6
     * keyed on the first MAC byte.
     */
    private static byte[] buildType0Packet(int op, int group, String mac, boolean withExtra, byte[] extra, byte[] payload) {
        int length;
        byte groupByte;
        if (withExtra) {
            length = payload.length + 15;
        } else {
            length = payload.length + 11;
        }
        byte[] packet = new byte[length];
        packet[0] = 1;
        byte[] macBytes = Arrays.hexToBytes(mac);
        packet[1] = macBytes[0];
        packet[2] = macBytes[1];
        packet[3] = macBytes[2];
        packet[4] = macBytes[3];
        packet[5] = withExtra ? (byte) -3 : (byte) -2;
        if (group == -1) {
            groupByte = 0;
        } else {
            groupByte = (byte) group;
        }
        packet[6] = groupByte;
        packet[7] = (byte) packetSequence;
        packet[8] = (byte) op;
        packet[9] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            packet[i + 10] = payload[i];
        }
        int payloadOffset = 10;
        if (withExtra) {
            packet[payload.length + 10] = extra[0];
            packet[payload.length + 11] = extra[1];
            packet[payload.length + 12] = extra[2];
            packet[payload.length + 13] = extra[3];
        }
        byte[] checksumData = new byte[payload.length + (withExtra ? 14 : 10)];
        System.arraycopy(packet, 0, checksumData, 0, payload.length + (withExtra ? 14 : 10));
        byte checksum = ByteXorCipher.checksumNot(checksumData);
        packet[(withExtra ? 14 : payloadOffset) + payload.length] = checksum;
        byte[] framed = new byte[5 + length];
        for (int i = 0; i < 4; i++) {
            framed[i] = -1;
        }
        framed[4] = (byte) length;
        System.arraycopy(packet, 0, framed, 5, length);
        return ByteXorCipher.xorWithKeyV1Offset6(macBytes[0], framed, 4);
    }

    /**
     * Unframed 11-byte packet: [0]=0, [1..3] MAC bytes 3, 2 and 1 in reverse order, [4] op, [5]
     * sequence, [6] group, payload from 7, and an xorChecksum of bytes 0 to 9 in [10]. withExtra
     * and extra are not read and no cipher is applied. A payload longer than four bytes overruns
     * the array and throws ArrayIndexOutOfBoundsException.
     */
    private static byte[] buildType4Packet(int op, int group, String mac, boolean withExtra, byte[] extra, byte[] payload) {
        byte groupByte;
        byte[] packet = new byte[11];
        packet[0] = 0;
        byte[] macBytes = Arrays.hexToBytes(mac);
        packet[1] = macBytes[3];
        packet[2] = macBytes[2];
        packet[3] = macBytes[1];
        packet[4] = (byte) op;
        packet[5] = (byte) packetSequence;
        if (group == -1) {
            groupByte = 0;
        } else {
            groupByte = (byte) group;
        }
        packet[6] = groupByte;
        for (int i = 0; i < payload.length; i++) {
            packet[i + 7] = payload[i];
        }
        byte[] checksumData = new byte[10];
        System.arraycopy(packet, 0, checksumData, 0, 10);
        packet[10] = ByteXorCipher.xorChecksum(checksumData);
        return packet;
    }

    /**
     * Field order differs from the other framed types: [1] sequence, [2..5] MAC bytes, [6] group,
     * [7] the 0xFD/0xFE marker, [8] op, [9] payload length + 4. The mask also takes
     * packetSequence, which at this point still equals the value written to [1].
     */
    private static byte[] buildType3Packet(int op, int group, String mac, boolean withExtra, byte[] extra, byte[] payload) {
        int length;
        byte groupByte;
        if (withExtra) {
            length = payload.length + 15;
        } else {
            length = payload.length + 11;
        }
        byte[] packet = new byte[length];
        packet[0] = 1;
        packet[1] = (byte) packetSequence;
        byte[] macBytes = Arrays.hexToBytes(mac);
        packet[2] = macBytes[0];
        packet[3] = macBytes[1];
        packet[4] = macBytes[2];
        packet[5] = macBytes[3];
        if (group == -1) {
            groupByte = 0;
        } else {
            groupByte = (byte) group;
        }
        packet[6] = groupByte;
        packet[7] = withExtra ? (byte) -3 : (byte) -2;
        packet[8] = (byte) op;
        packet[9] = (byte) (payload.length + 4);
        for (int i = 0; i < payload.length; i++) {
            packet[i + 10] = payload[i];
        }
        int payloadOffset = 10;
        if (withExtra) {
            packet[payload.length + 10] = extra[0];
            packet[payload.length + 11] = extra[1];
            packet[payload.length + 12] = extra[2];
            packet[payload.length + 13] = extra[3];
        }
        byte[] checksumData = new byte[payload.length + (withExtra ? 14 : 10)];
        System.arraycopy(packet, 0, checksumData, 0, payload.length + (withExtra ? 14 : 10));
        byte checksum = ByteXorCipher.checksumNot(checksumData);
        packet[(withExtra ? 14 : payloadOffset) + payload.length] = checksum;
        byte[] framed = new byte[5 + length];
        for (int i = 0; i < 4; i++) {
            framed[i] = -1;
        }
        framed[4] = (byte) length;
        System.arraycopy(packet, 0, framed, 5, length);
        return ByteXorCipher.maskWithHeaderKey(macBytes, packetSequence, framed, 4);
    }

    /**
     * withExtra is false, so the four zero bytes are never copied into the packet.
     */
    public static byte[] buildDefaultPacket(BleLeMeshRemoteManager remote, int op, int group, String data) {
        return buildPacket(remote, false, new byte[4], op, group, data);
    }

    /**
     * Body layout is identical to type 2; only the final mask differs, maskWithXorKey over the
     * four MAC bytes.
     */
    private static byte[] buildType5Packet(int op, int group, String mac, boolean withExtra, byte[] extra, byte[] payload) {
        int length;
        byte groupByte;
        if (withExtra) {
            length = payload.length + 15;
        } else {
            length = payload.length + 11;
        }
        byte[] packet = new byte[length];
        packet[0] = 1;
        packet[1] = withExtra ? (byte) -3 : (byte) -2;
        byte[] macBytes = Arrays.hexToBytes(mac);
        packet[2] = macBytes[0];
        packet[3] = macBytes[1];
        packet[4] = macBytes[2];
        packet[5] = macBytes[3];
        if (group == -1) {
            groupByte = 0;
        } else {
            groupByte = (byte) group;
        }
        packet[6] = groupByte;
        packet[7] = (byte) packetSequence;
        packet[8] = (byte) op;
        packet[9] = (byte) (payload.length + 4);
        for (int i = 0; i < payload.length; i++) {
            packet[i + 10] = payload[i];
        }
        int payloadOffset = 10;
        if (withExtra) {
            packet[payload.length + 10] = extra[0];
            packet[payload.length + 11] = extra[1];
            packet[payload.length + 12] = extra[2];
            packet[payload.length + 13] = extra[3];
        }
        byte[] checksumData = new byte[payload.length + (withExtra ? 14 : 10)];
        System.arraycopy(packet, 0, checksumData, 0, payload.length + (withExtra ? 14 : 10));
        byte checksum = ByteXorCipher.checksumNot(checksumData);
        packet[(withExtra ? 14 : payloadOffset) + payload.length] = checksum;
        byte[] framed = new byte[5 + length];
        for (int i = 0; i < 4; i++) {
            framed[i] = -1;
        }
        framed[4] = (byte) length;
        System.arraycopy(packet, 0, framed, 5, length);
        return ByteXorCipher.maskWithXorKey(macBytes, framed, 4);
    }

    /**
     * Expects the framed form the builders produce: the first five bytes are skipped and the rest
     * is decoded with xorWithKeyV1, keyed on body[1] and given offset 5. Null, short, malformed or
     * checksum-failing input returns without touching list.
     */
    public static void parseReceivedPacket(byte[] data, int rssi, List<LeRemoteBean> list) {
        // Fewer than 15 bytes cannot hold the five framing bytes plus the 10-byte header.
        if (data == null || data.length < 15) {
            return;
        }
        byte[] body = new byte[data.length - 5];
        boolean replace = false;
        for (int i = 0; i < body.length; i++) {
            body[i] = data[i + 5];
        }
        byte[] decoded = ByteXorCipher.xorWithKeyV1(body[1], body, 5);
        if (decoded == null || decoded.length < 10) {
            return;
        }
        // decoded[9] is the parameter count. A packet needs 10 header bytes, that many parameters
        // and one checksum byte, so paramsLength 4 requires at least 15 decoded bytes.
        int paramsLength = decoded[9] & 255;
        if (decoded.length < paramsLength + 11) {
            return;
        }
        // Cutting to exactly paramsLength + 11 bytes keeps any trailing bytes out of the checksum
        // check.
        byte[] checked = new byte[paramsLength + 11];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = decoded[i];
        }
        if (ByteXorCipher.isChecksumValid(checked)) {
            int group = decoded[6] & 255;
            int packageId = decoded[7] & 255;
            int op = decoded[8] & 255;
            int typeByte = 0;
            // For ops 0, 39 and 14 with at least four parameters, the fourth parameter byte
            // (decoded[13], since params start at 10) becomes the remote type; otherwise the type
            // stays 0.
            if (paramsLength >= 4 && (op == 0 || op == 39 || op == 14) && decoded.length > 13) {
                typeByte = decoded[13] & 255;
            }
            byte[] params = new byte[paramsLength];
            for (int i = 0; i < params.length; i++) {
                params[i] = decoded[i + 10];
            }
            // The bean is built from the four MAC bytes at 1..4, the group and the type byte,
            // together with the signal strength.
            LeRemoteBean bean = LeRemoteBean.parase(new byte[]{decoded[1], decoded[2], decoded[3], decoded[4], (byte) group, (byte) typeByte}, rssi);
            bean.setLastOp(op);
            bean.setLastParams(params);
            bean.setLastPackageId(packageId);
            // contains uses LeRemoteBean.equals; once an entry matches, the new bean is never
            // appended, only merged below.
            if (list.contains(bean)) {
                int index = 0;
                while (true) {
                    if (index >= list.size()) {
                        index = 0;
                        break;
                    }
                    LeRemoteBean existing = list.get(index);
                    // Among entries with the same MAC: a type-0 entry is replaced at its index
                    // when the new bean has a nonzero type, which ends the scan. Entries with a
                    // nonzero type get the new RSSI, op, params and package id. A type-0 entry
                    // meeting a type-0 bean is left as it is.
                    if (existing.getRemoteMac().equals(bean.getRemoteMac())) {
                        if (existing.getType() == 0) {
                            if (bean.getType() != 0) {
                                replace = true;
                                break;
                            }
                        } else {
                            existing.setRssi(rssi);
                            existing.setLastOp(op);
                            existing.setLastParams(params);
                            existing.setLastPackageId(packageId);
                        }
                    }
                    index++;
                }
                // replace is set only just before the break, so index then points at the entry to
                // overwrite.
                if (replace) {
                    list.set(index, bean);
                    return;
                }
                return;
            }
            // No equal entry was found, so the bean is appended to the end of the list.
            list.add(bean);
        }
    }
}
