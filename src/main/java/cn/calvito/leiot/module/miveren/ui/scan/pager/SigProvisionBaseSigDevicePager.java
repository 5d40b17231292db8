/*
 * Page that shows provisioning progress for one Bluetooth mesh device. startProvisionDevice stops
 * scanning, registers a wrapper callback with the provisioning center, then starts provisioning.
 * The wrapper writes status text onto the page and forwards success, failure and disconnects to
 * the caller's callback.
 */
package cn.calvito.leiot.module.miveren.ui.scan.pager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.sdk.bean.ExtendedBluetoothDevice;
import cn.calvito.leiot.module.miveren.sdk.provision.LeSigProvisionCenter;
import cn.calvito.leiot.module.miveren.sdk.scan.LeMiveRenScanCenter;
import cn.calvito.v4.commonsdk.adapter.BasePage;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

public class SigProvisionBaseSigDevicePager extends BasePage {

    public SigProvisionBaseSigDevicePager(Activity context) {
        super(context);
    }

    private TextView sig_tv_pair_desc;
    private TextView sig_tv_target_name;

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.sig_pager_provision_devices, null);
        sig_tv_pair_desc = mRootView.findViewById(R.id.sig_tv_pair_desc);
        sig_tv_target_name = mRootView.findViewById(R.id.sig_tv_target_name);
        return mRootView;
    }


    private String macStr;

    /**
     * Requires initView to have run, since it writes to the status views. The wrapper is
     * registered before provisioning starts, so early steps reach it.
     */
    public void startProvisionDevice(ExtendedBluetoothDevice device, LeSigProvisionCenter.ProvisionCallback callback) {
        // Colons are removed for display, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
        macStr = device.getAddress().replaceAll(":", "");
        sig_tv_pair_desc.setText("正在连接设备:" + macStr);
        LeMiveRenScanCenter.getInstance().stopScan();
        LeSigProvisionCenter.getInstance().setProvisionCallback(new LeSigProvisionCenter.ProvisionCallback() {
            @Override
            public void stepChanged(int step) {
                // Step updates are posted to the UI thread before the view is touched.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Steps 1 to 3 show only the address, steps 4 and 5 add a stage label, and
                        // any other step leaves the text unchanged.
                        switch (step) {
                            case 1:
                                sig_tv_pair_desc.setText("" + macStr);
                                break;
                            case 2:
                                sig_tv_pair_desc.setText("" + macStr);
                                break;
                            case 3:
                                sig_tv_pair_desc.setText("" + macStr);
                                break;
                            case 4:
                                sig_tv_pair_desc.setText("正在bindkey:" + macStr);
                                break;
                            case 5:
                                sig_tv_pair_desc.setText("正在setting networktram:" + macStr);
                                break;
                            default:
                        }
                    }
                });
            }

            @Override
            public void onSuccess(ProvisionedMeshNode meshNode) {
                // The caller's callback may be null, and every forward checks it first.
                if (callback != null) {
                    callback.onSuccess(meshNode);
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onDisconnected(int gattStatus) {
                // The status text is updated before the disconnect is forwarded.
                sig_tv_pair_desc.setText("异常断开,正在重新链接:" + macStr);
                if (callback != null) {
                    callback.onDisconnected(gattStatus);
                }
            }
        });
        LeSigProvisionCenter.getInstance().startProvisionDevice(device);
    }
}
