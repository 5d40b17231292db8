/*
 * Describes one sub-device by index, name, link type, type and an extra string, and can encode the
 * name into a fixed 20-byte field as hex for sending.
 */
package cn.calvito.module.tuya.mvp.ui.alarm.bean;

import com.tuya.smart.android.common.utils.HexUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SosSubdevice {
    /**
     * Stays -1 until setIndex is called.
     */
    private int index = -1;
    private String name;//设备名称;utf16编码的字符串
    private int linkType;//设备链接类型
    private int type;//子设备类型;
    private String otherStr;//其他字符串

    public SosSubdevice() {
    }


    public int getIndex() {
        return index;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getName() {
        return name;
    }

    /**
     * Fills 20 bytes with 0xFF and flips the buffer so writing restarts at position 0. It then
     * overwrites the front with the name in Java's UTF-16 encoding: a 2-byte byte-order mark plus
     * 2 bytes per char. The name AB takes 6 bytes, leaves 14 bytes of 0xFF and yields 40 hex
     * chars. A null name, or one over nine chars, throws inside the try, so the result stays all
     * 0xFF.
     */
    public String getNameSendData() {
        byte[] b = new byte[20];
        for (int i = 0; i < 20; i++) {
            b[i] = (byte) 0xFF;
        }
        ByteBuffer buffer = ByteBuffer.allocate(20);
        buffer.put(b);
        ((Buffer) buffer).flip();
        try {
            byte[] nameBytes = name.getBytes("utf-16");
            buffer.put(nameBytes, 0, nameBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HexUtil.bytesToHexString(buffer.array());
    }

    public String getOtherStr() {
        return otherStr;
    }

    public int getType() {
        return type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherStr(String otherStr) {
        this.otherStr = otherStr;
    }

    public void setType(int type) {
        this.type = type;
    }
}
