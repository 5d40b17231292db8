package cn.calvito.leiot.module.miveren;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.calvito.leiot.module.miveren.ui.scan.SigScanUnProvisionDeviceActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.CanAddDeviceType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The module's start puts the Sig light among the family's addable device types; choosing it opens
 * the add screen, whose "next" goes to the scan page and scans the radio for unprovisioned nodes.
 */
@RunWith(RobolectricTestRunner.class)
public class SigAddDeviceEntryTest {

    @Test
    public void sigLightTypeOpensTheAddScreenWhichScansForNewNodes() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);

        CanAddDeviceType sig = null;
        for (CanAddDeviceType type : FamilyManager2.getInstance().getAddableDeviceTypes()) {
            if (type.getType() == DeviceType.SIG_DEVICE) {
                sig = type;
            }
        }
        assertNotNull(sig);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        sig.onClick(new View(host), -1L);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SigScanUnProvisionDeviceActivity.class.getName(), opened.getComponent().getClassName());

        SigScanUnProvisionDeviceActivity screen = Robolectric.buildActivity(SigScanUnProvisionDeviceActivity.class, opened).setup().get();
        screen.getSigAddBaseSigDevicePagerOne().getRootView().findViewById(R.id.sig_btn_next).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.sig_vp)).getCurrentItem());
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }
}
