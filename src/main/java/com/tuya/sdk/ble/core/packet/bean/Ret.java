/*
 * Decodes one received frame held in raw. It reads a flag byte, optionally decrypts the rest with
 * the caller's key and the embedded IV, then splits the plaintext into sequence numbers, a command
 * code, a length and a payload. It checks a CRC16 over those fields. Only when the checksum
 * matches does it keep the payload and pass it to dataParse, which picks a Reps subclass by
 * command code and lets it fill reps. Callers set raw, call parse, then read the public fields and
 * reps; toString summarises the result for logging.
 */
package com.tuya.sdk.ble.core.packet.bean;

import com.tuya.sdk.bluetooth.BleCrypto;
import com.tuya.sdk.bluetooth.ByteUtils;
import com.tuya.sdk.bluetooth.CommandNames;
import com.tuya.sdk.bluetooth.CrcUtils;
import com.tuya.sdk.bluetooth.HexUtils;
import com.tuya.smart.android.common.utils.L;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * parse fills the public fields in place, so one instance describes one frame, and reusing it for
 * another frame overwrites them.
 */
public class Ret {
    public static final String TAG = "Ret";
    public int version;
    public int code;
    public int sn;
    public int sn_ack;
    public int length;
    /**
     * First byte of raw. A value of 0 marks an unencrypted frame; any other value means bytes 1 to
     * 16 are the IV, followed by ciphertext.
     */
    public int flag;
    public byte[] iv;
    public byte[] data;
    /**
     * The whole received frame. It must be set before parse runs; otherwise the resulting
     * exception is caught and only printed.
     */
    public byte[] raw;
    /**
     * The value passed to parse and forwarded to the GetDevDataRep and AudioTokenReportData
     * constructors. It is a plain field, separate from Object.hashCode().
     */
    public int hashCode;

    /**
     * Starts as a plain Reps. It keeps whatever it last held when the CRC check fails, parsing
     * throws, or the code matches no case.
     */
    public Reps reps = new Reps();

    public Ret() {

    }

    /**
     * Every exception is caught and printed, so parse never throws; causes include a null or short
     * raw, failed decryption and too few body bytes. Fields assigned before the failure keep their
     * new values, so sn and code may be set while data stays unset.
     */
    public void parse(byte[] localKey, int hashCode) {
        this.hashCode = hashCode;

        try {
            flag = raw[0] & 0xff;
            byte[] ivAndData;
            // Plaintext frames skip only the flag byte.
            if (flag == 0) {
                // unsecure
                ivAndData = ByteUtils.subBytes(raw, 1, raw.length - 1);
            } else {
                // secure
                byte[] secureData;
                // The IV occupies bytes 1 to 16, and the ciphertext starts at offset 17.
                iv = ByteUtils.subBytes(raw, 1, 16);
                secureData = ByteUtils.subBytes(raw, 17, raw.length - 17);

                ivAndData = BleCrypto.decrypt(localKey, iv, secureData);
            }

            // Despite its name, ivAndData holds only the plaintext body: 12 header bytes, then
            // length payload bytes, then 2 CRC bytes. Any bytes after the CRC are never read.
            ByteBuffer bb = ByteBuffer.wrap(ivAndData);

            byte[] sn_b = new byte[4];
            byte[] sn_ack_b = new byte[4];
            byte[] code_b = new byte[2];
            byte[] length_b = new byte[2];

            // The read order fixes the layout: offsets 0 to 3 are sn, 4 to 7 are sn_ack, 8 and 9
            // are code, and 10 and 11 are length.
            bb.get(sn_b);
            bb.get(sn_ack_b);
            bb.get(code_b);
            bb.get(length_b);

            sn = ByteUtils.toInt(sn_b);
            sn_ack = ByteUtils.toInt(sn_ack_b);
            code = ByteUtils.toUnsignedShort(code_b);
            length = ByteUtils.toUnsignedShort(length_b);

            // The payload size comes from the frame's own length field. With length 5 the body
            // must hold at least 12 + 5 + 2 = 19 bytes; otherwise bb.get throws
            // BufferUnderflowException and the catch ends parsing.
            byte[] data = new byte[length];

            byte[] crc_b = new byte[2];

            bb.get(data);
            bb.get(crc_b);

            // the checksum covers the header fields and the payload
            List<byte[]> bl = new ArrayList<byte[]>();
            bl.add(sn_b);
            bl.add(sn_ack_b);
            bl.add(code_b);
            bl.add(length_b);
            bl.add(data);
            // The CRC is recomputed over the same header arrays and payload in wire order, then
            // compared byte by byte with the two received CRC bytes.
            byte[] crc = CrcUtils.crc16(ByteUtils.joinBytes(bl));

            if (Arrays.equals(crc_b, crc)) {
                L.i(TAG, "parse: crc success");
            } else {
                L.e(TAG, "parse: crc fail    " + "crc = " + HexUtils.bytesToHexString(crc) + ", " +
                        "receive " + "crc = " + HexUtils.bytesToHexString(crc_b));
                // On a mismatch the method returns before storing data or calling dataParse, so
                // reps keeps its previous value.
                return;
            }
            // This field is assigned only after the checksum matches, because dataParse reads the
            // payload from it.
            this.data = data;
            dataParse();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Maps the command code to a Reps subclass and has it decode data. A code with no case leaves
     * reps unchanged.
     */
    private void dataParse() {
        switch (code) {
            case 0:
                reps = new DeviceInfoRep();
                reps.parseRep(data);
                break;
            case 1:
                reps = new PairRep();
                reps.parseRep(data);
                break;
            case 2:
                reps = new DpsSendRep();
                reps.parseRep(data);
                break;
            case 64:
                reps = new SimpleRep();
                reps.parseRep(data);
                break;
            // Code 65 creates an empty SimpleRep and never parses the payload, unlike code 64.
            case 65:
                reps = new SimpleRep();
                break;
            case 30:
                reps = new DeviceNetStatusRep();
                reps.parseRep(data);
                break;
            case 3:
                reps = new DeviceStatusSendRep();
                reps.parseRep(data);
                break;
            case 5:
                reps = new UnbindRep();
                reps.parseRep(data);
                break;
            case 6:
                reps = new ResetRep();
                reps.parseRep(data);
                break;

            case 7:
                reps = new BigDataSummaryRep();
                reps.parseRep(data);
                break;
            case 8:
                reps = new BulkDataSummaryRep();
                reps.parseRep(data);
                break;
            case 9:
                reps = new BulkDataRep();
                reps.parseRep(data);
                break;
            case 10:
                reps = new BigDataClearRep();
                reps.parseRep(data);
                break;
            case 11:
                reps = new BigDataSyncRep();
                reps.parseRep(data);
                break;

            case 12:
                reps = new OTAStartRep();
                reps.parseRep(data);
                break;
            case 13:
                reps = new OTAFileRep();
                reps.parseRep(data);
                break;
            case 14:
                reps = new OTAOffsetRep();
                reps.parseRep(data);
                break;
            case 15:
                reps = new OTASendRep();
                reps.parseRep(data);
                break;
            case 16:
                reps = new OTAResultRep();
                reps.parseRep(data);
                break;

            // Codes 33 and 28 share one response type; codes 54 and 50 below do the same.
            case 33:
            case 28:
                reps = new SendWiFiInfoRep();
                reps.parseRep(data);
                break;
            case 34:
                reps = new WiFiConfigResultRep();
                reps.parseRep(data);
                break;
            case 27:
                reps = new SendDevActivateInfoRep();
                reps.parseRep(data);
                break;
            case 39:
                // Code 39 reuses DpsSendRep, constructed with the argument 4 instead of the
                // no-argument form used for code 2.
                reps = new DpsSendRep(4);
                reps.parseRep(data);
                break;
            case 96:
                reps = new BondStateRep();
                reps.parseRep(data);
                break;

            case 32785:
                reps = new Time1ReqRep();
                reps.parseRep(data);
                break;
            case 32786:
                reps = new Time2ReqRep();
                reps.parseRep(data);
                break;
            case 32787:
                reps = new LocalTimeRep();
                reps.parseRep(data);
                break;

            case 32788:
                reps = new GetSummerTimeRep();
                reps.parseRep(data);
                break;

            case 32789:
                reps = new WeatherGetRep();
                reps.parseRep(data);
                break;
            case 32791:
                reps = new WeatherOfSpecifiedLocation();
                reps.parseRep(data);
                break;

            case 32793:
                reps = new IOTDataGetRep();
                reps.parseRep(data);
                break;
            case 32794:
                reps = new SendIOTDataRep();
                reps.parseRep(data);
                break;
            case 32795:
                reps = new SendAppDataRep();
                reps.parseRep(data);
                break;
            case 32796:
                // These two-argument types receive the frame's hashCode and code as well as the
                // payload; AudioTokenReportData for code 53 works the same way.
                reps = new GetDevDataRep(hashCode, code);
                reps.parseRep(data);
                break;

            // Codes 32774 and 32775 reuse DpsReportRep and TimeDpsReportRep with the argument 4.
            // Codes 32769 and 32771 construct the same types without it.
            case 32774:
                reps = new DpsReportRep(4);
                reps.parseRep(data);
                break;
            case 32772:
                reps = new StatusDpsReportRep();
                reps.parseRep(data);
                break;
            case 32769:
                reps = new DpsReportRep();
                reps.parseRep(data);
                break;
            case 32771:
                reps = new TimeDpsReportRep();
                reps.parseRep(data);
                break;
            case 32773:
                reps = new StatusTimeDpsReportRep();
                reps.parseRep(data);
                break;
            case 32775:
                reps = new TimeDpsReportRep(4);
                reps.parseRep(data);
                break;

            case 20:
                reps = new UnbindForceRep();
                reps.parseRep(data);
                break;

            case 21:
                reps = new SecurityAuth1Rep();
                reps.parseRep(data);
                break;

            case 22:
                reps = new SecurityAuth2Rep();
                reps.parseRep(data);
                break;

            case 23:
                reps = new SecurityAuth3Rep();
                reps.parseRep(data);
                break;

            case 26:
                reps = new WiFiDevInfoRep();
                reps.parseRep(data);
                break;

            case 35:
                reps = new DataTransferRep();
                reps.parseRep(data);
                break;

            case 49:
                reps = new AudioData();
                reps.parseRep(data);
                break;

            case 48:
                reps = new AudioControlCmd();
                reps.parseRep(data);
                break;

            case 51:
                reps = new AudioAlarmClockRep();
                reps.parseRep(data);
                break;

            case 52:
                reps = new AudioTokenRequireRep();
                reps.parseRep(data);
                break;

            case 54:
            case 50:
                reps = new AudioResultRep();
                reps.parseRep(data);
                break;

            case 55:
                reps = new AudioCommonCommandRep();
                reps.parseRep(data);
                break;

            case 53:
                reps = new AudioTokenReportData(hashCode, code);
                reps.parseRep(data);
                break;
        }
    }

    /**
     * Shows the code both in hex and through CommandNames.getName, and appends the chosen reps'
     * own string form.
     */
    @Override
    public String toString() {
        return "Ret{" +
                "version=" + version +
                ", code=" + HexUtils.intToHexString(code) + ", cmd=" + CommandNames.getName(code) +
                ", sn_ack=" + sn_ack +
                ", sn=" + sn +
                ", length=" + length +
                ", flag=" + flag +
                ", reps=" + reps +
                "\n" +
                '}';
    }
}
