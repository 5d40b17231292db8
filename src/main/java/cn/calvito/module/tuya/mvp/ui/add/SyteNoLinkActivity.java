/*
 * Runs a three-page device-adding flow in a view pager: page 0 takes the Wi-Fi name and password,
 * page 1 shows pairing progress, and page 2 lets the user rename the new device. Submitting the
 * Wi-Fi page fetches an activator token for the current family. It then starts an activator in the
 * mode given by getActivatorModel, with a 100-second countdown shown on the progress page.
 * Activator step callbacks advance the progress page. Success stores the DeviceBean, fills the
 * rename page and moves to page 2. Renaming finishes the flow, which refreshes family data, posts
 * a notify message and, in finish, stops the activator and releases the pages and device instance.
 */
package cn.calvito.module.tuya.mvp.ui.add;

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
import cn.calvito.module.tuya.mvp.ui.add.config.GatewayThreePager;
import cn.calvito.module.tuya.mvp.ui.add.config.RenameDevicePager;
import cn.calvito.module.tuya.mvp.ui.add.config.WifiConfigPager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.MyViewPager;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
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

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;

/**
 * des：智能配网页面
 **/
public class SyteNoLinkActivity extends LeNoMvpBaseActivity {

    /**
     * Replaced on each startActivator call, and stopped from finish, the back-confirm dialog and
     * the error dialog.
     */
    protected ITuyaActivator activator;

    @BindView(R.id.tuya_vp)
    MyViewPager tuyaVp;
    /**
     * List order sets the pager indices used throughout: 0 Wi-Fi, 1 progress, 2 rename.
     */
    private List<BasePage> pages = new ArrayList<>();
    private WifiConfigPager wifiPage;
    private GatewayThreePager bindPage;
    private RenameDevicePager namePage;
    /**
     * Set only in onActiveSuccess; while it is null the rename listener does nothing.
     */
    private DeviceBean deviceBean;
    /**
     * Created only when the user changes the name, and released in finish.
     */
    private ITuyaDevice tuyaDevice;
    /**
     * Built once and reused, so a retry after an error restarts the same 100-second count.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind uses the generated SyteNoLinkActivity_ViewBinding, which assigns
        // tuyaVp.
        ButterKnife.bind(this);
    }


    /**
     * Refreshes the current family's data, posts a LeAppNotifyMessage with code 3 on the default
     * EventBus, then finishes, which also stops the activator.
     */
    private void finishAddDevice() {
        FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
        finish();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }


    private void checkWifiAndStart() {
        // A disabled Wi-Fi only shows a hint; the SSID is still filled and the flow is not
        // blocked.
        if (!WiFiUtil.getWifiManager(SyteNoLinkActivity.this).isWifiEnabled()) {
            ToastHelper.showToastResId(R.string.tuya_hint_connect_wifi_next);
        }
        wifiPage.fillCurrentSsid();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // wifiPage is only created in initData, so it may still be null here.
        if (wifiPage != null) {
            wifiPage.fillCurrentSsid();
        }
    }

    @Override
    public void finish() {
        // The dialog is dismissed before the window goes away. Then each page, the activator and
        // any renamed-device instance are released.
        dismissDialog();
        super.finish();
        if (pages != null) {
            for (BasePage page : pages) {
                page.onDestroy();
            }
        }
        if (activator != null) {
            activator.stop();
        }
        if (tuyaDevice != null) {
            tuyaDevice.onDestroy();
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_add_common, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pages must be added in this order, since setCurrentItem calls elsewhere rely on their
        // positions.
        wifiPage = new WifiConfigPager(SyteNoLinkActivity.this);
        pages.add(wifiPage);
        bindPage = new GatewayThreePager(SyteNoLinkActivity.this);
        pages.add(bindPage);
        namePage = new RenameDevicePager(SyteNoLinkActivity.this);
        pages.add(namePage);
        tuyaVp.setAdapter(new PageViewAdapter<>(pages));

        wifiPage.setListener(new WifiConfigPager.WifiSubmitListener() {
            @Override
            public void submit(String ssid, String pwd) {
                // Without a current family there is no family id for the token request, so the
                // user stays on page 0.
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastUtils.show(R.string.tuya_family_data_fail_refresh);
                    return;
                }
                // Moves to the progress page before the token arrives; the countdown begins only
                // once startActivator runs.
                tuyaVp.setCurrentItem(1);
                TuyaHomeSdk.getActivatorInstance().getActivatorToken(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), new ITuyaActivatorGetToken() {
                    @Override
                    public void onSuccess(String token) {
                        // The token can arrive after the user has left, and starting the activator
                        // then would be pointless.
                        if (isFinishing()) {
                            return;
                        }
                        Logger2.debug("获取添加设备token成功");
                        startActivator(ssid, pwd, token);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // On failure the progress page stays visible, and the user leaves it
                        // through the back confirmation.
                        ToastHelper.showToast(getString(R.string.tuya_config_fail)+"："+errorMsg);
                    }
                });
            }
        });

        namePage.setRenameListener(new RenameDevicePager.RenameListener() {
            @Override
            public void rename(String deviceName) {
                if (deviceBean != null) {
                    if (TextUtils.isEmpty(deviceName)) {
                        ToastHelper.showToastResId(R.string.tuya_name_require);
                        return;
                    }
                    // An unchanged name skips the rename request and finishes at once.
                    if (!deviceName.equals(deviceBean.getName())) {
                        tuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId());
                        // Registers the shared device listener from TuyaHomeManager on the new
                        // instance before renaming.
                        tuyaDevice.registerDevListener(TuyaHomeManager.getInstance().getDevListener());
                        tuyaDevice.renameDevice(deviceName, new IResultCallback() {
                            @Override
                            public void onError(String s, String s1) {
                                ToastHelper.showToast(getString(R.string.tuya_edit_fail) + ":" + s1);
                            }

                            @Override
                            public void onSuccess() {
                                // Finishes only on success; on error the user stays on page 2 and
                                // can try again.
                                if (isFinishing()) {
                                    return;
                                }
                                finishAddDevice();
                            }
                        });
                    } else {
                        finishAddDevice();
                    }
                }
            }
        });
        checkWifiAndStart();
    }

    @Override
    public String getTopBarTitle() {
        return "添加设备";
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
    public void onBackPressed() {
        // Page 1 asks for confirmation because leaving it stops pairing. Page 0 closes the
        // activity. Any other page steps back one, e.g. 2 becomes 1.
        int currentItem = tuyaVp.getCurrentItem();
        if (currentItem == 1) {
            try {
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
                        // Confirming stops the activator and returns to the Wi-Fi page; the
                        // countdown is left running.
                        dialog.dismiss();
                        if (activator != null) {
                            activator.stop();
                        }
                        tuyaVp.setCurrentItem(0);
                    }
                });
                // Only the buttons close the dialog; cancelling leaves the activator running on
                // page 1.
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (currentItem == 0) {
            finish();
        } else {
            currentItem--;
            tuyaVp.setCurrentItem(currentItem);
        }

    }


    /** How the device is told the Wi-Fi: by broadcast (EZ) here, by its own hotspot in AP mode. */
    protected ActivatorModelEnum getActivatorModel() {
        return ActivatorModelEnum.TY_EZ;
    }

    private void startActivator(String ssid, String pwd, String token) {
        if (countDownTimer == null) {
            // Counts 100 000 ms in 1000 ms ticks, paired with setTimeOut(100) below. Each tick
            // shows whole seconds left by integer division, e.g. 45 300 ms shows as "45s".
            countDownTimer = new CountDownTimer(1000 * 100, 1000) {
                @Override
                public void onTick(long l) {
                    bindPage.setProgressText((l / 1000) + "s");
                }

                @Override
                public void onFinish() {

                }
            };
        }
        countDownTimer.start();
        // The listener must be set in the builder before start, since all progress and results
        // arrive only through it.
        activator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(SyteNoLinkActivity.this)
                .setPassword(pwd)
                .setActivatorModel(getActivatorModel())
                .setTimeOut(100)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Logger2.debug("配置失败：" + errorCode + "_" + errorMsg);
                        if (!isFinishing()) {
                            // Error code "1006" selects the device-state hint. Any other code
                            // shows the password hint with the SDK message in parentheses.
                            // Pressing the dialog button resets the progress page, returns to page
                            // 0 and stops the activator.
                            SyteNoLinkActivity.this.showHintDialog(SyteNoLinkActivity.this.getString(R.string.tuya_config_fail), errorCode.equals("1006") ? SyteNoLinkActivity.this.getString(R.string.tuya_check_device_config_state) : (SyteNoLinkActivity.this.getString(R.string.tuya_check_pwd_right) + String.format("(%s)", errorMsg)), new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                    materialDialog.dismiss();
                                    bindPage.showStepOne();
                                    SyteNoLinkActivity.this.tuyaVp.setCurrentItem(0);
                                    if (SyteNoLinkActivity.this.activator != null) {
                                        SyteNoLinkActivity.this.activator.stop();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        Logger2.debug("onActiveSuccess：" + devResp.getName());
                        // Kept for the rename listener, which needs the device id and current
                        // name.
                        deviceBean = devResp;
                        namePage.setNameText(deviceBean.getName());
                        tuyaVp.setCurrentItem(2);
                        // Passes the new device to DeviceAddHelper only after the UI has moved to
                        // the rename page.
                        DeviceAddHelper.onDeviceAdded(devResp);
                    }

                    @Override
                    public void onStep(String step, Object o) {
                        Logger2.debug("[onStep]" + step + "__" + o);
                        // Steps are matched by exact string, and any other step is only logged.
                        if (step.equals("device_find")) {
                            bindPage.showStepTwo();
                        } else if (step.equals("device_bind_success ")) {
                            bindPage.showStepThree();
                        }
                    }
                }));
        // Started last, after the countdown, so the first progress tick is already showing.
        activator.start();
    }
}
