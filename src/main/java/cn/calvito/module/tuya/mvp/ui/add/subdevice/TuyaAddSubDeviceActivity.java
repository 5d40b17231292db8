/*
 * Guides pairing a Tuya sub-device through a gateway, using a pager with three kinds of page: an
 * instruction page chosen by device type, a progress page and, unless auto-add is requested, a
 * rename page. initData reads the intent extras, builds the pages and prepares one activator
 * builder whose listener handles every pairing session. Pressing start on the instruction page
 * creates an activator from that builder and shows the progress page. In manual mode the first
 * paired device is handed to the rename page and pairing stops; in auto-add mode each device is
 * added to the current family and pairing keeps going, restarting after errors. The handler,
 * activator and device instance are shared across these callbacks and are released in onDestroy.
 */
package cn.calvito.module.tuya.mvp.ui.add.subdevice;

import logging.core.Logger2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.mvp.ui.add.DeviceAddHelper;
import cn.calvito.module.tuya.mvp.ui.add.config.AddOtherPager;
import cn.calvito.module.tuya.mvp.ui.add.config.GatewayThreePager;
import cn.calvito.module.tuya.mvp.ui.add.config.RenameDevicePager;
import cn.calvito.module.tuya.mvp.ui.add.subdevice.pager.AddCurtainPager;
import cn.calvito.module.tuya.mvp.ui.add.subdevice.pager.AddLightPager;
import cn.calvito.module.tuya.mvp.ui.add.subdevice.pager.AddTdqPager;
import cn.calvito.module.tuya.mvp.ui.add.subdevice.pager.AddTdqSecondPager;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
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
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TuyaAddSubDeviceActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.tuya_vp)
    MyViewPager tuyaVp;
    /**
     * Pages in display order: index 0 is the instruction page, 1 the progress page and 2 the
     * rename page when autoAdd is false; back navigation and the setCurrentItem calls rely on
     * these positions.
     */
    private List<BasePage> pages = new ArrayList<>();
    /**
     * Current pairing session. It is replaced on start, retry and each auto-add restart, so
     * callbacks read this field at run time rather than keeping their own copy.
     */
    private ITuyaActivator activator;
    /**
     * Used only to delay auto-add restarts; removeCallbacksAndMessages(null) is called before each
     * stop so a queued restart cannot start a new session after it was stopped.
     */
    private Handler handler;
    private GatewayThreePager connectPage;
    private RenameDevicePager namePage;
    private String gatewayId;
    /**
     * Selects the instruction page for SOCKET (0, 1 or any other value) and OTHER (1 or not)
     * types; it is 0 when the extra is absent.
     */
    private int subKindId;
    /**
     * When true there is no rename page, and pairing keeps listening after each success so several
     * devices can be collected in one run.
     */
    private boolean autoAdd;
    private DeviceType deviceType;
    /**
     * Built once with the gateway id, a timeout of 180 and the shared listener; every activator is
     * created from it, so every session reports to the same callbacks.
     */
    private TuyaGwSubDevActivatorBuilder activatorBuilder;
    private ITuyaDevice tuyaDevice;
    /**
     * Last device reported in manual mode; the rename listener does nothing while it is null.
     */
    private DeviceBean deviceBean;
    /**
     * Distinct device ids paired in auto-add mode; its size is the count shown on the progress
     * page.
     */
    private List<String> addedDeviceIds = new ArrayList<>();
    private int deviceTypeCode;

    /**
     * Set when the user confirms leaving the progress page, so late success and error callbacks
     * neither record devices nor schedule a restart; cleared after every new start.
     */
    private boolean configCancelled = false;

    @Override
    public void finish() {
        super.finish();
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
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_add_gateway, null);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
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
        handler = new Handler();
        deviceTypeCode = getIntent().getIntExtra("DEVICE_TYPE", -1);
        gatewayId = getIntent().getStringExtra("GATEWAY_ID");
        autoAdd = getIntent().getBooleanExtra("iS_AUTO_ADD", false);
        subKindId = getIntent().getIntExtra("SUBKINDID", 0);

        if (deviceTypeCode != -1) {
            // Linear search over all enum constants for a matching code; if two constants shared a
            // code, the last one would win. With no match, deviceType keeps its previous value.
            for (DeviceType deviceType : DeviceType.values()) {
                if (deviceType.getDeviceType() == deviceTypeCode) {
                    this.deviceType = deviceType;
                }
            }
        }

        // Runs before any other page is added so the instruction page sits at index 0.
        setupPagesForType();

        connectPage = new GatewayThreePager(this);//配网界面
        pages.add(connectPage);
        connectPage.setFinishListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyAndFinish();
            }
        });
        // Only manual mode gets a rename page; in auto-add mode the finish button on the progress
        // page is the way out.
        if (!autoAdd) { // 不是自动添加
            namePage = new RenameDevicePager(this);//名字界面
            pages.add(namePage);
            namePage.setRenameListener(new RenameDevicePager.RenameListener() {
                @Override
                public void rename(final String name) {
                    // Ignores the button until a device has been paired.
                    if (deviceBean == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        ToastHelper.showToastResId(R.string.tuya_name_require);
                        return;
                    }
                    // Calls the cloud rename only when the name changed; an unchanged name goes
                    // straight to refresh and close.
                    if (!name.equals(deviceBean.getName())) {
                        tuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId());
                        // The device instance is kept in a field so onDestroy can release it.
                        tuyaDevice.registerDevListener(TuyaHomeManager.getInstance().getDevListener());
                        tuyaDevice.renameDevice(name, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                // On failure the page stays open so the user can edit the name and
                                // try again.
                                ToastHelper.showToast(getString(R.string.tuya_edit_fail) + ":" + error);
                            }

                            @Override
                            public void onSuccess() {
                                notifyAndFinish();
                            }
                        });
                    } else {
                        notifyAndFinish();
                    }
                }
            });

            namePage.setRetryListener(new RenameDevicePager.RetryListener() {
                @Override
                public void retry() {
                    Logger2.debug("重新添加");

                    // Stops the previous session so it does not keep running next to the new one.
                    if (activator != null) {
                        activator.stop();
                    }
                    // Shows the progress page again before the new session starts.
                    tuyaVp.setCurrentItem(1);
                    resetPendingState();
                    activator = TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(activatorBuilder);
                    activator.start();
                    configCancelled = false;
                }
            });
        }
        // Set after every page has been added, because the adapter receives the finished list.
        tuyaVp.setAdapter(new PageViewAdapter<>(pages));
        // Activators are created only from the start or retry actions, which the user triggers
        // after initData returns, so the builder is ready by then.
        activatorBuilder = new TuyaGwSubDevActivatorBuilder()
                .setDevId(gatewayId)
                .setTimeOut(180)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    @SuppressLint("DefaultLocale")
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        Logger2.debug("[onActiveSuccess ]" + deviceBean.getName());
                        // Manual mode keeps the device for renaming, moves the pager forward and
                        // ends the session, so only one device is paired per run.
                        if (!autoAdd) { //不是自动添加
                            TuyaAddSubDeviceActivity.this.deviceBean = deviceBean;
                            namePage.setNameText(TuyaAddSubDeviceActivity.this.deviceBean.getName());
                            if (tuyaVp != null) {
                                tuyaVp.setCurrentItem(3);
                            }
                            if (activator != null) {
                                // Drops any queued restart before stopping.
                                handler.removeCallbacksAndMessages(null);
                                activator.stop();
                            }
                        } else { //自动添加
                            // In auto-add mode results that arrive after the user cancelled are
                            // ignored.
                            if (configCancelled) {
                                return;
                            }
                            resetPendingState();
                            // Showing the finish button after a success lets the user end
                            // collection whenever they want.
                            connectPage.getFinishButton().setVisibility(View.VISIBLE);

                            if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                                // Example: devices A, B, then A again leave the list at [A, B], so
                                // the count text reads 2 after B and is not updated by the repeat.
                                if (addedDeviceIds.indexOf(deviceBean.getDevId()) == -1) {
                                    addedDeviceIds.add(deviceBean.getDevId());
                                    connectPage.getDescText().setText(String.format(getString(R.string.tuya_add_sccuess_device), addedDeviceIds.size()));
                                }
                                // Converts the SDK bean into the app's device model and stores it
                                // in the current family's device data keyed by its id, so a
                                // repeated device replaces its entry instead of adding another.
                                LeDevice adaptDevice = TuyaAdapter.adaptDevice(FamilyManager2.getInstance().getCurrentFamily()
                                        , deviceBean, false);


                                FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put(adaptDevice.getDeviceId(), adaptDevice);
                            }

                            // Resets the progress display to step one for the next device while
                            // the same session keeps listening.
                            connectPage.showStepOne();
                        }
                        // Runs in both modes, including for repeat reports of the same device.
                        DeviceAddHelper.onDeviceAdded(deviceBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Logger2.debug("[onError ]" + errorMsg);
                        ToastUtils.show(errorMsg);
                        // Manual mode ends pairing on any error, with the toast as the only
                        // feedback.
                        if (!autoAdd) {
                            // 非自动添加停止配网
                            if (activator != null) {
                                handler.removeCallbacksAndMessages(null);
                                activator.stop();
                            }
                        } else {
                            // When the activity is closing, the session is stopped instead of
                            // scheduling a restart.
                            if (isFinishing()) {
                                if (activator != null) {
                                    handler.removeCallbacksAndMessages(null);
                                    activator.stop();
                                }
                                return;
                            }
                            if (activator != null) {
                                // No restart once the user has cancelled.
                                if (configCancelled) {
                                    return;
                                }
                                // 自动添加时2秒后重新开始配网
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 2000 ms after an error: clears other queued
                                        // restarts, stops the failed session and starts a fresh
                                        // one from the same builder, so repeated errors cause a
                                        // restart every two seconds until the user cancels, the
                                        // activity finishes or it is destroyed.
                                        handler.removeCallbacksAndMessages(null);
                                        activator.stop();
                                        activator = TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(activatorBuilder);
                                        activator.start();
                                    }
                                }, 2000);
                            }
                        }
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        Logger2.debug("[onStep]" + step + "__" + data);
                        // Maps SDK progress steps to the progress page: a found device shows step
                        // two and a successful bind shows step three; other steps are only logged.
                        if (step.equals("device_find")) {
                            connectPage.showStepTwo();
                        } else if (step.equals("device_bind_success")) {
                            connectPage.showStepThree();
                        }
                    }

                });
    }

    @Override
    public void onBackPressed() {
        if (isFinishing()) return;
        // Index 1 is the progress page, where a session may be running, so leaving it needs
        // confirmation. Index 0 closes the activity, and any later page steps back one.
        int currentItem = tuyaVp.getCurrentItem();
        if (currentItem == 1) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));//背景
            builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.title(getString(R.string.public_tips));
            builder.content(R.string.tuya_config_is_exit);
            builder.positiveText(R.string.tuya_ok);
            builder.negativeText(getString(R.string.tuya_cancel));
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    // Confirming cancels queued restarts, stops and releases the session, marks
                    // the run as cancelled and returns to the instruction page.
                    if (activator != null) {
                        handler.removeCallbacksAndMessages(null);
                        activator.stop();
                        activator.onDestroy();
                    }
                    configCancelled = true;
                    tuyaVp.setCurrentItem(0);
                }
            });
            // Only the buttons close the dialog; the negative button has no handler, so pairing
            // continues after it.
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.show();
        } else {
            if (currentItem == 0) {
                finish();
            } else {
                currentItem--;
                tuyaVp.setCurrentItem(currentItem);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Clears queued restarts first so none fires after teardown, then releases the pages, the
        // activator and the rename device instance.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (pages != null) {
            for (BasePage page : pages
            ) {
                page.onDestroy();
            }
        }
        if (activator != null) {
            activator.stop();
            activator.onDestroy();
        }
        if (tuyaDevice != null) {
            tuyaDevice.onDestroy();
            tuyaDevice = null;
        }
        super.onDestroy();
    }

    private void notifyAndFinish() {
        // Refreshes the current family's data and posts a LeAppNotifyMessage with code 3 so other
        // listeners can update, then closes the activity.
        FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
        finish();
    }

    @NonNull
    private DoneCallback createStartConfigListener() {
        return new DoneCallback() {
            @Override
            public void onDone() {
                Logger2.debug("开始配网");

                tuyaVp.setCurrentItem(1);
                resetPendingState();
                activator = TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(activatorBuilder);
                activator.start();
                configCancelled = false;
            }
        };
    }

    private void setupPagesForType() {
        // Every branch adds exactly one instruction page, so the progress page is always index 1.
        // SOCKET picks by subKindId (0 AddTdqSecondPager, 1 AddTdqPager, otherwise AddOtherPager),
        // OTHER uses AddTdqPager only for subKindId 1, and any other type uses AddOtherPager.
        if (deviceType.equals(DeviceType.LIGHT)) {

            setTitle(getString(R.string.tuya_add_light));

            AddLightPager alp = new AddLightPager(this);
            pages.add(alp);
            alp.setListener(createStartConfigListener());
        } else if (deviceType.equals(DeviceType.CURTAIN)) {

            setTitle(getString(R.string.tuya_add_curtain));
            AddCurtainPager curtainPager = new AddCurtainPager(this);
            pages.add(curtainPager);
            curtainPager.setListener(createStartConfigListener());
        } else {
            if (deviceType.equals(DeviceType.SOCKET)) {
                setTitle(getString(R.string.tuya_add_smart_swtich));
                if (subKindId == 0) {
                    AddTdqSecondPager addTdqSecondPager = new AddTdqSecondPager(this);
                    pages.add(addTdqSecondPager);
                    addTdqSecondPager.setListener(createStartConfigListener());
                } else if (subKindId == 1) {
                    AddTdqPager addTdqPager = new AddTdqPager(this);
                    pages.add(addTdqPager);
                    addTdqPager.setListener(createStartConfigListener());
                } else {
                    AddOtherPager otherPager = new AddOtherPager(this);
                    pages.add(otherPager);
                    otherPager.setListener(createStartConfigListener());
                }
            } else if (deviceType.equals(DeviceType.OTHER)) {
                if (subKindId == 1) {
                    setTitle("添加遥控器");
                    AddTdqPager addTdqPager = new AddTdqPager(this);
                    pages.add(addTdqPager);
                    addTdqPager.setListener(createStartConfigListener());
                } else {
                    setTitle("");
                    AddOtherPager otherPager = new AddOtherPager(this);
                    pages.add(otherPager);
                    otherPager.setListener(createStartConfigListener());
                }
            } else {
                setTitle("");
                AddOtherPager otherPager = new AddOtherPager(this);
                pages.add(otherPager);
                otherPager.setListener(createStartConfigListener());
            }
        }
    }

    private void resetPendingState() {
    }
}
