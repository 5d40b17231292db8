package cn.calvito.leiot.module.miveren;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import cn.calvito.leiot.module.miveren.sdk.control.vttrbean.ZkbVttrBean;

/** The dimming-range vendor command as the module sends it: opcode low byte first, then min and max big-endian. */
public class SigVendorCommandTest {

    @Test
    public void dimmingRangeCommandPacksOpcodeAndRange() {
        ZkbVttrBean cmd = new ZkbVttrBean();
        cmd.setMin(300);
        cmd.setMax(1000);
        assertArrayEquals(new byte[]{(byte) 0xB1, (byte) 0xF0, 0x01, 0x2C, 0x03, (byte) 0xE8}, cmd.getAllBytes());
    }
}
