/*
 * Runs a four-page wizard that pairs a Wi‑Fi device through the Tuya SDK and then lets the user
 * rename it. The first page is chosen by the "type" extra. Once Wi‑Fi is on, that page leads
 * through a location permission check and a location-services check to the Wi‑Fi config page.
 * Submitting SSID and password, or the saved pair when autoStart is set, fetches a token for the
 * current family and starts EZ-mode pairing on the progress page. SDK callbacks move the progress
 * page through its steps and, on success, store the DeviceBean and open the rename page; failures
 * show a dialog and send the user back. The ViewPager index is the shared state every callback
 * drives, and finish releases the pages, the activator and the device instance.
 */
package cn.calvito.module.tuya.mvp.ui.add.wifidevice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.module.tuya.bean.TuyaErrorInfo;
import cn.calvito.module.tuya.mvp.ui.add.DeviceAddHelper;
import cn.calvito.module.tuya.mvp.ui.add.config.AddOtherWifiPager;
import cn.calvito.module.tuya.mvp.ui.add.config.GatewayThreePager;
import cn.calvito.module.tuya.mvp.ui.add.config.RenameDevicePager;
import cn.calvito.module.tuya.mvp.ui.add.config.WifiConfigPager;
import cn.calvito.module.tuya.mvp.ui.add.wifidevice.pager.FirstStepPager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.MyViewPager;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.LocationUtils;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.common.utils.WiFiUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts its pages in one ViewPager whose indices follow the order they are added in initData: 0
 * first step, 1 Wi‑Fi config, 2 pairing progress, 3 rename.
 */
@Deprecated
public class TuyaAddWifiDeviceActivity extends LeNoMvpBaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate through the generated binding class; every page switch
     * in this class goes through it.
     */
    @BindView(R.id.tuya_vp)
    MyViewPager tuyaVp;
    private WifiConfigPager wifiConfigPager;
    /**
     * Insertion order fixes each page's ViewPager index, and finish calls onDestroy on each entry.
     */
    private List<BasePage> pages = new ArrayList<>();
    private GatewayThreePager gatewayThreePager;
    /**
     * Created lazily on the first pairing attempt and reused, so each retry restarts the same
     * 100-second countdown.
     */
    private CountDownTimer countDownTimer;
    private RenameDevicePager renameDevicePager;
    /**
     * Replaced on every pairing attempt; the back-press confirmation and finish stop whichever
     * instance is current.
     */
    protected ITuyaActivator activator;
    /**
     * Read from the intent in initData; when true, pairing starts at once with stored credentials
     * and the Wi‑Fi form is skipped.
     */
    private Boolean autoStart;
    /**
     * Created only when the user renames the device to a different name; finish destroys it.
     */
    private ITuyaDevice tuyaDevice;
    /**
     * Set by onActiveSuccess; until then the rename listener ignores taps.
     */
    private DeviceBean deviceBean;
    /**
     * Set when the user leaves for location settings, so that onResume re-runs the location check
     * once on return.
     */
    private boolean waitingForGps;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public boolean isNeedSetActionBarColor() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before re-checking, so the check runs once per trip to settings; if location is
        // still off, the dialog is shown again.
        if (waitingForGps) {
            waitingForGps = false;
            showLocationDialog();
        }
        // Refills the SSID on every resume, so a network switched while the activity was in the
        // background is picked up.
        if (wifiConfigPager != null) {
            wifiConfigPager.fillCurrentSsid();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (pages != null) {
            for (BasePage page : pages) {
                page.onDestroy();
            }
        }
        // Stopping the activator here ends any pairing still running when the screen closes,
        // whether through back press on page 0 or through finishFlow.
        if (activator != null) {
            activator.stop();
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
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_add_device);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The "type" extra picks the first page: "ywbj" gets FirstStepPager, and any other value,
        // including a missing extra, gets AddOtherWifiPager.
        String from = getIntent().getStringExtra("type");
        autoStart = getIntent().getBooleanExtra("autoStart", false);

        if ("ywbj".equals(from)) {
            FirstStepPager firstStepPager = new FirstStepPager(this);
            pages.add(firstStepPager);
            firstStepPager.setCallback(new DoneCallback() {
                @Override
                public void onDone() {
                    // Wi‑Fi must be enabled before the permission and location checks run;
                    // otherwise only a toast is shown and the page stays put.
                    WifiManager wifiManager = WiFiUtil.getWifiManager(TuyaAddWifiDeviceActivity.this);
                    if (wifiManager.isWifiEnabled()) {
                        checkLocationPermission();
                    } else {
                        ToastHelper.showToastResId(R.string.tuya_hint_connect_wifi_next);
                    }
                }
            });
        } else {
            AddOtherWifiPager manualSearchPager = new AddOtherWifiPager(this);
            pages.add(manualSearchPager);
            manualSearchPager.setListener(new DoneCallback() {
                @Override
                public void onDone() {
                    // Same gate as the other first page: Wi‑Fi enabled leads to the location
                    // checks, disabled only shows a toast.
                    WifiManager wifiManager = WiFiUtil.getWifiManager(TuyaAddWifiDeviceActivity.this);
                    if (wifiManager.isWifiEnabled()) {
                        checkLocationPermission();

                    } else {
                        ToastHelper.showToastResId(R.string.tuya_hint_connect_wifi_next);
                    }
                }
            });
        }
        // Appended after the first page, so these three get indices 1, 2 and 3 whichever first
        // page was chosen.
        wifiConfigPager = new WifiConfigPager(this);
        pages.add(wifiConfigPager);
        gatewayThreePager = new GatewayThreePager(this);
        pages.add(gatewayThreePager);
        renameDevicePager = new RenameDevicePager(this);
        pages.add(renameDevicePager);

        tuyaVp.setAdapter(new PageViewAdapter<>(pages));
        // With autoStart, the Wi‑Fi form is bypassed and startActivator switches straight to the
        // progress page.
        if (autoStart) {
            // The saved password is stored under the SSID as key
            String tuya_ssid = PreferenceUtils.getInstance().getString("tuya_ssid");
            String tuya_pwd = PreferenceUtils.getInstance().getString(tuya_ssid);
            startActivator(tuya_ssid, tuya_pwd);
        }
        // Manual path: the config page hands back SSID and password, and pairing starts from here;
        // this also serves retries after a failure dialog returns to page 1.
        wifiConfigPager.setListener(new WifiConfigPager.WifiSubmitListener() {
            @Override
            public void submit(String ssid, String pwd) {
                startActivator(ssid, pwd);
            }
        });
        renameDevicePager.setRenameListener(new RenameDevicePager.RenameListener() {
            @Override
            public void rename(String newName) {
                // Before a device has been paired there is nothing to rename, so the tap is
                // ignored.
                if (deviceBean != null) {
                    if (TextUtils.isEmpty(newName)) {
                        ToastHelper.showToastResId(R.string.tuya_name_require);
                    } else {
                        // An unchanged name skips the network call and closes the flow directly.
                        if (!newName.equals(deviceBean.getName())) {
                            // A device instance is created only here, with the shared device
                            // listener registered, and kept in the field so finish can destroy it.
                            tuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId());
                            tuyaDevice.registerDevListener(TuyaHomeManager.getInstance().getDevListener());
                            tuyaDevice.renameDevice(newName, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    // On failure the user stays on the rename page, with the SDK
                                    // error appended to the toast, and can try again.
                                    ToastHelper.showToast(getString(R.string.tuya_edit_fail) + ":" + error);
                                }

                                @Override
                                public void onSuccess() {
                                    finishFlow();
                                }
                            });
                        } else {
                            finishFlow();
                        }
                    }
                }
            }
        });

    }

    /**
     * Shared exit for both rename outcomes: refreshes the family's device list and posts a
     * LeAppNotifyMessage with code 3 on EventBus before closing.
     */
    private void finishFlow() {
        FamilyManager2.getInstance().getDeviceManager().refresh();
        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
        finish();
    }



    /**
     * When location services are off, a dialog offers to open settings or to continue to page 1
     * anyway. When they are on, it goes straight to page 1 with the current SSID filled in.
     */
    private void showLocationDialog() {
        if (!LocationUtils.isLocationEnabled()) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.theme(FeatureFlags.getInstance().isEnabled("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            
            dialogBuilder.backgroundColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_pager_bg));
            dialogBuilder.title(R.string.tuya_need_open_gps);
            dialogBuilder.content(R.string.tuya_app_get_wifi_name);
            dialogBuilder.positiveText(R.string.tuya_open_location);
            dialogBuilder.negativeText(R.string.tuya_input_action);
            dialogBuilder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The flag is read in onResume, so returning from settings repeats this check.
                    waitingForGps = true;
                    LocationUtils.openLocationSettings();
                }
            });
            dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Continuing without location still fills in whatever SSID it can and opens
                    // the config page.
                    wifiConfigPager.fillCurrentSsid();
                    tuyaVp.setCurrentItem(1);
                }
            });
            dialogBuilder.show();
        } else {

            wifiConfigPager.fillCurrentSsid();
            tuyaVp.setCurrentItem(1);
        }
    }


    private void checkLocationPermission() {
        // Only fine location is checked here, but the whole location group is requested.
        boolean flag = AndPermission.hasPermissions(this, Permission.ACCESS_FINE_LOCATION);
        if (!flag) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.LOCATION)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // Once granted, the flow continues to the location-services check.
                            showLocationDialog();

                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // Denial does not stop the flow: a toast warns if fine location is
                            // still missing, and then the location-services check runs anyway.
                            if (!AndPermission.hasPermissions(TuyaAddWifiDeviceActivity.this, Permission.ACCESS_FINE_LOCATION))
                                ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                            showLocationDialog();
                        }
                    })
                    .start();

        } else {
            showLocationDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press walks the pages in reverse: page 2 asks for confirmation, page 0 closes the
        // activity, and pages 1 and 3 step back by one.
        int current = tuyaVp.getCurrentItem();
        // Page 2 shows the pairing progress; ask before aborting it
        if (current == 2) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.theme(FeatureFlags.getInstance().isEnabled("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.title(getString(R.string.public_tips));
            builder.content(R.string.tuya_config_is_exit);

            builder.positiveText(R.string.tuya_ok);
            builder.negativeText(getString(R.string.tuya_cancel));
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Confirming stops the running activator and returns to the first page rather
                    // than to the config page.
                    dialog.dismiss();
                    if (activator != null) {
                        activator.stop();
                    }
                    tuyaVp.setCurrentItem(0);
                }
            });
            // The dialog can be dismissed only through its buttons.
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.show();
        } else if (current == 0) {
            // Goes through the overridden finish, so pages and any activator are released.
            finish();
        } else {
            tuyaVp.setCurrentItem(current - 1);
        }
    }

    private void startActivator(final String ssid, final String pwd) {
        // Shows the progress page first, then asks the SDK for a pairing token tied to the current
        // family's id; pairing itself starts only once the token arrives.
        tuyaVp.setCurrentItem(2);

        TuyaHomeSdk.getActivatorInstance().getActivatorToken(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(),
                new ITuyaActivatorGetToken() {
                    @Override
                    public void onSuccess(String token) {
                        logging.core.Logger2.debug("获取添加设备token成功");
                        startMultiActivator(ssid, pwd, token);
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        // Token failures go through the same dialog as pairing failures.
                        showConfigFailDialog(s, s1);
                    }
                });
    }

    private void showConfigFailDialog(String code, String s1) {
        // The message is chosen by code: "1006" shows the device-configuration-state hint; any
        // other code shows the password hint with the SDK message appended in parentheses, e.g. a
        // message "timeout" gives the hint followed by "(timeout)".
        showHintDialog(getString(R.string.tuya_config_fail),
                code.equals("1006") ? getString(R.string.tuya_check_device_config_state) : (getString(R.string.tuya_check_pwd_right) + String.format("(%s)", s1)),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Resets the progress page's step display and returns to the Wi‑Fi config
                        // page so the user can resubmit.
                        gatewayThreePager.showStepOne();
                        tuyaVp.setCurrentItem(1);
                    }
                });
    }


    private void startMultiActivator(String ssid, String pwd, String token) {
        if (countDownTimer == null) {
            // The countdown runs 100000 ms and ticks every 1000 ms, the same 100 that is passed to
            // setTimeOut below.
            countDownTimer = new CountDownTimer(100000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction: 57400 ms left shows "57s".
                    gatewayThreePager.setProgressText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                }
            };
        }
        // start restarts the countdown from the full duration on every attempt, including reuse of
        // an earlier timer.
        countDownTimer.start();
        // EZ-mode multi activator built from the credentials and token; the instance is stored so
        // back press and finish can stop it.
        activator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(TuyaAddWifiDeviceActivity.this)
                .setPassword(pwd)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(100)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String code, String message) {
                        logging.core.Logger2.debug("配置失败：" + code + "__" + message);
                        // Error 1007 carries a JSON list describing the failed devices
                        if (code.equals("1007")) {
                            Type type = new TypeToken<List<TuyaErrorInfo>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<TuyaErrorInfo> list = gson.fromJson(message, type);
                            // Only the first failed entry is shown, with its error message, name
                            // and id.
                            if (list.size() > 0) {
                                String id = list.get(0).getId();
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaAddWifiDeviceActivity.this);
                                builder.theme(FeatureFlags.getInstance().isEnabled("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                                
                                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                                builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                                builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                                builder.title(getString(R.string.tuya_config_fail));
                                builder.content(list.get(0).getErrorMsg() + "\nName:" + list.get(0).getName() + "\nID:" + id);

                                builder.positiveText(R.string.tuya_ok);
                                builder.negativeText(getString(R.string.tuya_copy_id));
                                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Either button returns to the first page, so a new
                                        // attempt begins from scratch.
                                        dialog.dismiss();
                                        tuyaVp.setCurrentItem(0);
                                    }
                                });
                                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The second button also copies the device id to the
                                        // clipboard as plain text before returning to page 0.
                                        dialog.dismiss();
                                        tuyaVp.setCurrentItem(0);
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData mClipData = ClipData.newPlainText("text", id);
                                        cm.setPrimaryClip(mClipData);
                                        ToastHelper.showToastResId(R.string.tuya_has_copy);
                                    }
                                });
                                builder.cancelable(false);
                                builder.canceledOnTouchOutside(false);
                                builder.show();

                            } else {
                                // An empty list carries no details, so only a toast is shown and
                                // the flow restarts at page 0.
                                ToastHelper.showToastResId(R.string.tuya_config_fail);
                                tuyaVp.setCurrentItem(0);
                            }
                        } else {
                            // Every other code gets the generic failure dialog, which leads back
                            // to the Wi‑Fi config page.
                            showConfigFailDialog(code, message);
                        }

                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        logging.core.Logger2.debug("onActiveSuccess：" + deviceBean.getName());
                        // Stored in the field so the rename listener can act on the paired device.
                        TuyaAddWifiDeviceActivity.this.deviceBean = deviceBean;
                        // Pre-fills the rename page with the name the paired device reports,
                        // before switching to it.
                        renameDevicePager.setNameText(TuyaAddWifiDeviceActivity.this.deviceBean.getName());
                        tuyaVp.setCurrentItem(3);
                        DeviceAddHelper.onDeviceAdded(deviceBean);
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        logging.core.Logger2.debug("[onStep]" + step + "__" + data);
                        // Step names drive the progress page: a found device advances it to step
                        // two, and a bind-success step advances it to step three.
                        if (step.equals("device_find")) {
                            gatewayThreePager.showStepTwo();
                        } else if (step.equals("device_bind_success ")) {
                            gatewayThreePager.showStepThree();
                        }
                    }
                }));
        // Pairing begins only here, after the listener and the countdown are in place.
        activator.start();
    }
}
