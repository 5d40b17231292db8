/*
 * Runs a screen that adds one Bluetooth SIG mesh device through a three-page pager: an intro page,
 * a scan list and a waiting page. Finishing the intro starts a chain of checks (Bluetooth on,
 * location permission, location service on). That chain ends in a mesh search that fills the scan
 * page. Picking a device stops the search and provisions that device with the mesh settings held
 * by TuyaHomeManager. The search and activator objects are kept in fields so finish can stop
 * whichever is still running, and pendingLocationSettings carries the location-settings detour
 * across onResume.
 */
package cn.calvito.module.tuya.mvp.ui.add.miveren;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.mvp.ui.add.config.GatewayThreePager;
import cn.calvito.module.tuya.mvp.ui.add.miveren.pager.TuyaAddBleDeviceOnePager;
import cn.calvito.module.tuya.mvp.ui.add.miveren.pager.TuyaScanMeshBleDevicePager;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.MyViewPager;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.LocationUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearch;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaSigMeshActivatorBuilder;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.ConfigProductInfoBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.BLEUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;

public class TuyaAddTyMiveRenBleDeviceActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.tuya_vp)
    MyViewPager tuyaVp;
    /**
     * Order matters: index 0 is the intro page, 1 the scan list and 2 the waiting page, matching
     * every setCurrentItem call below.
     */
    private List<BasePage> pagers = new ArrayList<>();

    private ITuyaDevice tuyaDevice;

    private ITuyaBlueMeshSearch blueMeshSearch;
    private TuyaScanMeshBleDevicePager scanPager;
    /**
     * Set only by the scan page's add callback and read by startMiveRenActivator, which provisions
     * this one device.
     */
    private SearchDeviceBean selectedDevice;

    private ITuyaBlueMeshActivator sigActivator;
    /**
     * Raised when the user leaves for the system location settings, so onResume repeats the check
     * once on return and then clears it.
     */
    private boolean pendingLocationSettings;

    /**
     * Runs after provisioning succeeds: asks the family data to reload and posts an app event
     * before closing this screen.
     */
    private void notifyAddedAndFinish() {
        FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
        finish();
    }

    /**
     * When location is off the search does not start here; the dialog only opens settings, and the
     * search is retried through onResume. Cancelling leaves the user on the current page.
     */
    private void checkGpsAndSearch() {
        if (!LocationUtils.isLocationEnabled()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
                builder.theme(Theme.DARK);
            } else {
                builder.theme(Theme.LIGHT);
            }
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            builder.title(R.string.tuya_need_open_gps);
            builder.content("根据谷歌要求，在Android 6.0以上系统，搜索蓝牙设备需要打开设备的定位/位置以及对应权限");
            builder.positiveText(R.string.tuya_open_location);
            builder.negativeText("取消");
            builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    pendingLocationSettings = true;
                    LocationUtils.openLocationSettings();
                }
            });
            builder.show();
        } else {
            startMeshSearch();
        }
    }

    private void startMeshSearch() {
        ITuyaBlueMeshSearchListener searchListener = new ITuyaBlueMeshSearchListener() {
            @Override
            public void onSearched(SearchDeviceBean searchDeviceBean) {
                // The product ID arrives as bytes and is decoded as UTF-8. The lookup is
                // asynchronous, so the device row is added first and its product info is attached
                // later by MAC. Lookup errors are ignored, which leaves the row without product
                // info.
                TuyaHomeSdk.getActivatorInstance().getActivatorDeviceInfo(new String(searchDeviceBean.getProductId(), StandardCharsets.UTF_8), null, searchDeviceBean.getMacAdress(), new ITuyaDataCallback<ConfigProductInfoBean>() {
                    @Override
                    public void onSuccess(ConfigProductInfoBean configProductInfoBean) {
                        if(null != scanPager) {
                            scanPager.addProductInfo(searchDeviceBean.getMacAdress(), configProductInfoBean);
                        }
                    }

                    @Override
                    public void onError(String code, String error) {

                    }
                });
                if(null != scanPager) {
                    scanPager.addDevice(searchDeviceBean);
                }
            }

            @Override
            public void onSearchFinish() {

            }
        };
        // Mesh Provisioning Service UUID
        UUID[] uuids = new UUID[]{UUID.fromString("00001827-0000-1000-8000-00805f9b34fb")};
        // The search is limited to devices advertising the provisioning service above.
        SearchBuilder builder = new SearchBuilder()
                .setServiceUUIDs(uuids)
                .setTimeOut(100)
                .setTuyaBlueMeshSearchListener(searchListener)
                .build();

        blueMeshSearch =
                TuyaHomeSdk.getTuyaBlueMeshConfig().newTuyaBlueMeshSearch(builder);

        blueMeshSearch.startSearch();

        // Shows the scan list right after starting, while results keep arriving through the
        // listener.
        tuyaVp.setCurrentItem(1);
    }

    private void checkLocationPermission() {
        // If fine location is already granted, the runtime request is skipped.
        if (AndPermission.hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            checkGpsAndSearch();
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.LOCATION)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            checkGpsAndSearch();
                        }
                    })
                    .onDenied(new Action<List<String>>() {

                        @Override
                        public void onAction(List<String> data) {
                            // A denied group request can still leave fine location granted, so the
                            // toast shows only when that permission is missing; the GPS check runs
                            // either way.
                            if (!AndPermission.hasPermissions(TuyaAddTyMiveRenBleDeviceActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                                // 这里可以使用Toast或者询问框来提醒用户
                                ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                            }
                            checkGpsAndSearch();
                        }
                    })
                    .start();

        }
    }

    private void checkBleEnabled() {
        // When this returns false, the flow continues from onActivityResult once the result for
        // request code 100 arrives.
        if (BLEUtil.checkBLEEnabled(this, 100)) {
            Logger2.debug("requrieBlePermission 1");
            checkLocationPermission();
        }
    }

    private void startMiveRenActivator() {
        // Logs only whether an app key is present, never the key itself.
        Logger2.debug("appkey set: " + (TuyaHomeManager.getInstance().getMiveRenBean().getAppkey() != null));
        List<SearchDeviceBean> list = new ArrayList<>();
        // Exactly one device is provisioned per run: the one the user picked.
        list.add(selectedDevice);
        TuyaSigMeshActivatorBuilder builder = new TuyaSigMeshActivatorBuilder()
                .setSearchDeviceBeans(list)
                .setMiveRenBean(TuyaHomeManager.getInstance().getMiveRenBean())
                .setTimeOut(100)
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onError(String mac, String errorCode, String errorMsg) {
                        // Callbacks can arrive after the screen is closing; returning early keeps
                        // them from touching the pager or showing a toast.
                        if (isFinishing()) {
                            return;
                        }
                        Logger2.debug("2022年4月16日 config mesh error " + errorCode + " " + errorMsg);
                        ToastUtils.show("添加失败：" + errorCode + " " + errorMsg);
                        if (sigActivator != null) {
                            sigActivator.stopActivator();
                        }
                        // Returns to the intro page so the user can run the whole check-and-scan
                        // chain again.
                        tuyaVp.setCurrentItem(0);
                    }

                    @Override
                    public void onFinish() {
                        Logger2.debug("2022年4月16日 config mesh onFinish");
                    }

                    @Override
                    public void onSuccess(String meshId, DeviceBean subDevBean) {
                        if (isFinishing()) {
                            return;
                        }
                        Logger2.debug("2022年4月16日 subDevBean onSuccess: " + subDevBean.getName());
                        if (sigActivator != null) {
                            sigActivator.stopActivator();
                        }
                        notifyAddedAndFinish();
                    }
                });
        // Kept in the field so both listener callbacks and finish can stop it.
        sigActivator = TuyaHomeSdk.getTuyaBlueMeshConfig().newSigActivator(builder);
        sigActivator.startActivator();
    }


    @Override
    public String getTopBarTitle() {
        return "";
    }

    /**
     * Cleanup lives in finish(), not onDestroy. It runs on every exit path that calls finish,
     * including success and back press. Pagers are released, and any scan or provisioning still
     * running is stopped.
     */
    @Override
    public void finish() {
        super.finish();
        if (pagers != null) {
            for (BasePage pager : pagers) {
                pager.onDestroy();
            }
        }
        if (blueMeshSearch != null) {
            blueMeshSearch.stopSearch();
        }
        if (sigActivator != null) {
            sigActivator.stopActivator();
        }
        if (tuyaDevice != null) {
            tuyaDevice.onDestroy();
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_add_gateway, null);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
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
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Finishing the intro page starts the Bluetooth, permission and location checks.
        TuyaAddBleDeviceOnePager onePager = new TuyaAddBleDeviceOnePager(this);
        pagers.add(onePager);
        onePager.setListener(new DoneCallback() {
            @Override
            public void onDone() {
                checkBleEnabled();
            }
        });
        setTitle("添加蓝牙设备 (MiveRen)");

        scanPager = new TuyaScanMeshBleDevicePager(this);
        pagers.add(scanPager);

        GatewayThreePager threePager = new GatewayThreePager(this);
        threePager.getHintText().setText("请靠近配网设备");
        pagers.add(threePager);

        // The adapter is set after all three pages are in the list, so indexes 0 to 2 exist before
        // any setCurrentItem call.
        tuyaVp.setAdapter(new PageViewAdapter<>(pagers));

        scanPager.setListener(new TuyaScanMeshBleDevicePager.OnDeviceAddListener() {
            @Override
            public void onDeviceAdd(SearchDeviceBean deviceBean) {
                // The search is stopped before provisioning starts, and the pager then moves to
                // the waiting page.
                if (blueMeshSearch != null) {
                    blueMeshSearch.stopSearch();
                }
                selectedDevice = deviceBean;
                startMiveRenActivator();
                tuyaVp.setCurrentItem(2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Only the result for the Bluetooth request code is handled; every other code goes
        // straight to super.
        if (requestCode == 100) {
            Logger2.debug("onActivityResult:" + resultCode);
            //开启权限
            if (resultCode == Activity.RESULT_OK) {
                checkLocationPermission();
            } else {
                ToastUtils.show("未开启蓝牙，无法下一步");
            }

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingLocationSettings) {
            // The flag is cleared before rechecking so a later resume does not repeat it. If
            // location is still off, the dialog appears again.
            pendingLocationSettings = false;
            checkGpsAndSearch();
        }
    }
}
