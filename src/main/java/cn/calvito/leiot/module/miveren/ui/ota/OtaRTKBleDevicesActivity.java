package cn.calvito.leiot.module.miveren.ui.ota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calvito.leiot.data.ble.LeVerInfo;
import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.sdk.ble.BleMeshManager;
import cn.calvito.leiot.module.miveren.sdk.ble.BleMeshManagerCallbacks;
import cn.calvito.leiot.module.miveren.sdk.scan.LeMiveRenScanCenter;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;

import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Updates the nodes of one product (extra "pid", its decimal id) that an RTK chip drives with the firmware file at extra "path" ("info": the build's name). The
 * chip's own update protocol (its maker's OTA library) is not in the tree and a node is a device:
 * the file goes to each node seen in the last scan over the module's BLE link (BleMeshManager, a
 * stand-in that reports each written packet sent), and when every node has had it the screen hands
 * RESULT_OK back to the firmware screen.
 */
public class OtaRTKBleDevicesActivity extends LeNoMvpBaseActivity implements BleMeshManagerCallbacks {
    private final List<String> nodes = new ArrayList<>();
    private long sent;
    private long total;

    @Override
    public View getContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(this);
        info.setText(getIntent().getStringExtra("info"));
        root.addView(info);
        int pid = Integer.parseInt(getIntent().getStringExtra("pid"));
        // keyed by the scanned address without its colons
        for (java.util.Map.Entry<String, LeVerInfo> node : LeMiveRenScanCenter.getInstance().getLeVerInfoHashMap().entrySet()) {
            if (node.getValue().getPid() == pid) {
                nodes.add(node.getKey().replaceAll("(..)(?!$)", "$1:"));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, nodes));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button update = new Button(this);
        update.setId(R.id.btn_update);
        update.setText(R.string.sig_ota_update);
        update.setOnClickListener(v -> update());
        root.addView(update);
        return root;
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.sig_ota_update);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    private void update() {
        byte[] firmware;
        try {
            firmware = Files.readAllBytes(new File(getIntent().getStringExtra("path")).toPath());
        } catch (IOException e) {
            ToastUtils.show(e.getMessage());
            return;
        }
        if (nodes.isEmpty()) {
            ToastUtils.show(getString(R.string.sig_ota_no_node));
            return;
        }
        BleMeshManager link = new BleMeshManager(this);
        link.setGattCallbacks(this);
        sent = 0;
        total = (long) firmware.length * nodes.size();
        for (String mac : nodes) {
            link.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).enqueue();
            for (int at = 0; at < firmware.length; at += link.getMaximumPacketSize()) {
                link.sendPdu(java.util.Arrays.copyOfRange(firmware, at, Math.min(firmware.length, at + link.getMaximumPacketSize())));
            }
            link.disconnect().enqueue();
        }
    }

    @Override
    public void onDataSent(BluetoothDevice device, int mtu, byte[] pdu) {
        sent += pdu.length;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override public void onDeviceConnecting(BluetoothDevice device) { }
    @Override public void onDeviceConnected(BluetoothDevice device) { }
    @Override public void onDeviceDisconnecting(BluetoothDevice device) { }
    /** The link runs its requests in order: the last node's link closes after its last write. */
    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        if (sent == total) {
            ToastUtils.show(getString(R.string.sig_ota_done));
            setResult(RESULT_OK);
            finish();
        }
    }
    @Override public void onLinkLossOccurred(BluetoothDevice device) { }
    @Override public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) { }
    @Override public void onDeviceReady(BluetoothDevice device) { }
    @Override public void onDeviceNotSupported(BluetoothDevice device) { }
    @Override public void onBondingRequired(BluetoothDevice device) { }
    @Override public void onBonded(BluetoothDevice device) { }
    @Override public void onBondingFailed(BluetoothDevice device) { }
    @Override public void onError(BluetoothDevice device, String message, int errorCode) { }
    @Override public void onDataReceived(BluetoothDevice device, int mtu, byte[] pdu) { }
}
