/*
 * Drives a five-page wizard for adding a Bluetooth device, shown by tuyaVp: intro, scan list,
 * Wi-Fi form, progress and rename pages, held in pagerList in that order. The intro page's done
 * callback checks Wi-Fi, then Bluetooth, then location permission and location services, before a
 * BLE scan fills the scan page. Picking a device stores it in selectedScanDevice and opens the
 * Wi-Fi page. Its submit starts the token and config callbacks, which write addedDevice back here.
 * Renaming ends in exitAddFlow, and config failures return to page 0.
 */
package cn.calvito.module.tuya.mvp.ui.add.ble;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.module.tuya.mvp.ui.add.config.GatewayThreePager;
import cn.calvito.module.tuya.mvp.ui.add.config.RenameDevicePager;
import cn.calvito.module.tuya.mvp.ui.add.config.WifiConfigPager;
import cn.calvito.module.tuya.mvp.ui.add.ble.pager.AddBleDeviceOnePager;
import cn.calvito.module.tuya.mvp.ui.add.ble.pager.TuyaScanBleDevicePager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.MyViewPager;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.LocationUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import logging.core.Logger2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.android.common.utils.WiFiUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.BLEUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TuyaAddBleDeviceActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.tuya_vp)
    MyViewPager tuyaVp;
    /**
     * The list order is the page index used by every setCurrentItem call: 0 intro, 1 scan, 2
     * Wi-Fi, 3 progress, 4 rename. finish calls onDestroy on each page.
     */
    private List<BasePage> pagerList = new ArrayList<>();
    /**
     * Set by the scan page's listener. Read by the token callback and by the page-3 back-press
     * handler, which calls getUuid on it.
     */
    ScanDeviceBean selectedScanDevice;
    /**
     * Created only when the user enters a new name; released in finish if non-null.
     */
    private ITuyaDevice tuyaDevice;
    /**
     * Written by BleConfigListener on config success. The rename listener ignores input while it
     * is null.
     */
    DeviceBean addedDevice;
    private TuyaScanBleDevicePager scanPager;
    private WifiConfigPager bleConfigPager;
    /**
     * Set when the user leaves for location settings, so onResume re-runs the location check on
     * return.
     */
    private boolean waitingForGpsSettings;

    /**
     * Refreshes the current family's data and posts a LeAppNotifyMessage with code 3 on the
     * EventBus before closing. finish then also stops scanning and releases the pages.
     */
    private void exitAddFlow() {
        FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
        finish();
    }

    /**
     * When location services are off, shows a dialog whose positive button opens settings and sets
     * waitingForGpsSettings, so the scan is retried from onResume. Cancel leaves the current page
     * as it is, with no scan.
     */
    private void checkLocationAndScan() {
        if (!LocationUtils.isLocationEnabled()) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            dialogBuilder.backgroundColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_pager_bg));
            dialogBuilder.title(R.string.tuya_need_open_gps).content("根据谷歌要求，在Android 6.0以上系统，搜索蓝牙设备需要打开设备的定位/位置以及对应权限");
            dialogBuilder.positiveText(R.string.tuya_open_location).negativeText("取消").positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text)).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                    TuyaAddBleDeviceActivity.this.waitingForGpsSettings = true;
                    LocationUtils.openLocationSettings();
                }
            });
            dialogBuilder.show();
        } else {
            startBleScan();
        }
    }

    private void startBleScan() {
        // Scans for up to 60000 ms with ScanType.SINGLE. Each result is logged and added to the
        // scan page, which is null-checked.
        TuyaHomeSdk.getBleOperator().startLeScan(60000, ScanType.SINGLE, new TyBleScanResponse() {
            @Override
            public void onResult(ScanDeviceBean scanDeviceBean) {
                Logger2.log("搜索到设备1：" + scanDeviceBean.getName());
                Logger2.log("搜索到设备2：" + scanDeviceBean.getMac());
                Logger2.log("搜索到设备3：" + scanDeviceBean.getProductId());
                Logger2.log("搜索到设备4：" + scanDeviceBean.getConfigType());
                if (TuyaAddBleDeviceActivity.this.scanPager != null) {
                    TuyaAddBleDeviceActivity.this.scanPager.addDevice(scanDeviceBean);
                }
            }
        });
        // Shows the scan page at once, before any result arrives.
        this.tuyaVp.setCurrentItem(1);
    }

    /**
     * If fine location is already granted, goes straight to the location-services check; otherwise
     * asks for the location group. A denial shows a toast and still continues to
     * checkLocationAndScan.
     */
    private void requestLocationPermission() {
        if (AndPermission.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
            checkLocationAndScan();
            return;
        }
        AndPermission.with(this).runtime().permission(Permission.Group.LOCATION).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                checkLocationAndScan();
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                if (!AndPermission.hasPermissions(TuyaAddBleDeviceActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                    ToastUtils.show(TuyaAddBleDeviceActivity.this.getString(R.string.tuya_hint_no_gps_right));
                }
                checkLocationAndScan();
            }
        }).start();
    }

    /**
     * Only a true result from checkBLEEnabled continues here. The other path resumes from
     * onActivityResult.
     */
    private void checkBleAndRequestPermission() {
        // 100 is the request code answered in onActivityResult
        if (BLEUtil.checkBLEEnabled(this, 100)) {
            Logger2.log("requrieBlePermission 1");
            requestLocationPermission();
        }
    }

    @Override
    public void finish() {
        // After super.finish, the pages are destroyed, the BLE scan is stopped and its cache
        // cleared, and any rename device instance is released. Both exitAddFlow and a back press
        // on page 0 end up here.
        super.finish();
        List<BasePage> list = this.pagerList;
        if (list != null) {
            for (BasePage basePage : list) {
                basePage.onDestroy();
            }
        }
        TuyaHomeSdk.getBleOperator().stopLeScan();
        TuyaHomeSdk.getBleOperator().clearLeCache();
        ITuyaDevice iTuyaDevice = this.tuyaDevice;
        if (iTuyaDevice != null) {
            iTuyaDevice.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        int currentItem = this.tuyaVp.getCurrentItem();
        // page 3 is shown while the device is being configured
        if (currentItem == 3) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            dialogBuilder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            dialogBuilder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            dialogBuilder.title(getString(R.string.public_tips));
            dialogBuilder.content(R.string.tuya_config_is_exit);
            dialogBuilder.positiveText(R.string.tuya_ok);
            dialogBuilder.negativeText(getString(R.string.tuya_cancel));
            dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                    materialDialog.dismiss();
                    // Stops the running config for the chosen device's uuid before returning to
                    // page 0. Cancelling the dialog leaves config running and the page unchanged.
                    TuyaHomeSdk.getBleManager().stopBleConfig(TuyaAddBleDeviceActivity.this.selectedScanDevice.getUuid());
                    TuyaAddBleDeviceActivity.this.tuyaVp.setCurrentItem(0);
                }
            });
            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            dialogBuilder.show();
        } else if (currentItem == 0) {
            finish();
        } else {
            // Pages 1, 2 and 4 step back one index, e.g. from the Wi-Fi page 2 to the scan page 1.
            this.tuyaVp.setCurrentItem(currentItem - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag first, so the location check runs once per trip to settings.
        if (this.waitingForGpsSettings) {
            this.waitingForGpsSettings = false;
            checkLocationAndScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // RESULT_OK: Bluetooth was turned on, so go on to the location permission.
        if (requestCode == 100) {
            Logger2.log("onActivityResult:" + resultCode);
            if (resultCode == RESULT_OK) {
                requestLocationPermission();
            } else {
                ToastUtils.show("未开启蓝牙，无法下一步");
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View getContentView() {
        // This layout must contain the tuya_vp view that the view binding looks up.
        return View.inflate(this, R.layout.tuya_activity_add_gateway, null);
    }

    @Override
    public boolean isNeedSetActionBarColor() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(cn.calvito.module.tuya.R.color.public_theme_status_bar_bg);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        AddBleDeviceOnePager addBleDeviceOnePager = new AddBleDeviceOnePager(this);
        this.pagerList.add(addBleDeviceOnePager);
        addBleDeviceOnePager.setListener(new DoneCallback() {
            @Override
            public void onDone() {
                // Wi-Fi must be enabled before the Bluetooth and permission checks start;
                // otherwise a toast is shown and the flow stays on page 0.
                if (!WiFiUtil.getWifiManager(TuyaAddBleDeviceActivity.this).isWifiEnabled()) {
                    ToastHelper.showToastResId(R.string.tuya_hint_connect_wifi_next);
                } else {
                    TuyaAddBleDeviceActivity.this.checkBleAndRequestPermission();
                }
            }
        });
        this.scanPager = new TuyaScanBleDevicePager(this);
        this.pagerList.add(this.scanPager);
        this.bleConfigPager = new WifiConfigPager(this);
        this.pagerList.add(this.bleConfigPager);
        this.pagerList.add(new GatewayThreePager(this));
        RenameDevicePager renameDevicePager = new RenameDevicePager(this);
        this.pagerList.add(renameDevicePager);
        // All five pages exist before the adapter is set, so the page indexes match the pagerList
        // order.
        this.tuyaVp.setAdapter(new PageViewAdapter<>(this.pagerList));
        this.scanPager.setListener(new TuyaScanBleDevicePager.OnBleDeviceAddListener() {
            @Override
            public void onDeviceAdd(ScanDeviceBean scanDeviceBean) {
                // Stores the choice, prefills the SSID on the Wi-Fi page, then opens page 2.
                TuyaAddBleDeviceActivity.this.selectedScanDevice = scanDeviceBean;
                if (TuyaAddBleDeviceActivity.this.bleConfigPager != null) {
                    TuyaAddBleDeviceActivity.this.bleConfigPager.fillCurrentSsid();
                }
                TuyaAddBleDeviceActivity.this.tuyaVp.setCurrentItem(2);
            }
        });
        // The Wi-Fi page's submit goes to BleActivatorCallback, which shares this activity and the
        // rename page with the later token and config callbacks.
        this.bleConfigPager.setListener(new BleActivatorCallback(this, renameDevicePager));
        renameDevicePager.setRenameListener(new RenameDevicePager.RenameListener() {
            @Override
            public void rename(String name) {
                // An empty name shows a toast. A name equal to the current one skips the SDK call
                // and exits. Any other name is sent through a new device instance.
                if (TuyaAddBleDeviceActivity.this.addedDevice != null) {
                    if (TextUtils.isEmpty(name)) {
                        ToastHelper.showToastResId(R.string.tuya_name_require);
                    } else if (name.equals(TuyaAddBleDeviceActivity.this.addedDevice.getName())) {
                        TuyaAddBleDeviceActivity.this.exitAddFlow();
                    } else {
                        TuyaAddBleDeviceActivity tuyaAddBleDeviceActivity = TuyaAddBleDeviceActivity.this;
                        tuyaAddBleDeviceActivity.tuyaDevice = TuyaHomeSdk.newDeviceInstance(tuyaAddBleDeviceActivity.addedDevice.getDevId());
                        // The instance is registered with the shared device listener before
                        // renaming. On error the rename page stays so the user can retry; on
                        // success the flow exits.
                        TuyaAddBleDeviceActivity.this.tuyaDevice.registerDevListener(TuyaHomeManager.getInstance().getDevListener());
                        TuyaAddBleDeviceActivity.this.tuyaDevice.renameDevice(name, new IResultCallback() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                ToastHelper.showToast(TuyaAddBleDeviceActivity.this.getString(R.string.tuya_edit_fail) + ":" + errorMsg);
                            }

                            @Override
                            public void onSuccess() {
                                TuyaAddBleDeviceActivity.this.exitAddFlow();
                            }
                        });
                    }
                }
            }
        });
    }

    final void showConfigFailDialog(String errorCode, String errorMsg) {
        // Error code 1006 shows the device-config-state hint. Every other code shows the password
        // hint with the message appended, e.g. message timeout gives the password hint followed by
        // (timeout). The button returns to page 0.
        showHintDialog(getString(R.string.tuya_config_fail), errorCode.equals("1006") ? getString(R.string.tuya_check_device_config_state) : getString(R.string.tuya_check_pwd_right) + String.format("(%s)", errorMsg), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                materialDialog.dismiss();
                TuyaAddBleDeviceActivity.this.tuyaVp.setCurrentItem(0);
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public String getTopBarTitle() {
        return "添加蓝牙设备";
    }
}
