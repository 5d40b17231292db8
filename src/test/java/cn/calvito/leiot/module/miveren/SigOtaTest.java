package cn.calvito.leiot.module.miveren;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.calvito.leiot.module.miveren.ui.ota.OtaRTKBleDevicesActivity;
import cn.calvito.leiot.module.miveren.ui.ota.SigOtaFirmwareActivity;
import cn.calvito.leiot.module.miveren.ui.ota.SigOtaScanActivity;
import cn.calvito.leiot.sdk.utils.Arrays;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Sig node's firmware update: the OTA scan lists the product of a node it hears (from the node's
 * version record), its firmware screen lists the builds the maker's server (the vendor-server
 * stand-in) holds, one is downloaded, and "update" sends it to the node (the radio is a stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class SigOtaTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Process vendorServer;

    @After
    public void tearDown() {
        if (vendorServer != null) {
            vendorServer.destroy();
        }
    }

    private String startVendorServer(File data) throws Exception {
        VendorServerProcess server = new VendorServerProcess(data);
        vendorServer = server.process;
        return server.url;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A proxy node's advertisement with its version record: product 0x0003, the checksum last. */
    private static ScanResult nodeHeard(BluetoothAdapter adapter) {
        byte[] frame = Arrays.hexToBytes("2818" + "01" + "00" + "0001" + "0003" + "AABBCCDDEE01" + "00000001" + "0000000001" + "00");
        int sum = 0;
        for (byte b : frame) {
            sum += b;
        }
        frame[frame.length - 1] = (byte) (0xFF - (sum & 0xFF));
        byte[] record = new byte[frame.length + 2];
        record[0] = (byte) (frame.length + 1);
        record[1] = 0x16;
        System.arraycopy(frame, 0, record, 2, frame.length);
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record));
        return new ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), scanRecord, -60, 0L);
    }

    @Test
    public void aNodesProductIsPickedAndItsFirmwareDownloadedAndSentToTheNode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        File data = folder.newFolder("data");
        new File(data, "firmwares").mkdir();
        Files.write(new File(data, "firmwares/3.tsv").toPath(), "20261201\t5\t0\tSmoother dimming\t2026-12-01\tw3.bin\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "firmwares/w3.bin").toPath(), new byte[1000]);
        RetrofitUrlManager.getInstance().putDomain("lemeshpro", startVendorServer(data));

        SigOtaScanActivity scan = Robolectric.buildActivity(SigOtaScanActivity.class).setup().get();
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, nodeHeard(adapter));
        }
        ListView products = scan.findViewById(R.id.lv_scan_ota_device_pid);
        assertEquals(1, products.getAdapter().getCount());
        View product = products.getAdapter().getView(0, null, products);
        assertEquals("单色灯", ((TextView) product.findViewById(R.id.tv_pid_type_name)).getText().toString());
        product.performClick();

        Intent opened = shadowOf(scan).getNextStartedActivityForResult().intent;
        SigOtaFirmwareActivity firmware = Robolectric.buildActivity(SigOtaFirmwareActivity.class, opened).setup().get();
        ListView builds = firmware.findViewById(R.id.lv_firmware);
        waitFor(() -> builds.getAdapter() != null);
        // a pull reloads the list: the server's answer is handed to the main thread, which draws it
        Object shown = builds.getAdapter();
        ((SmartRefreshLayout) firmware.findViewById(R.id.srl_main_home)).autoRefresh();
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle() && builds.getAdapter() == shown; i++) {
            Thread.sleep(20);
        }
        assertSame(shown, builds.getAdapter());
        waitFor(() -> builds.getAdapter() != shown);
        View build = builds.getAdapter().getView(0, null, builds);
        assertEquals(View.GONE, build.findViewById(R.id.btn_update).getVisibility());
        build.findViewById(R.id.btn_download).performClick();
        // the download's end reloads the list: the build now offers the update
        waitFor(() -> builds.getAdapter().getView(0, null, builds).findViewById(R.id.btn_update).getVisibility() == View.VISIBLE);
        builds.getAdapter().getView(0, null, builds).findViewById(R.id.btn_update).performClick();

        Activity rtk = Robolectric.buildActivity(OtaRTKBleDevicesActivity.class, shadowOf(firmware).getNextStartedActivityForResult().intent).setup().get();
        rtk.findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rtk.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rtk).getResultCode());
    }
}
