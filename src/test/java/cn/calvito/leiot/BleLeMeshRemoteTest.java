package cn.calvito.leiot;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import cn.calvito.leiot.sdk.LeHomeSdk;
import cn.calvito.leiot.sdk.api.callback.lemesh.IBleLeMeshRemoteManger;
import cn.calvito.leiot.sdk.blelemesh.LeMeshPacketManager;
import cn.calvito.leiot.sdk.blelemesh.bean.AdverBean;
import cn.calvito.leiot.sdk.utils.Arrays;
import cn.calvito.leiot.smart.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class BleLeMeshRemoteTest {

    /**
     * A setting the A3 screen sends (command 0x51 with the bytes 05 32) goes through
     * BleLeMeshRemoteManager and the remote packet codec into the advert queue, from which the
     * advert thread has SystemBleAdverter put it on the radio.
     */
    @Test
    public void remoteCommandIsAdvertised() throws Exception {
        IBleLeMeshRemoteManger remote = remoteOnTheStartedSdk(0);
        ShadowBluetoothLeAdvertiser radio = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser());
        int before = radio.getAdvertisementRequestCount();
        remote.sendRemoteCmd(0x51, 0xA3, "0532");
        // the packet waits in the advert queue (with its resend copies) until the advert thread sends it
        byte[] queued = queuedPacket();
        BleSdkStart.await(() -> radio.getAdvertisementRequestCount() > before);
        // framed: FFFFFFFF, length 15, then the packet: 01, the remote mac, ...
        String sent = Arrays.bytesToHexString(queued, "");
        assertEquals("FFFFFFFF0F01A3B1C2D3", sent.substring(0, 20));
        // after the mac, every byte is masked with the table entry picked by the low nibble of the mac's first byte
        byte[] bytes = java.util.Arrays.copyOfRange(queued, 2, queued.length);
        byte key = CommonUtil.keyV1[0xA3 & 0x0F];
        assertEquals((byte) 0xA3, (byte) (bytes[9] ^ key)); // group
        assertEquals((byte) 0x51, (byte) (bytes[11] ^ key)); // command
        assertEquals("05320000", Arrays.bytesToHexString(new byte[]{
                (byte) (bytes[13] ^ key), (byte) (bytes[14] ^ key), (byte) (bytes[15] ^ key), (byte) (bytes[16] ^ key)}, ""));
    }

    /**
     * A remote of type 2 gets its command framed the same way, the header in the clear (01, FE,
     * the mac) and the rest masked with the low byte of the mac bytes' sum.
     */
    @Test
    public void typeTwoRemoteCommandIsAdvertised() throws Exception {
        IBleLeMeshRemoteManger remote = remoteOnTheStartedSdk(2);
        remote.sendRemoteCmd(0x51, 0xA3, "0532");
        byte[] queued = queuedPacket();
        String sent = Arrays.bytesToHexString(queued, "");
        assertEquals(40, sent.length());
        assertEquals("FFFFFFFF0F01FEA3B1C2D3", sent.substring(0, 22));
        byte mask = (byte) (0xA3 + 0xB1 + 0xC2 + 0xD3);
        assertEquals((byte) 0xA3, (byte) (queued[11] ^ mask)); // group
        assertEquals((byte) 0x51, (byte) (queued[13] ^ mask)); // command
        assertEquals((byte) 0x08, (byte) (queued[14] ^ mask)); // payload length plus four
        assertEquals("05320000", Arrays.bytesToHexString(new byte[]{
                (byte) (queued[15] ^ mask), (byte) (queued[16] ^ mask), (byte) (queued[17] ^ mask), (byte) (queued[18] ^ mask)}, ""));
    }

    /** The BLE SDK started with its mesh plugin: its remote manager, set to a remote of this type with mac A3B1C2D3. */
    private static IBleLeMeshRemoteManger remoteOnTheStartedSdk(int type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BleSdkStart.start(app);
        int[] code = {-100};
        LeHomeSdk.getBleLeMeshManger().initPlugin(app, c -> code[0] = c);
        BleSdkStart.await(() -> code[0] == 0);

        IBleLeMeshRemoteManger remote = LeHomeSdk.getBleLeMeshManger().getLeMeshRemoteManger();
        remote.setRemoteType(type);
        remote.setRemoteMac("A3B1C2D3");
        return remote;
    }

    /** The first packet waiting in the advert queues. */
    private static byte[] queuedPacket() {
        byte[] queued = null;
        for (List<AdverBean> beans : LeMeshPacketManager.getInstance().getAdvertQueues().values()) {
            if (!beans.isEmpty()) {
                queued = beans.get(0).getBytes();
            }
        }
        return queued;
    }
}
