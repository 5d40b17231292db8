package cn.calvito.leiot;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.dps.LightDp;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.LeHomeSdk;
import cn.calvito.leiot.sdk.blelemesh.LeBleLeMeshManger;
import cn.calvito.leiot.sdk.blelemesh.LeMeshDeviceManager;
import cn.calvito.leiot.sdk.blelemesh.LeMeshPacketManager;
import cn.calvito.leiot.sdk.blelemesh.bean.BleLeMeshBaseDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.BleMeshCurtainDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.BleMeshSwitchDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.commercial.BleMeshCarElectriDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.commercial.BleMeshTempControllerDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.light.BleMeshWyLightDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.sensor.BleMeshSensorDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.dao.LeGwPackageBeanDb;
import cn.calvito.leiot.sdk.blelemesh.security.ScrambleCipher;
import cn.calvito.leiot.sdk.utils.Arrays;
import cn.calvito.leiot.smart.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class LeMeshPacketTest {

    /**
     * A sub device's upload packet (action 0xF9), sealed with the mesh key as a device sends it,
     * goes through LeMeshPacketManager and the upload action into a device bean of its type, and
     * its packet is kept in the "lemesh-data-device" database.
     */
    @Test
    public void gatewayPacketsBecomeDeviceBeansKeptInTheDatabase() throws Exception {
        LeBleLeMeshManger mesh = startMesh();

        Map<String, Class<?>> expected = new HashMap<>();
        expected.put(send(mesh, "10000001", "01", "0201640000000000000000"), BleMeshWyLightDeviceBean.class);
        expected.put(send(mesh, "10000002", "B2", "0101000000000000000000"), BleMeshSwitchDeviceBean.class);
        expected.put(send(mesh, "10000003", "B0", "0032000000000000000000"), BleMeshCurtainDeviceBean.class);
        expected.put(send(mesh, "10000004", "C0", "0100000000000050000000"), BleMeshSensorDeviceBean.class);
        expected.put(send(mesh, "10000005", "B6", "0004010000000000000000"), BleMeshCarElectriDeviceBean.class);
        expected.put(send(mesh, "10000006", "B6", "0081011800000000000000"), BleMeshTempControllerDeviceBean.class);

        Map<String, BleLeMeshBaseDeviceBean> devices = ReflectionHelpers.getField(LeMeshDeviceManager.getInstance(), "subDevices");
        for (Map.Entry<String, Class<?>> entry : expected.entrySet()) {
            assertSame(entry.getKey(), entry.getValue(), devices.get(entry.getKey()).getClass());
        }
        LeGwPackageBeanDb db = ReflectionHelpers.getField(LeMeshDeviceManager.getInstance(), "packageDb");
        Set<String> stored = new HashSet<>();
        BleSdkStart.await(() -> {
            stored.clear();
            for (LeGwPackageBean bean : BleSdkStart.offMain(() -> db.getLeGwPackageBeanDao().getByParentMac(BleSdkStart.LOCAL_MAC))) {
                stored.add(bean.srcMac + bean.srcType);
            }
            return stored.containsAll(java.util.Arrays.asList("1000000101", "10000002B2", "10000003B0",
                    "10000004C0", "10000005B6", "10000006B6"));
        });
    }

    /**
     * Packets addressed to another gateway, or of another length than 27 bytes, create no device.
     */
    @Test
    public void packetsNotForThisGatewayAreDropped() throws Exception {
        LeBleLeMeshManger mesh = startMesh();
        byte[] other = LeMeshPacketManager.getInstance().buildAdvert(0x01, "20000001", 0, 0, "0BADBEEF", 0, 0xF9,
                "0201640000000000000000");
        mesh.receivedBleFFBytes(other);
        byte[] shortPacket = java.util.Arrays.copyOf(LeMeshPacketManager.getInstance().buildAdvert(0x01, "20000002", 0, 0,
                mesh.getDeviceMac(), 0, 0xF9, "0201640000000000000000"), 26);
        mesh.receivedBleFFBytes(shortPacket);
        assertFalse(LeMeshDeviceManager.getInstance().containsDevice("20000001"));
        assertFalse(LeMeshDeviceManager.getInstance().containsDevice("20000002"));
        send(mesh, "20000003", "01", "0201640000000000000000");
        assertTrue(LeMeshDeviceManager.getInstance().containsDevice("20000003"));
    }

    /**
     * A light's upload sets its power and brightness dps; a heartbeat (0xF7) carries new state;
     * an all-zero old heartbeat (0xF8) only brings an offline device back online.
     */
    @Test
    public void actionsUpdateTheDeviceState() throws Exception {
        LeBleLeMeshManger mesh = startMesh();
        IDataManger data = LeHomeSdk.getDataManger();
        send(mesh, "30000001", "01", "0201640000000000000000");
        assertEquals(true, data.getDps("30000001").get(LightDp.POWER.getDpId()));
        assertEquals(0x0164, data.getDps("30000001").get(LightDp.BRIGHT.getDpId()));

        send(mesh, "30000001", "01", 0xF7, "0100C80000000000000000");
        assertEquals(false, data.getDps("30000001").get(LightDp.POWER.getDpId()));
        assertEquals(0x00C8, data.getDps("30000001").get(LightDp.BRIGHT.getDpId()));

        DeviceBean light = data.getDeviceBean("30000001");
        light.setOnline(false);
        send(mesh, "30000001", "01", 0xF8, "0000000000000000000000");
        assertTrue(light.isOnline());
        assertEquals(false, data.getDps("30000001").get(LightDp.POWER.getDpId()));
    }

    /**
     * A one-channel switch that reports the power state it already had still has channel 0 in its
     * state map, so a toggle has a state to flip.
     */
    @Test
    public void oneChannelSwitchKeepsItsStateOnARepeatedReport() throws Exception {
        LeBleLeMeshManger mesh = startMesh();
        send(mesh, "40000001", "B1", "0200000000000000000000");
        send(mesh, "40000001", "B1", "0200000000000000000000");
        Map<String, BleLeMeshBaseDeviceBean> devices = ReflectionHelpers.getField(LeMeshDeviceManager.getInstance(), "subDevices");
        assertEquals(Boolean.TRUE, ((BleMeshSwitchDeviceBean) devices.get("40000001")).getSwitchStateMap().get(0));
    }

    /**
     * A three-channel switch with channels 1 and 3 on, sent a list holding only channel 2 on,
     * sends all three on: channels left out of the list keep their state.
     */
    @Test
    public void switchSentOneChannelKeepsTheOthers() throws Exception {
        LeBleLeMeshManger mesh = startMesh();
        send(mesh, "40000002", "B2", "0203000000050000000000");
        send(mesh, "40000002", "B2", "0203000000050000000000");
        LeHomeSdk.getDataManger().getDeviceBean("40000002").sendDps(
                java.util.Collections.singletonList(new DpBean(2, 1, true)), null);
        assertEquals("0203000000070000000000", LeMeshPacketManager.getInstance().getSentPackets().get("40000002F9"));
    }

    /**
     * A three-channel switch seen once, with channels 1 and 3 on, has that state to toggle from:
     * toggling channel 1 sends channel 3 alone on.
     */
    @Test
    public void switchSeenOnceTogglesFromItsReportedState() throws Exception {
        LeBleLeMeshManger mesh = startMesh();
        send(mesh, "40000003", "B2", "0203000000050000000000");
        ((BleMeshSwitchDeviceBean) LeHomeSdk.getDataManger().getDeviceBean("40000003")).controlSwitchOnOrOff(1);
        assertEquals("0203000000040000000000", LeMeshPacketManager.getInstance().getSentPackets().get("40000003F9"));
    }

    /**
     * A packet's flag, the low half of its last byte, is kept with the packet in the database.
     */
    @Test
    public void aPacketsFlagIsKeptInTheDatabase() throws Exception {
        LeBleLeMeshManger mesh = startMesh();
        byte[] packet = LeMeshPacketManager.getInstance().buildAdvert(0x01, "50000001", 0, 0, mesh.getDeviceMac(), 0,
                0xF9, "0201640000000000000000");
        packet[26] ^= 0x05; // the seal XORs each byte with one key byte, so the plain flag becomes 5
        mesh.receivedBleFFBytes(packet);
        LeGwPackageBeanDb db = ReflectionHelpers.getField(LeMeshDeviceManager.getInstance(), "packageDb");
        LeGwPackageBean[] stored = new LeGwPackageBean[1];
        BleSdkStart.await(() -> {
            for (LeGwPackageBean bean : BleSdkStart.offMain(() -> db.getLeGwPackageBeanDao().getByParentMac(BleSdkStart.LOCAL_MAC))) {
                stored[0] = "50000001".equals(bean.srcMac) ? bean : stored[0];
            }
            return stored[0] != null;
        });
        assertEquals("5", stored[0].flag);
    }

    /**
     * Unscrambling gives back the bytes that were scrambled, also when the two byte swaps share a
     * position (here 1 with 2, then 0 with 1).
     */
    @Test
    public void unscrambleUndoesScramble() {
        if (CommonUtil.keyV2 == null) {
            byte[] table = new byte[128];
            for (int i = 0; i < table.length; i++) {
                table[i] = (byte) (i * 37 + 11);
            }
            CommonUtil.keyV2 = table;
        }
        byte[] code = {0x00, 0x01, 0x01, 0x02};
        byte[] key = {0x35, 0x12};
        byte[] data = {0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08};
        byte[] scrambled = ScrambleCipher.scramble(code, key, data.clone());
        assertEquals(Arrays.bytesToHexString(data, ""),
                Arrays.bytesToHexString(ScrambleCipher.unscramble(code, key, scrambled), ""));
    }

    private static LeBleLeMeshManger startMesh() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BleSdkStart.start(app);
        LeBleLeMeshManger mesh = (LeBleLeMeshManger) LeHomeSdk.getBleLeMeshManger();
        int[] code = {-100};
        mesh.initPlugin(app, c -> code[0] = c);
        BleSdkStart.await(() -> code[0] == 0);
        // the packet manager takes its actions right after reporting success, on the loader thread
        BleSdkStart.await(() -> ((List<?>) ReflectionHelpers.getField(LeMeshPacketManager.getInstance(), "actions")).size() == 6);
        return mesh;
    }

    private static String send(LeBleLeMeshManger mesh, String mac, String type, String params) {
        return send(mesh, mac, type, 0xF9, params);
    }

    private static String send(LeBleLeMeshManger mesh, String mac, String type, int action, String params) {
        byte[] packet = LeMeshPacketManager.getInstance().buildAdvert(Integer.parseInt(type, 16), mac, 0, 0,
                mesh.getDeviceMac(), 0, action, params);
        mesh.receivedBleFFBytes(packet);
        return mac;
    }
}
