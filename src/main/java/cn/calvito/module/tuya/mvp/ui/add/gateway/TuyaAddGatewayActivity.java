/*
 * Runs a paged wizard that adds a gateway through the Tuya SDK, with every page kept in one list
 * behind a ViewPager. The DEVICE_TYPE intent extra picks the intro page. Types 3 and 4 fetch an
 * activation token for the current family, search the network for a gateway and then start a
 * gateway activator. All other types first collect an SSID and password and start an EZ-mode
 * activator. A countdown timer updates the progress text, and on success a rename step refreshes
 * family data, posts an event and closes the activity, whose finish() tears down everything
 * created along the way.
 */
package cn.calvito.module.tuya.mvp.ui.add.gateway;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.core.Logger2;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.module.tuya.mvp.ui.add.DeviceAddHelper;
import cn.calvito.module.tuya.mvp.ui.add.config.GatewayThreePager;
import cn.calvito.module.tuya.mvp.ui.add.config.WifiConfigPager;
import cn.calvito.module.tuya.mvp.ui.add.config.RenameDevicePager;
import cn.calvito.module.tuya.mvp.ui.add.gateway.guide.Add24gGatewayPage;
import cn.calvito.module.tuya.mvp.ui.add.gateway.guide.AddGatewayPage;
import cn.calvito.module.tuya.mvp.ui.add.gateway.guide.LineZigbeeGatewayPage;
import cn.calvito.module.tuya.mvp.ui.add.gateway.guide.ProX3GatewayPage;
import cn.calvito.module.tuya.mvp.ui.add.gateway.pages.ZigpbeeGatewayPage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.MyViewPager;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.LocationUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.common.iot.data.FamilyManager2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.common.utils.WiFiUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.IGwSearchListener;
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 网关添加界面
 */
public class TuyaAddGatewayActivity extends LeNoMvpBaseActivity {
    /**
     * Page indices depend on deviceType: with the Wi-Fi page they are 0 intro, 1 Wi-Fi, 2
     * progress, 3 rename; for types 3 and 4 they are 0 intro, 1 progress, 2 rename.
     */
    @BindView(R.id.vp_activity_tuya_add)
    MyViewPager tuyaVp;
    /**
     * Created only for types other than 3 and 4, so it is null for those; onResume null-checks it
     * before use.
     */
    private WifiConfigPager wifiInputPage;
    /**
     * Insertion order here fixes the pager indices, and finish() calls onDestroy on every page in
     * it.
     */
    private List<BasePage> pages = new ArrayList<>();
    private GatewayThreePager progressPage;
    private RenameDevicePager namePage;
    /**
     * Any value other than 1 to 4, including the default -1, takes the last branch in initData
     * with the Zigbee page.
     */
    private int deviceType;
    /**
     * Built on the first startActivation call only and reused by later calls.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set just before opening the location settings so that onResume knows to run the GPS check
     * again.
     */
    private boolean gpsSettingsPending;
    /**
     * Shared by the search listener and the timer fallback so that only one gateway activator is
     * started per search; reset at the start of each search-mode activation.
     */
    private boolean gwFound;
    private ITuyaGwSearcher gwSearcher;
    /**
     * True only for types 3 and 4; it selects the search-based branch in startActivation.
     */
    private boolean useGwSearch = false;
    /**
     * Seconds: 180 in search mode, 100 otherwise; its value on the first call also sets the
     * countdown length.
     */
    private int configTimeout = 100;

    /**
     * Moves to the Wi-Fi page (index 1) after filling the current SSID. If location is off, it
     * first offers the location settings; the negative button skips that and proceeds anyway.
     */
    private void requestGpsOrProceed() {
        if (!LocationUtils.isLocationEnabled()) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            dialogBuilder.backgroundColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_pager_bg));
            dialogBuilder.title(R.string.tuya_need_open_gps);
            dialogBuilder.content(R.string.tuya_app_get_wifi_name);
            dialogBuilder.positiveText(R.string.tuya_open_location);
            dialogBuilder.negativeText(R.string.tuya_input_action);
            dialogBuilder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Set before leaving the app so that onResume re-runs this method once the
                    // user comes back.
                    gpsSettingsPending = true;
                    LocationUtils.openLocationSettings();
                }
            });
            dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    wifiInputPage.fillCurrentSsid();
                    tuyaVp.setCurrentItem(1);
                }
            });
            dialogBuilder.show();
        } else {
            wifiInputPage.fillCurrentSsid();
            tuyaVp.setCurrentItem(1);
        }
    }

    /**
     * With Wi-Fi disabled the user only sees a toast and stays on the intro page; otherwise the
     * GPS check follows.
     */
    private void checkWifiAndProceed() {
        if (!WiFiUtil.getWifiManager(this).isWifiEnabled()) {
            ToastHelper.showToastResId(R.string.tuya_hint_connect_wifi_next);
        } else {
            requestGpsOrProceed();
        }
    }

    @Override
    public void finish() {
        dismissDialog();
        super.finish();
        // Teardown after super.finish(). Each object is null-checked because it is only created on
        // some paths: the timer and activator exist once activation has started, the searcher only
        // in search mode, and the device instance only after a rename.
        if (pages != null) {
            for (BasePage page : pages) {
                page.onDestroy();
            }
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (activator != null) {
            // The activator is stopped before its onDestroy.
            activator.stop();
            activator.onDestroy();
        }
        if (gwSearcher != null) {
            gwSearcher.unRegisterGwSearchListener();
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
        return getString(R.string.tuya_add_gw);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read once here; it decides which pages exist and whether useGwSearch is set.
        deviceType = getIntent().getIntExtra("DEVICE_TYPE", -1);
        if (deviceType == 1) {
            Add24gGatewayPage add24gGatewayPage = new Add24gGatewayPage(this);
            pages.add(add24gGatewayPage);
            add24gGatewayPage.setListener(new DoneCallback() {
                @Override
                public void onDone() {
                    // Type 1 needs fine location before continuing. If it is missing, a hint
                    // dialog explains why, and its button then triggers the runtime request for
                    // the location group.
                    if (AndPermission.hasPermissions(TuyaAddGatewayActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                        checkWifiAndProceed();
                    } else {
                        showHintDialog(getString(R.string.tuya_config_require_gps), getString(R.string.tuya_config_require_gps_hint), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                AndPermission.with(TuyaAddGatewayActivity.this).runtime()
                                        .permission(Permission.Group.LOCATION)
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                                checkWifiAndProceed();
                                            }
                                        }).onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        // A denial does not block the flow: a toast shows only if
                                        // fine location is still missing, and the Wi-Fi check runs
                                        // either way.
                                        if (!AndPermission.hasPermissions(TuyaAddGatewayActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                                            ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                                        }
                                        checkWifiAndProceed();
                                    }
                                }).start();
                            }
                        });
                    }
                }
            });
        } else if (deviceType == 2) {
            AddGatewayPage addGatewayPage = new AddGatewayPage(this);
            pages.add(addGatewayPage);
            addGatewayPage.setListener(new DoneCallback() {
                @Override
                public void onDone() {
                    checkWifiAndProceed();
                }
            });
        } else if (deviceType == 3) {
            // Search mode has no Wi-Fi page, so the token is requested directly from the intro
            // page's done callback.
            useGwSearch = true;
            LineZigbeeGatewayPage lineZigbeeGatewayPage = new LineZigbeeGatewayPage(this);
            pages.add(lineZigbeeGatewayPage);
            lineZigbeeGatewayPage.setListener(new DoneCallback() {
                @Override
                public void onDone() {
                    // As on the Wi-Fi submit path, getCurrentFamily() is checked for null before
                    // reading the family id.
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                        ToastUtils.show(R.string.tuya_family_data_fail_refresh);
                        return;
                    }
                    // On success it moves to the progress page (index 1 in this layout) and passes
                    // null SSID and password, which the search branch of startActivation never
                    // reads.
                    TuyaHomeSdk.getActivatorInstance().getActivatorToken(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), new ITuyaActivatorGetToken() {
                        @Override
                        public void onSuccess(String token) {
                            // The token callback can arrive after the activity started finishing;
                            // returning here avoids starting an activator and timer that finish()
                            // has already passed.
                            if (isFinishing()) {
                                return;
                            }
                            Logger2.log("获取添加设备token成功");
                            tuyaVp.setCurrentItem(1);
                            startActivation(null, null, token);
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            // On failure only the message part of the error is shown, and the
                            // wizard stays on the intro page.
                            ToastHelper.showToast(getString(R.string.tuya_config_fail) + "：" + s1);
                        }
                    });
                }
            });
        } else if (deviceType == 4) {
            // Same search-mode flow as type 3, with a different intro page.
            useGwSearch = true;
            ProX3GatewayPage proX3GatewayPage = new ProX3GatewayPage(this);
            pages.add(proX3GatewayPage);
            proX3GatewayPage.setListener(new DoneCallback() {
                @Override
                public void onDone() {
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                        ToastUtils.show(R.string.tuya_family_data_fail_refresh);
                        return;
                    }
                    TuyaHomeSdk.getActivatorInstance().getActivatorToken(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), new ITuyaActivatorGetToken() {
                        @Override
                        public void onSuccess(String token) {
                            if (isFinishing()) {
                                return;
                            }
                            Logger2.log("获取添加设备token成功");
                            tuyaVp.setCurrentItem(1);
                            startActivation(null, null, token);
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            ToastHelper.showToast(getString(R.string.tuya_config_fail) + "：" + s1);
                        }
                    });
                }
            });
        } else {
            ZigpbeeGatewayPage zigpbeeGatewayPage = new ZigpbeeGatewayPage(this);
            pages.add(zigpbeeGatewayPage);
            zigpbeeGatewayPage.setListener(new DoneCallback() {
                @Override
                public void onDone() {
                    checkWifiAndProceed();
                }
            });
        }
        // The Wi-Fi entry page is added for every type except 3 and 4, giving it index 1.
        if (deviceType != 3&&deviceType!=4) {
            wifiInputPage = new WifiConfigPager(this);
            pages.add(wifiInputPage);
            wifiInputPage.setListener(new WifiConfigPager.WifiSubmitListener() {
                @Override
                public void submit(String ssid, String pass) {
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                        ToastUtils.show(R.string.tuya_family_data_fail_refresh);
                        return;
                    }
                    // Switches to the progress page (index 2) before the token request returns. If
                    // the request fails, only a toast appears and the pager stays there.
                    tuyaVp.setCurrentItem(2);
                    TuyaHomeSdk.getActivatorInstance().getActivatorToken(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), new ITuyaActivatorGetToken() {
                        @Override
                        public void onSuccess(String token) {
                            if (isFinishing()) {
                                return;
                            }
                            Logger2.log("获取添加设备token成功");
                            startActivation(ssid, pass, token);
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            ToastHelper.showToast(getString(R.string.tuya_config_fail) + "：" + s1);
                        }
                    });
                }
            });
        }
        // Progress and rename pages go last, so they sit at 2 and 3 after the Wi-Fi page or at 1
        // and 2 without it.
        progressPage = new GatewayThreePager(this);
        pages.add(progressPage);
        namePage = new RenameDevicePager(this);
        pages.add(namePage);
        PageViewAdapter pageViewAdapter = new PageViewAdapter<BasePage>(pages);
        tuyaVp.setAdapter(pageViewAdapter);

        namePage.setRenameListener(new RenameDevicePager.RenameListener() {
            @Override
            public void rename(String name) {
                // Rename input is ignored until onActiveSuccess has set device.
                if (device != null) {
                    if (TextUtils.isEmpty(name)) {
                        ToastHelper.showToastResId(R.string.tuya_name_require);
                    } else {
                        // An unchanged name skips the network call. For example, if "Gateway" is
                        // kept as "Gateway", the activity finishes at once; if it becomes "Hall",
                        // renameDevice runs first.
                        if (!name.equals(device.getName())) {
                            // Kept in a field so that finish() can call its onDestroy; it is
                            // registered with the shared device listener from TuyaHomeManager
                            // before renaming.
                            tuyaDevice = TuyaHomeSdk.newDeviceInstance(device.getDevId());
                            tuyaDevice.registerDevListener(TuyaHomeManager.getInstance().getDevListener());
                            tuyaDevice.renameDevice(name, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    // On error the user stays on the rename page and can submit
                                    // again.
                                    ToastHelper.showToast(getString(R.string.tuya_edit_fail) + ":" + error);
                                }

                                @Override
                                public void onSuccess() {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    finishWithSuccess();
                                }
                            });
                        } else {
                            finishWithSuccess();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation depends on the page index and the layout chosen by deviceType.
        int currentItem = tuyaVp.getCurrentItem();
        // Index 2 is the progress page in the Wi-Fi layout; for types 3 and 4, both index 1
        // (progress) and index 2 (rename) ask for confirmation.
        if (currentItem == 2 || ((deviceType == 3||deviceType==4) && currentItem == 1)) {
            try {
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
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // The activator is only stopped here, not destroyed; finish() does both
                        // later.
                        if (activator != null) {
                            activator.stop();
                        }
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        if (gwSearcher != null) {
                            gwSearcher.unRegisterGwSearchListener();
                        }
                        // Confirming the exit returns to the guide page, not out of the activity.
                        // The countdown timer and gateway search are stopped here.
                        tuyaVp.setCurrentItem(0);
                    }
                });
                // Neither back nor an outside tap closes it, so only the buttons can. Cancel has
                // no callback and just closes the dialog, leaving activation running.
                dialogBuilder.cancelable(false);
                dialogBuilder.canceledOnTouchOutside(false);
                dialogBuilder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentItem == 0) {
            // Leaving from the first page goes through the overridden finish() and its teardown.
            finish();
        } else {
            // Otherwise it steps back one page, for example from the Wi-Fi page (1) to the intro
            // page (0).
            tuyaVp.setCurrentItem(currentItem - 1);
        }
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
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields such as tuyaVp.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // dismissDialog also runs here, so a dialog is dismissed even when destruction does not
        // pass through finish().
        dismissDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once after returning from location settings; if location is still off, the dialog
        // appears again.
        if (gpsSettingsPending) {
            gpsSettingsPending = false;
            requestGpsOrProceed();
        }

        // The SSID is refilled on every resume while the Wi-Fi page exists.
        if (wifiInputPage != null) {
            wifiInputPage.fillCurrentSsid();
        }
    }

    /**
     * Shared success exit for both rename outcomes: it refreshes the current family's data, posts
     * a LeAppNotifyMessage with code 3 and no payload on the default EventBus, then finishes.
     */
    private void finishWithSuccess() {
        FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
        finish();
    }

    /**
     * Replaced each time an activator is created; only the latest one is stopped or destroyed.
     */
    protected ITuyaActivator activator;
    private DeviceBean device;
    private ITuyaDevice tuyaDevice;

    /**
     * Builds one listener shared by whichever activator starts, then either starts a gateway
     * search or starts an EZ activator at once, and finally starts the countdown.
     */
    private void startActivation(String ssid, String pass, String token) {
        ITuyaSmartActivatorListener deviceActiveListener = new ITuyaSmartActivatorListener() {
            @Override
            public void onActiveSuccess(DeviceBean devResp) {
                Logger2.log("onActiveSuccess：" + devResp.getName());
                // Stores the device for the rename listener, prefills its name and jumps to index
                // 3 before notifying DeviceAddHelper.
                device = devResp;
                namePage.setNameText(device.getName());
                tuyaVp.setCurrentItem(3);
                DeviceAddHelper.onDeviceActivated(devResp);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logger2.log("配置失败：" + errorCode + "__" + errorMsg);
                if (!isFinishing()) {
                    // Error code "1006" gets the device-state hint; any other code gets the
                    // password hint with errorMsg appended in parentheses.
                    showHintDialog(getString(R.string.tuya_config_fail),
                            (errorCode.equals("1006") ? getString(R.string.tuya_check_device_config_state) : (getString(R.string.tuya_check_pwd_right) + String.format("(%s)", errorMsg))),
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    // Resets the progress steps and returns to index 1, the Wi-Fi
                                    // page in that layout, so activation can be retried.
                                    progressPage.showStepOne();
                                    tuyaVp.setCurrentItem(1);
                                }
                            });
                }
            }

            @Override
            public void onStep(String step, Object data) {
                Logger2.log("[onStep]" + step + "__" + data);
                // Only these two step names update the progress page; any other step is just
                // logged.
                if (step.equals("device_find")) {
                    progressPage.showStepTwo();
                } else if (step.equals("device_bind_success")) {
                    progressPage.showStepThree();
                }
            }
        };

        // Search mode: activation waits until a gateway reports itself or the timer fallback
        // fires.
        if (useGwSearch) {
            configTimeout = 180;
            gwFound = false;
            Logger2.log("configSce 180");
            // The start time lets the activator get only the time left of the 180 s budget.
            long start = System.currentTimeMillis();
            gwSearcher = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSearcher();
            gwSearcher.registerGwSearchListener(new IGwSearchListener() {
                @Override
                public void onDevFind(HgwBean hgwBean) {
                    Logger2.log("onDevFind 1 " + new Gson().toJson(hgwBean));
                    // Only the first discovery starts an activator; later reports are logged and
                    // ignored.
                    if (!gwFound) {
                        gwFound = true;
                        // Elapsed seconds, truncated: a find after 12.7 s gives diff 12 and an
                        // activator timeout of 168 s.
                        int diff = (int) ((System.currentTimeMillis() - start) / 1000);
                        Logger2.log("onDevFind 11 " + (configTimeout - diff));
                        activator = TuyaHomeSdk.getActivatorInstance().newGwActivator(new TuyaGwActivatorBuilder()
                                .setToken(token)
                                .setTimeOut(configTimeout - diff)
                                .setContext(TuyaAddGatewayActivity.this)
                                .setHgwBean(hgwBean)
                                .setListener(deviceActiveListener));
                        activator.start();
                        Logger2.log("onDevFind 2");
                    }
                }
            });
        } else {
            // EZ mode uses the SSID and password entered on the Wi-Fi page with a fixed 100 s
            // timeout.
            configTimeout = 100;
            Logger2.log("configSce 100");
            activator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                    .setSsid(ssid)
                    .setPassword(pass)
                    .setContext(this)
                    .setActivatorModel(ActivatorModelEnum.TY_EZ)
                    .setTimeOut(configTimeout)
                    .setToken(token)
                    .setListener(deviceActiveListener));
            activator.start();
        }
        // Only the first call creates the timer. Later calls restart that same timer, which keeps
        // its first duration and the token and listener captured on that call.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(configTimeout * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, truncated: 149600 ms gives 149.
                    int remain = (int) (millisUntilFinished /1000);
                    // 搜索 30 秒仍未发现网关时，不带 HgwBean 直接开始配网
                    if(remain==150&&useGwSearch&&!gwFound){
                        Logger2.log("30s找不到，直接开始配");
                        // Setting gwFound here keeps a late onDevFind from starting a second
                        // activator. The timeout of 150 s matches the time the countdown has left.
                        gwFound = true;
                        activator = TuyaHomeSdk.getActivatorInstance().newGwActivator(new TuyaGwActivatorBuilder()
                                .setToken(token)
                                .setTimeOut(150)
                                .setContext(TuyaAddGatewayActivity.this)
                                .setListener(deviceActiveListener));
                        activator.start();
                    }
                    // The progress text is the only UI update per tick; onFinish just logs and
                    // does not change the page.
                    progressPage.setProgressText(remain + "s");
                }

                @Override
                public void onFinish() {
                    Logger2.log("onFinish");
                }
            };
        }
        // Starts the countdown, or restarts the existing timer from its full duration on a retry.
        countDownTimer.start();
    }

}
