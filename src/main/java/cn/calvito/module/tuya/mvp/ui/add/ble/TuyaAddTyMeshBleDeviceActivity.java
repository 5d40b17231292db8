/*
 * Runs a paged wizard that adds a Tuya Bluetooth mesh gateway. The first page checks Wi-Fi; then
 * Bluetooth, location permission and location services are confirmed in turn before a BLE search
 * fills the scan page. Picking a found device leads to a Wi-Fi credentials page, whose submit
 * reuses the home's first mesh group or creates one, then starts a Wi-Fi mesh activator while a
 * progress page shows. On success the device is held for the rename page, and renaming or keeping
 * the name refreshes family data, posts a notify event and closes. In sub-device mode only the
 * first page exists, and page indexes 0 to 4 used by the listeners and onBackPressed must match
 * the order pages are added in initData.
 */
package cn.calvito.module.tuya.mvp.ui.add.ble;

import logging.core.Logger2;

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
import cn.calvito.module.tuya.mvp.ui.add.DeviceAddHelper;
import cn.calvito.module.tuya.mvp.ui.add.config.GatewayThreePager;
import cn.calvito.module.tuya.mvp.ui.add.config.WifiConfigPager;
import cn.calvito.module.tuya.mvp.ui.add.config.RenameDevicePager;
import cn.calvito.module.tuya.mvp.ui.add.ble.pager.AddBleDeviceOnePager;
import cn.calvito.module.tuya.mvp.ui.add.ble.pager.TuyaScanMeshBleDevicePager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.MyViewPager;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.LocationUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.WiFiUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.BLEUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 涂鸦Mesh蓝牙设备添加页面（含网关与Mesh设备搜索、配网与重命名流程）。
 * <p>功能：引导用户开启Wi-Fi、搜索涂鸦蓝牙Mesh网关及子设备、配网并重命名。</p>
 */
public class TuyaAddTyMeshBleDeviceActivity extends LeNoMvpBaseActivity {


    @BindView(R.id.tuya_vp)
    MyViewPager tuyaVp;

    /**
     * Held so the exit dialog on the progress page can stop activation; it stays null until
     * startMeshConfig runs.
     */
    private ITuyaBlueMeshActivator activator;
    /**
     * Ordered pages of the view pager: the position of each page here is the index passed to
     * setCurrentItem elsewhere, and finish() calls onDestroy on every one.
     */
    private List<BasePage> pagers = new ArrayList<>();
    private TuyaScanMeshBleDevicePager scanPager;
    /**
     * Device returned by a successful activation; the rename listener does nothing while it is
     * null.
     */
    private DeviceBean device;
    /**
     * Device chosen on the scan page, wrapped into a one-element list when the Wi-Fi form is
     * submitted.
     */
    private SearchDeviceBean selectedSearchDevice;
    /**
     * Read once from the "subType" extra, defaulting to false; when true, scanPager, wifiPager and
     * namePager are never created and stay null.
     */
    private Boolean subDeviceMode;//是否是在网关下面的子设备模式
    private RenameDevicePager namePager;
    private WifiConfigPager wifiPager;
    /**
     * Set when the user leaves for location settings, so onResume repeats the location check once
     * on return.
     */
    private boolean pendingGpsCheck = false;

    /**
     * 开始BLE搜索。通过 {@link TuyaHomeSdk} 的 SearchBuilder 配置 Mesh 名称、超时时间
     * 与回调，并立即启动搜索，切换到扫描页 {@code tuyaVp.setCurrentItem(1)}。
     * 搜索到设备回调 {@code onSearched(SearchDeviceBean)} 中将设备添加到 {@link #scanPager}。
     */
    private void startBleSearch() {
        // 查找网关,通过蓝牙Mesh-网关配网
        ITuyaBlueMeshSearchListener listener = new ITuyaBlueMeshSearchListener() {
            @Override
            public void onSearched(SearchDeviceBean searchDeviceBean) {
                // scanPager is only created outside sub-device mode, so results found in
                // sub-device mode are dropped.
                if (scanPager != null)
                    scanPager.addDevice(searchDeviceBean);
            }

            @Override
            public void onSearchFinish() {
            }
        };
        // Searches for devices under the "out_of_mesh" mesh name with 100 as the timeout value,
        // reporting each hit to the listener above.
        SearchBuilder builder = new SearchBuilder()
                .setMeshName("out_of_mesh")//设备查找
                .setTimeOut(100)//设置查找的时间
                .setTuyaBlueMeshSearchListener(listener)//设置搜索监听器
                .build();
        TuyaHomeSdk.getTuyaBlueMeshConfig().newTuyaBlueMeshSearch(builder).startSearch();
        // Switches to the scan page at index 1 right after starting, so results show as they
        // arrive.
        tuyaVp.setCurrentItem(1);
    }

    /**
     * 请求定位权限以使用BLE扫描。若已授权则直接调用 {@link #ensureGpsEnabledThenSearch()}
     * 检查GPS可用性；否则通过 AndPermission 申请 LOCATION 权限，
     * 无论是否授权都继续下一步。
     */
    private void requestLocationPermission() {
        // With fine location already granted the request is skipped and the location-services
        // check runs at once.
        if (AndPermission.hasPermissions(this, Permission.ACCESS_FINE_LOCATION)) {
            ensureGpsEnabledThenSearch();
        } else {
            Action<List<String>> okAction = new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    ensureGpsEnabledThenSearch();
                }
            };
            // A denial does not stop the flow: it toasts only when fine location is still missing,
            // then continues to the location-services check like a grant.
            Action<List<String>> noAction = new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    if (!AndPermission.hasPermissions(TuyaAddTyMeshBleDeviceActivity.this, Permission.ACCESS_FINE_LOCATION)) {
                        ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                    }
                    ensureGpsEnabledThenSearch();
                }
            };
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.LOCATION)
                    .onGranted(okAction)
                    .onDenied(noAction)
                    .start();
        }
    }

    private void checkBleAndRequestPermission() {
        // Request code 100 is the same code onActivityResult handles, where RESULT_OK continues to
        // the permission step; here a true result continues to it directly.
        if (BLEUtil.checkBLEEnabled(TuyaAddTyMeshBleDeviceActivity.this, 100)) {
            Logger2.log("requrieBlePermission 1");
            requestLocationPermission();
        }
    }

    @Override
    public void finish() {
        // Pages, the BLE scan state and any device instance made for renaming are released on
        // every exit path, including finishAddFlow and back on page 0.
        super.finish();
        if (pagers != null) {
            for (BasePage pager : pagers) {
                pager.onDestroy();
            }
        }

        TuyaHomeSdk.getBleOperator().stopLeScan();
        TuyaHomeSdk.getBleOperator().clearLeCache();
        if (tuyaDevice != null) {
            tuyaDevice.onDestroy();
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_add_gateway, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        subDeviceMode = getIntent().getBooleanExtra("subType", false);
        AddBleDeviceOnePager ledPager = new AddBleDeviceOnePager(this);
        pagers.add(ledPager);

        // Proceeds only with Wi-Fi on; otherwise a toast asks the user to connect and the wizard
        // stays on page 0.
        ledPager.setListener(new DoneCallback() {
            @Override
            public void onDone() {
                // 先检查wifi是否已开启
                boolean wifiEnabled = WiFiUtil.getWifiManager(TuyaAddTyMeshBleDeviceActivity.this).isWifiEnabled();
                if (!wifiEnabled) {
                    ToastHelper.showToastResId(R.string.tuya_hint_connect_wifi_next);
                } else {
                    checkBleAndRequestPermission();
                }
            }
        });

        if (subDeviceMode) {
            setTitle("添加蓝牙子设备(TyMesh)");
        } else {
            setTitle("添加蓝牙网关(TyMesh)");
            // Gateway mode adds pages in the order scan (1), Wi-Fi config (2), progress (3),
            // rename (4).
            scanPager = new TuyaScanMeshBleDevicePager(this);
            pagers.add(scanPager);

            wifiPager = new WifiConfigPager(this);
            pagers.add(wifiPager);

            GatewayThreePager threePager = new GatewayThreePager(this);
            pagers.add(threePager);

            namePager = new RenameDevicePager(this);
            pagers.add(namePager);
        }
        tuyaVp.setAdapter(new PageViewAdapter<>(pagers));

        // 子设备模式下没有以下页面
        if (subDeviceMode) {
            // Stops here in sub-device mode because the listeners below dereference pages that
            // exist only in gateway mode.
            return;
        }

        scanPager.setListener(new TuyaScanMeshBleDevicePager.OnMeshDeviceAddListener() {
            @Override
            public void onDeviceAdd(SearchDeviceBean device) {
                // Remembers the chosen device for the Wi-Fi submit and fills in the current SSID
                // before showing page 2.
                selectedSearchDevice = device;
                if (wifiPager != null) wifiPager.fillCurrentSsid();
                tuyaVp.setCurrentItem(2);
            }
        });
        wifiPager.setListener(new WifiConfigPager.WifiSubmitListener() {
            @Override
            public void submit(String ssid, String pwd) {
                // Shows the progress page before the mesh lookup or creation, so the back dialog
                // on page 3 can stop an activation that is still running.
                tuyaVp.setCurrentItem(3);
                long homeId = FamilyManager2.getInstance().getCurrentFamily().getFamilyId();

                ITuyaHome iTuyaHome = TuyaHomeSdk.newHomeInstance(FamilyManager2.getInstance().getCurrentFamilyId());
                // Cleared so a mesh from an earlier submit is not reused if this one takes another
                // path.
                blueMesh = null;

                List<SearchDeviceBean> deviceList = new ArrayList<>();
                deviceList.add(selectedSearchDevice);
                // With no home bean nothing is started and the progress page stays shown until the
                // user backs out.
                if (iTuyaHome.getHomeBean() != null) {
                    List<BlueMeshBean> meshList = iTuyaHome.getHomeBean().getMeshList();
                    // The first existing mesh group is reused; otherwise one is created named from
                    // the home id, so home id 42 gives "home:42", and activation starts from its
                    // success callback.
                    if (meshList.size() > 0) {
                        blueMesh = meshList.get(0);
                        Logger2.log("已经有一个mesh组：" + blueMesh.getName());
                        startMeshConfig(homeId, ssid, pwd, deviceList, blueMesh);
                    } else {
                        Logger2.log("创建一个mesh组");
                        TuyaHomeSdk.newHomeInstance(homeId)
                                .createBlueMesh("home:" + homeId, new ITuyaResultCallback<BlueMeshBean>() {
                            @Override
                            public void onSuccess(BlueMeshBean result) {
                                blueMesh = result;
                                startMeshConfig(homeId, ssid, pwd, deviceList, blueMesh);
                            }

                            @Override
                            public void onError(String code, String error) {
                                Logger2.log("createBlueMesh:" + error);
                                // A creation failure only shows the error; the user remains on the
                                // progress page.
                                ToastUtils.show(error);
                            }
                        });
                    }
                }
            }
        });


        namePager.setRenameListener(new RenameDevicePager.RenameListener() {
            @Override
            public void rename(String newName) {
                if (device != null) {
                    // An empty name is rejected with a toast and the page stays open for another
                    // try.
                    if (TextUtils.isEmpty(newName)) {
                        ToastHelper.showToastResId(R.string.tuya_name_require);
                    } else {
                        // An unchanged name skips the network call and finishes the flow directly.
                        if (!newName.equals(device.getName())) {
                            // Kept in a field so finish() can call onDestroy on this instance
                            // after the rename.
                            tuyaDevice = TuyaHomeSdk.newDeviceInstance(device.getDevId());
                            tuyaDevice.registerDevListener(TuyaHomeManager.getInstance().getDevListener());
                            tuyaDevice.renameDevice(newName, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    // A failed rename shows the error and leaves the rename page
                                    // open, so the user can retry.
                                    ToastHelper.showToast(getString(R.string.tuya_edit_fail) + ":" + error);
                                }

                                @Override
                                public void onSuccess() {
                                    finishAddFlow();
                                }
                            });
                        } else {
                            finishAddFlow();
                        }
                    }
                }
            }
        });
    }

    /**
     * Mesh group the current submit activates into: the home's first mesh or a newly created one.
     */
    private BlueMeshBean blueMesh;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Code 100 matches the one given to BLEUtil.checkBLEEnabled; RESULT_OK continues to the
        // location permission, and any other result toasts that Bluetooth is off and stays on page
        // 0.
        if (requestCode == 100) {
            Logger2.log("onActivityResult:" + resultCode);
            if (resultCode == RESULT_OK) {
                requestLocationPermission();
            } else {
                ToastUtils.show("未开启蓝牙，无法下一步");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public boolean isNeedSetActionBarColor() {
        return true;
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onBackPressed() {
        int currentItem = tuyaVp.getCurrentItem();
        // Page 3 asks before leaving a running activation, page 0 closes the activity, and any
        // other page steps back one, so page 4 goes to 3 and page 2 goes to 1.
        if (currentItem == 3) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg))//对话框背景
                    .positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                    .negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                    .title(getString(R.string.public_tips))
                    .content(R.string.tuya_config_is_exit)
                    .positiveText(R.string.tuya_ok)
                    .negativeText(getString(R.string.tuya_cancel))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            materialDialog.dismiss();
                            // Null when back is pressed on page 3 before startMeshConfig has run,
                            // such as while a mesh is still being created.
                            if (activator != null) {
                                activator.stopActivator();
                            }
                            // Returns to the first page rather than one step back, so a new
                            // attempt repeats the Wi-Fi check and search.
                            tuyaVp.setCurrentItem(0);
                        }
                    })
                    .cancelable(false).canceledOnTouchOutside(false).show();
        } else if (currentItem == 0) {
            finish();
        } else {
            tuyaVp.setCurrentItem(--currentItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before checking so that a still-disabled location shows the dialog again and can
        // set the flag anew.
        if (pendingGpsCheck) {
            pendingGpsCheck = false;
            ensureGpsEnabledThenSearch();
        }
    }

    /**
     * Refreshes the current family's data and posts a LeAppNotifyMessage with code 3 before
     * closing; runs after a successful rename or when the name was left unchanged.
     */
    private void finishAddFlow() {
        FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
        finish();
    }

    /**
     * BLE search runs only with location services on; otherwise a dialog offers the settings
     * screen, its positive button arms pendingGpsCheck so onResume re-runs this check, and cancel
     * leaves the flow stopped.
     */
    private void ensureGpsEnabledThenSearch() {
        // 还需要判断GPS是否可用
        if (!LocationUtils.isLocationEnabled()) {
            // GPS不可用,弹框提示开启GPS
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_pager_bg))//对话框背景
                    .title(R.string.tuya_need_open_gps)
                    .content("根据谷歌要求，在Android 6.0以上系统，搜索蓝牙设备需要打开设备的定位/位置以及对应权限")
                    .positiveText(R.string.tuya_open_location)
                    .negativeText("取消")
                    .negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            pendingGpsCheck = true;
                            // 跳转到定位设置
                            LocationUtils.openLocationSettings();
                        }
                    })
                    .show();

        } else {
            startBleSearch();
        }
    }

    /**
     * Created only when a rename with a new name is attempted; null otherwise, which finish()
     * checks.
     */
    private ITuyaDevice tuyaDevice;

    /**
     * 启动 Mesh 网关配网。
     * 构建 TuyaBlueMeshActivatorBuilder（包含 Wi-Fi SSID/密码、配网设备列表、版本号及
     * Mesh 信息）后调用 {@code activator.startActivator()} 开始配网。
     * 配网成功后回调 {@code onSuccess} 获取设备信息，并跳转到重命名页。
     *
     * @param homeId     当前家庭ID
     * @param ssid       目标 Wi-Fi SSID
     * @param pwd        目标 Wi-Fi 密码
     * @param devices    待配网的设备列表
     * @param meshBean   关联的 Mesh 组
     */
    private void startMeshConfig(long homeId, String ssid, String pwd, List<SearchDeviceBean> devices, BlueMeshBean meshBean) {
        Logger2.log("startConfigMesh:" + devices.size());
        // Activation gets the single selected device in a list, the Wi-Fi credentials from page 2,
        // mesh protocol version "2.2", the target mesh and the home id.
        TuyaBlueMeshActivatorBuilder builder = new TuyaBlueMeshActivatorBuilder()
                .setWifiSsid(ssid)//需要添加设备的目标路由的ssid
                .setWifiPassword(pwd)//需要添加设备的目标路由的password
                .setSearchDeviceBeans(devices)//要配的网关或者是子设备,mesh设备,从search回调中获取SearchDeviceBean
                .setVersion("2.2")//设置mesh协议版本
                .setBlueMeshBean(meshBean)//指定需要配到的mesh组
                .setHomeId(homeId)
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg, String errorDetail) {
                        // Errors only toast the detail; the progress page stays until the user
                        // backs out through the exit dialog.
                        ToastUtils.show("配置失败：" + errorDetail);
                    }

                    @Override
                    public void onFinish() {
                        Logger2.log("onFinish");
                    }

                    @Override
                    public void onSuccess(String s, DeviceBean deviceBean) {
                        Logger2.log("配网成功");
                        // device must be set before namePager reads its name, and the rename
                        // listener relies on it being non-null.
                        TuyaAddTyMeshBleDeviceActivity.this.device = deviceBean;
                        namePager.setNameText(device.getName());
                        tuyaVp.setCurrentItem(4);
                        DeviceAddHelper.onDeviceAdded(deviceBean);
                    }
                });

        // 创建配网器
        activator = TuyaHomeSdk.getTuyaBlueMeshConfig().newWifiActivator(builder);
        // 开始配网
        activator.startActivator();
    }
}
