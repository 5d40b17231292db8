package cn.calvito.leiot;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.widget.ListView;

import cn.calvito.leiot.sdk.LeHomeSdk;
import cn.calvito.leiot.sdk.api.callback.lemesh.IBleLeMeshRemoteManger;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.smart.mvp.ui.activity.bleconfig.BleConfigActivityKt;
import cn.calvito.v4.smart.mvp.ui.activity.bleconfig.detail.ConfigA3BleMainActivity;

import com.hlzn.smart.life.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The BLE device config screens, opened directly (their entry, ServerNewFragment, is not in the
 * build yet) after the SDK has started behind its licence check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class BleConfigScreensTest {

    /**
     * The scan screen asks A3 devices to announce themselves (a remote command on the radio) and
     * scans while it is in front; the A3 screen sends the stored settings 1-4 as remote commands
     * from the device's id and gives the remote mac back when it closes.
     */
    @Test
    public void scanScreenScansAndA3ScreenSendsTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BleSdkStart.start(app);
        int[] code = {-100};
        LeHomeSdk.getBleLeMeshManger().initPlugin(app, c -> code[0] = c);
        BleSdkStart.await(() -> code[0] == 0);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothLeAdvertiser radio = shadowOf(adapter.getBluetoothLeAdvertiser());

        int before = radio.getAdvertisementRequestCount();
        ActivityController<BleConfigActivityKt> scan = Robolectric.buildActivity(BleConfigActivityKt.class).setup();
        assertFalse(scan.get().isFinishing());
        assertNotNull(scan.get().findViewById(R.id.lv_ble_target));
        Set<ScanCallback> scanning = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        assertFalse(scanning.isEmpty());
        BleSdkStart.await(() -> radio.getAdvertisementRequestCount() > before);
        scan.pause();
        assertEquals(0, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
        assertEquals(0, ((ListView) scan.get().findViewById(R.id.lv_ble_target)).getCount());

        IBleLeMeshRemoteManger remote = LeHomeSdk.getBleLeMeshManger().getLeMeshRemoteManger();
        String ownMac = remote.getRemoteMac();
        PreferenceUtils.getInstance().put("setting1", 40);
        PreferenceUtils.getInstance().put("setting2", 60);
        PreferenceUtils.getInstance().put("setting3", 1);
        PreferenceUtils.getInstance().put("setting4", 3);
        Intent intent = new Intent(app, ConfigA3BleMainActivity.class)
                .putExtra("mac", "A1A2A3A4").putExtra("sid", "B1B2B3B4").putExtra("type", "A3");
        ActivityController<ConfigA3BleMainActivity> a3 = Robolectric.buildActivity(ConfigA3BleMainActivity.class, intent).setup();
        assertEquals("B1B2B3B4", remote.getRemoteMac());

        int sentBefore = radio.getAdvertisementRequestCount();
        a3.get().findViewById(R.id.btn_bind_one_setting).performClick();
        BleSdkStart.await(() -> radio.getAdvertisementRequestCount() >= sentBefore + 4);
        a3.get().finish();
        assertEquals(ownMac, remote.getRemoteMac());
    }
}
