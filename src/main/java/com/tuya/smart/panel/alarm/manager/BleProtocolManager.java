/*
 * Builds and parses the byte frames exchanged with a BLE device for its alarm timers. Every
 * command starts with the two BASE_DATA bytes, then a category byte and an action byte. A delete
 * command appends the alarm id, and a read command appends nothing. A set command chains the
 * parsers to build time, loop, id and DP bytes from a timer bean, computes a CRC32 over them, and
 * puts a two-byte length before the payload. Parsers that meet missing input return null, which
 * getSetCommandBytes passes on, while malformed numeric strings throw NumberFormatException.
 */
package com.tuya.smart.panel.alarm.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tuya.sdk.ble.core.bean.RequestPackage;
import com.tuya.smart.android.common.utils.ByteUtils;
import com.tuya.smart.android.common.utils.CRC32Utils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.alarm.bean.BleTimerUTCBean;
import com.tuya.smart.panel.alarm.utils.DpParserUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Arrays;

/**
 * desc: 定时器工具类
 */
public enum BleProtocolManager {
    INSTANCE;
    public static final byte[] BASE_DATA = {0x00, 0x00};
    public static final byte ACTION_SET_UP = (byte) 0x01;//设置闹钟
    public static final byte ACTION_DELETE = (byte) 0x02;//删除闹钟
    public static final byte ACTION_READ = (byte) 0x03;//读闹钟

    public static final byte CATEGORY_NORMAL = (byte) 0x01;//普通闹钟
    public static final byte CATEGORY_COUNTDOWN = (byte) 0x01;//倒计时闹钟
    public static final byte CATEGORY_LOOP = (byte) 0x01;//循环闹钟
    public static final byte CATEGORY_RANDOM = (byte) 0x01;//随机定时闹钟

    public static final int REQUEST_TIME_OUT = 205112; //请求设备超时
    public static final byte REQUEST_RESULT_SUCCEED = (byte) 0x00;//请求设备成功



    /**
     * 1. 校验码 计算
     *
     * @return : 校验码
     */
    public byte[] getCrc32Bytes(byte[] baseData, byte[] header, byte[] timeData, byte[] crc32Bytes) {
        // The four arrays are joined in argument order before the CRC32 is taken.
        // getSetCommandBytes passes time, loop, id and DP bytes, in that order.
        return ByteUtils.intToBytes2(CRC32Utils.crc32(ByteUtils.contact(baseData, header, timeData, crc32Bytes)));
    }

    /**
     * 2.返回删除闹钟数据
     */
    public byte[] getDeleteCommandBytes(String id) {
        byte[] bytes = parserAlarmId(id);
        // The frame is BASE_DATA, category, the delete action, then the id bytes. A non-numeric id
        // throws in parserAlarmId.
        return ByteUtils.contact(BASE_DATA, new byte[]{CATEGORY_NORMAL, ACTION_DELETE}, bytes);
    }

    /**
     * 返回删除闹钟数据（已解析的闹钟 id）
     */
    public byte[] getDeleteCommandBytes(byte[] alarmIdBytes) {
        // This builds the same frame as the String overload, for ids that are already converted to
        // bytes.
        return ByteUtils.contact(BASE_DATA, new byte[]{CATEGORY_NORMAL, ACTION_DELETE}, alarmIdBytes);
    }

    /**
     * 3. 设置读取闹钟
     */
    public byte[] getReadCommandBytes() {
        // A read frame has only the four header bytes, with no payload.
        return ByteUtils.contact(BASE_DATA, new byte[]{CATEGORY_NORMAL, ACTION_READ});
    }

    /**
     * 4. 获取设置闹钟
     */
    @Nullable
    public byte[] getSetCommandBytes(BleTimerUTCBean.TimersUTCBean bean, String devId) {
        byte[] header = {CATEGORY_NORMAL, ACTION_SET_UP};
        //闹钟时间
        byte[] timeBytes = parserTimeString(bean);
        //日期时间
        if (timeBytes == null) {
            return null;
        }
        byte[] loopBytes = parserLoops(bean.getLoops());
        byte[] alarmIdBytes = parserAlarmId(bean.getId());
        //执行DP数据
        byte[] dpBytes = parserDps(bean.getDps(), devId);
        // A null here means the DP string could not be parsed for this device, so no frame is
        // built.
        if (dpBytes == null) {
            return null;
        }
        byte[] crc32Bytes = getCrc32Bytes(timeBytes, loopBytes, alarmIdBytes, dpBytes);
        // The length counts 4 extra bytes plus every part, the checksum included. Only index 2 and
        // 3 of the converted int are kept; for example, parts totalling 20 bytes encode 24.
        byte[] lengthByte = Arrays.copyOfRange(ByteUtils.intToBytes2(4 + timeBytes.length + loopBytes.length +
                alarmIdBytes.length + dpBytes.length + crc32Bytes.length), 2, 4);
        // The length sits right after the header, and the checksum goes last.
        return ByteUtils.contact(BASE_DATA, header, lengthByte, timeBytes, loopBytes, alarmIdBytes, dpBytes, crc32Bytes);
    }

    /**
     * 设置时间
     * 注意 ： 表示日期 + 时间的 parse 规则
     */
    @Nullable
    public byte[] parserTimeString(BleTimerUTCBean.TimersUTCBean bean) {
        byte[] bytes;
        String date = bean.getDate();
        String time = bean.getTime();
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
            return null;
        }

        //日期解析
        int year = Integer.parseInt(date.substring(2, 4));
        int month = Integer.parseInt((date.substring(4, 6)));
        int day = Integer.parseInt(date.substring(6, 8));

        //时间解析
        int hour = Integer.parseInt(time.substring(0, 2));
        // The hour is read from index 0 to 1 and the minute from 3 to 4, so "07:30" gives hour 7
        // and minute 30.
        int min = Integer.parseInt(time.substring(3, 5));

        // A loops value of "0" keeps the parsed date. Any other value sends zeros for year, month
        // and day and keeps only hour and minute.
        if (bean.getLoops().equals("0")) {
            bytes = new byte[]{(byte) (year % 100), (byte) month, (byte) day,(byte) hour, (byte) min};
        } else {
            bytes = new byte[]{0x00, 0x00, 0x00, (byte) hour, (byte) min};
        }

        return bytes;
    }

    /**
     * 解析 "时:分" 格式的时间
     */
    public byte[] parserTime(String time) {
        // The string is split on ':', so "8:05" gives {8, 5}. A string without ':' throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = time.split(":");
        return new byte[]{(byte) Integer.parseInt(parts[0]), (byte) Integer.parseInt(parts[1])};
    }

    /**
     * 设置 循环时间
     */
    public byte[] parserLoops(String loops) {
        // The whole string is parsed as one integer and narrowed to a byte. For example, "127"
        // gives 0x7F, and values above 255 lose their high bits.
        return new byte[]{((byte) Integer.parseInt(loops))};
    }

    /**
     * 返回 alarmID
     *
     * @param id id
     * @return byte
     */
    public byte[] parserAlarmId(String id) {
        // The id must be a decimal integer string, and the result has the width that
        // ByteUtils.intToBytes2 produces.
        return ByteUtils.intToBytes2(Integer.parseInt(id));
    }

    /**
     * apply device dp data parser
     */
    public byte[] parserDps(String dps, String mDevId) {
        // The device definition comes from the SDK's data cache. DpParserUtil uses it to type each
        // DP value in the dps string.
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        DpParserUtil.Combine combine = DpParserUtil.INSTANCE.dpParser(dps, device);
        if (combine == null) {
            return null;
        }
        // Each DP becomes its id, type and data length bytes followed by the data. The three
        // Combine lists are read in step by index, so they must be the same length.
        byte[][] commandByte = new byte[combine.dpIdList.size()][];
        for (int i = 0; i < combine.dpIdList.size(); i++) {
            int dpId = combine.dpIdList.get(i);
            int type = combine.dpTypeList.get(i);
            RequestPackage request = combine.valueList.get(i);
            commandByte[i] = ByteUtils.contact(new byte[]{(byte) dpId, (byte) type, (byte) request.getLen()}, request.getData());
        }
        return ByteUtils.contact(commandByte);
    }

    /**
     * 解析 返回数据
     *
     * @param receiveData 返回数据
     */
    public byte[] parserReceiveData(byte[] receiveData) {
        // Drops the first two bytes, the same width as BASE_DATA. A reply shorter than two bytes
        // throws.
        return Arrays.copyOfRange(receiveData, 2, receiveData.length);
    }

}
