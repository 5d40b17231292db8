/*
 * Shows and manages the detail screen for one device, taken from the current family's device data
 * by the "ID" intent extra. initData resolves the device and shows or hides rows by device class,
 * admin rights and a capability bit. It then creates a Tuya SDK device handle, stores it on the
 * device, and sets up the light and camera sections; onResume refreshes the camera section again.
 * Taps on the bound rows go through onViewClicked to renaming, room selection, sharing, Wi‑Fi
 * signal, info copying, removal, reset and firmware upgrade, while EventBus messages close the
 * screen or refresh the name. The SDK handle is released in finish.
 */
package cn.calvito.module.tuya.mvp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaCameraBean;
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.module.tuya.dialog.LightTransitionDialog;
import cn.calvito.module.tuya.mvp.ui.camera.TuyaCameraAlertActivity;
import cn.calvito.module.tuya.mvp.ui.camera.TuyaCameraBaseFunActivity;
import cn.calvito.module.tuya.mvp.ui.camera.TuyaCameraSdcardActivity;
import cn.calvito.module.tuya.mvp.ui.device.TuyaLightOtherActivity;
import cn.calvito.module.tuya.mvp.ui.device.base.TuyaMoreSettingDpsActivity;
import cn.calvito.module.tuya.mvp.ui.group.TuyaAddGroupActivity;
import cn.calvito.module.tuya.mvp.ui.room.TuyaSelectRoomActivity;
import cn.calvito.module.tuya.mvp.ui.scene.device.TuyaCommonDpShowDialog;
import cn.calvito.module.tuya.utils.TuyaGroupUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.DeleteCallback;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.ota.service.AbsOtaCallerService;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

import logging.core.Logger2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备详情
 */
public class TuyaDeviceDetailActivity extends LeNoMvpBaseActivity {
    /**
     * Copied from the current family in initData. It stays false when that family is null; in that
     * case the hiding of the remove, share and room rows is skipped, but rename is still refused.
     */
    private boolean isAdmin;

    /**
     * The device entry on display. It is replaced by a rename event (what == 4) and after room
     * selection returns, so click listeners, which read this field at click time, act on the
     * latest object.
     */
    private LeTuyaBaseDevice device;
    /**
     * The raw "ID" extra, used as the key into the family's device data and passed on to the room
     * and share screens. Unlike device, it is never reassigned.
     */
    private String deviceId;

    /**
     * SDK handle created in initData and also handed to device through setmDevice. It is null when
     * initData ends early, which is why finish checks it before releasing.
     */
    private ITuyaDevice tuyaDevice;

    @BindView(R.id.tuya_ll_detail_info)
    LinearLayout tuyaLlDetailInfo;
    @BindView(R.id.tuya_tv_detail_meshId)
    TextView tuyaTvDetailMeshId;
    @BindView(R.id.tuya_ll_detail_wifi)
    LinearLayout tuyaLlDetailWifi;
    @BindView(R.id.tuya_ll_detail_name)
    LinearLayout tuyaLlDetailName;
    @BindView(R.id.tuya_ll_detail_room)
    LinearLayout tuyaLlDetailRoom;
    @BindView(R.id.tuya_ll_detail_camera)
    LinearLayout tuyaLlDetailCamera;
    @BindView(R.id.tuya_tv_detail_name)
    TextView tuyaTvDetailName;
    @BindView(R.id.tuya_tv_detail_room)
    TextView tuyaTvDetailRoom;
    @BindView(R.id.tuya_tv_detail_camera_txt)
    TextView tuyaTvDetailCameraTxt;
    @BindView(R.id.tuya_ll_detail_ota)
    LinearLayout tuyaLlDetailOta;
    @BindView(R.id.tuya_ll_detail_debug)
    LinearLayout tuyaLlDetailDebug;
    @BindView(R.id.tuya_ll_detail_share)
    LinearLayout tuyaLlDetailShare;
    @BindView(R.id.tuya_tv_detail_remove)
    TextView tuyaTvDetailRemove;
    @BindView(R.id.tuya_tv_detail_reset)
    TextView tuyaTvDetailReset;
    @BindView(R.id.tuya_ll_detail_feedback)
    LinearLayout tuyaLlDetailFeedback;
    @BindView(R.id.tuya_ll_detail_fun)
    LinearLayout tuyaLlDetailFun;
    @BindView(R.id.tuya_ll_detail_warm)
    LinearLayout tuyaLlDetailWarm;
    @BindView(R.id.tuya_tv_detail_warm_state)
    TextView tuyaTvDetailWarmState;
    @BindView(R.id.tuya_ll_detail_sd)
    LinearLayout tuyaLlDetailSd;
    @BindView(R.id.tuya_ll_detail_time)
    LinearLayout tuyaLlDetailTime;
    @BindView(R.id.tuya_ll_detail_light_other)
    LinearLayout tuyaLlDetailLightOther;
    @BindView(R.id.tuya_ll_detail_light)
    LinearLayout tuyaLlDetailLight;
    @BindView(R.id.tuya_tv_detail_light_txt)
    TextView tuyaTvDetailLightTxt;
    @BindView(R.id.tuya_ll_detail_light_power)
    LinearLayout tuyaLlDetailLightPower;
    @BindView(R.id.tuya_ll_detail_group)
    LinearLayout tuyaLlDetailGroup;
    /**
     * From the "isShowShare" extra. The share row is forced visible only when this and isAdmin are
     * both true.
     */
    private boolean showShare;


    /**
     * For camera devices, shows the camera section, links the function, alert and SD card rows to
     * their screens with the "ID" extra, and fills the alert-state label. Any other device type
     * hides the section. It runs from both initData and onResume, so the listeners are set again
     * on each resume and the label picks up changes made in the alert screen.
     */
    private void updateCameraState() {
        if (device instanceof LeTuyaCameraBean) {
            tuyaLlDetailCamera.setVisibility(View.VISIBLE);
            tuyaTvDetailCameraTxt.setVisibility(View.VISIBLE);
            // The shared check comes first, so a shared camera hides share and room even for an
            // admin. A non-shared camera seen by a non-admin keeps the hidden state set in
            // initData.
            if (device.isShare()) {
                tuyaLlDetailShare.setVisibility(View.GONE);
                tuyaLlDetailRoom.setVisibility(View.GONE);
            } else if (isAdmin) {
                tuyaLlDetailShare.setVisibility(View.VISIBLE);
                tuyaLlDetailRoom.setVisibility(View.VISIBLE);
            }
            tuyaLlDetailFun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TuyaDeviceDetailActivity.this, TuyaCameraBaseFunActivity.class);
                    intent.putExtra("ID", (String) device.getDeviceId());
                    startActivity(intent);
                }
            });
            tuyaLlDetailWarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TuyaDeviceDetailActivity.this, TuyaCameraAlertActivity.class);
                    intent.putExtra("ID", (String) device.getDeviceId());
                    startActivity(intent);
                }
            });
            tuyaLlDetailSd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TuyaDeviceDetailActivity.this, TuyaCameraSdcardActivity.class);
                    intent.putExtra("ID", (String) device.getDeviceId());
                    startActivity(intent);
                }
            });
            DeviceBean deviceBean = device.getDeviceBean();
            // Re-reads the bean by devId from the SDK's data cache instead of using the copy held
            // by device, so the dp values shown are the SDK's current ones.
            deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.devId);
            // The label changes only when both dp "134" and dp "106" are present; otherwise it
            // keeps its earlier text. Dp "134" is cast to boolean and dp "106" is parsed from its
            // string form. Examples: 134=true with 106=2 gives the high-sensitivity text; 106=5
            // gives the unknown text; 134=false gives the closed text whatever 106 holds.
            if (deviceBean.dps.containsKey("134")) {
                boolean alertOn = (boolean) deviceBean.dps.get("134");
                if (deviceBean.dps.containsKey("106")) {
                    int sensitivity = Integer.valueOf(deviceBean.dps.get("106").toString());
                    if (alertOn) {
                        switch (sensitivity) {
                            case 1:
                                tuyaTvDetailWarmState.setText(getString(R.string.tuya_mid_sensitivity));
                                break;
                            case 0:
                                tuyaTvDetailWarmState.setText(getString(R.string.tuya_low_sensitivity));
                                break;
                            case 2:
                                tuyaTvDetailWarmState.setText(getString(R.string.tuya_high_sensitivity));
                                break;
                            default:
                                tuyaTvDetailWarmState.setText(getString(R.string.tuya_unkown));
                                break;

                        }
                    } else {
                        tuyaTvDetailWarmState.setText(R.string.tuya_cloes);
                    }
                }
            }

        } else {
            tuyaLlDetailCamera.setVisibility(View.GONE);
            tuyaTvDetailCameraTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Only light beans that report the commercial version get the light section and its three row
     * listeners (power behaviour, transition time, other settings); every other device hides the
     * section.
     */
    private void updateLightState() {
        if (device instanceof LeTuyaLightBean) {
            LeTuyaLightBean lightBean = (LeTuyaLightBean) device;
            if (lightBean.isLightCommercialVersion()) {
                tuyaTvDetailLightTxt.setVisibility(View.VISIBLE);

                tuyaLlDetailLight.setVisibility(View.VISIBLE);
                tuyaLlDetailLightPower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaDeviceDetailActivity.this);

                        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));

                        builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        builder.title("");

                        // Four option labels split on commas. The list position `which` (0 to 3)
                        // selects the code appended to the payload below.
                        builder.items("默认分段开关,上电恢复关灯前状态,上电恢复保存灯光状态(当前非关灯),上电默认关灯状态".split(","));
                        builder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // Each choice sends one payload to dp "105" that ends in "01" plus
                                // a two-digit code equal to the choice index ("00" to "03").
                                // Choices 0 and 2 also build a second payload ending in "0201" or
                                // "0300" respectively.
                                int start = (int) (Math.random() * 255);
                                String dp = String.format("", start) + "01";
                                String dp2 = null;
                                switch (which) {
                                    case 0:
                                        dp += "00";
                                        dp2 = String.format("", (start + 1)) + "0201";

                                        break;
                                    case 1:
                                        dp += "01";
                                        break;
                                    case 2:
                                        dp += "02";
                                        dp2 = String.format("", (start + 1)) + "0300";

                                        break;
                                    case 3:
                                        dp += "03";
                                        break;
                                }

                                device.sendDps("105",dp);
                                // The second payload is posted to delayHandler 500 ms later rather
                                // than sent at once, so the two writes to dp "105" go out one
                                // after the other.
                                if (dp2 != null) {
                                    // Copied into a local because dp2 is assigned more than once
                                    // and an anonymous Runnable can only capture an effectively
                                    // final variable.
                                    String finalDp = dp2;
                                    delayHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            device.sendDps("105",finalDp);
                                        }
                                    }, 500);
                                }
                            }
                        });
                        builder.show();
                    }
                });
                tuyaLlDetailTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog reports index, i and the three colour values. The payload
                        // puts marker "07" first, then index, red, i, green and blue in that exact
                        // order, and sends it to dp "105".
                        new LightTransitionDialog(TuyaDeviceDetailActivity.this, new LightTransitionDialog.TransitionTimeListener() {
                            @Override
                            public void onTransitionTimeSet(int index, int i, int red, int green, int blue) {
                                int start = (int) (Math.random() * 255);
                                String dp = "" + String.format("", start) + "07";
                                dp += "" + String.format("", index)
                                        + String.format("", red)
                                        + String.format("", i)
                                        + String.format("", green)
                                        + String.format("", blue);
                                device.sendDps("105",dp);
                            }
                        }).show();
                    }
                });
                tuyaLlDetailLightOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TuyaDeviceDetailActivity.this, TuyaLightOtherActivity.class);
                        // The id is turned into a String by concatenation here, while the camera
                        // rows cast it instead.
                        intent.putExtra("ID", device.getDeviceId() + "");
                        startActivity(intent);

                    }
                });
            } else {
                tuyaTvDetailLightTxt.setVisibility(View.GONE);
                tuyaLlDetailLight.setVisibility(View.GONE);
            }
        } else {
            tuyaTvDetailLightTxt.setVisibility(View.GONE);
            tuyaLlDetailLight.setVisibility(View.GONE);

        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one shows the not-set text
     * instead of a blank room label.
     */
    private void updateNameAndRoom() {
        tuyaTvDetailName.setText(device.getName());
        if (TextUtils.isEmpty(device.getRoomName())) {
            tuyaTvDetailRoom.setText(getString(R.string.tuya_not_set));
        } else {
            tuyaTvDetailRoom.setText(device.getRoomName());
        }
    }


    /**
     * Runs on the main thread because it changes views. For what == 3, the screen closes if the
     * target is this device, matched by devId. For what == 4 with a matching devId, the field is
     * replaced and only the name label is refreshed; the room label stays as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage leDataCenterNotifyMessage) {
        if (leDataCenterNotifyMessage.getWhat() == 3) {
            Object object = leDataCenterNotifyMessage.getTarget();
            if (object instanceof LeTuyaBaseDevice) {
                // This local shadows the field, which is why the comparison below uses this.device
                // explicitly.
                LeTuyaBaseDevice device = (LeTuyaBaseDevice) object;
                if (device.getDeviceBean().getDevId().equals(this.device.getDeviceBean().getDevId())) {
                    finish();
                }
            }
        } else if (leDataCenterNotifyMessage.getWhat() == 4) {
            Object object = leDataCenterNotifyMessage.getTarget();
            if (object instanceof LeTuyaBaseDevice
                    && ((LeTuyaBaseDevice) object).getDeviceBean().getDevId().equals(this.device.getDeviceBean().getDevId())) {
                device = ((LeTuyaBaseDevice) object);
                tuyaTvDetailName.setText(device.getName());
            }
        }
    }


    /**
     * Releasing the handle here, before super.finish, covers every exit that goes through finish:
     * the early exits in initData, the delete and removal callbacks, and the what == 3 event. The
     * null check covers exits that happen before the handle exists.
     */
    @Override
    public void finish() {
        if (tuyaDevice != null) {
            tuyaDevice.unRegisterDevListener();
            tuyaDevice.onDestroy();
        }
        super.finish();

    }


    @Override
    public View getContentView() {
        // Inflated with no parent; the base activity decides where the view is attached.
        return View.inflate(this, R.layout.tuya_activity_detail, null);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }





    /**
     * Ends the screen right away if the "ID" entry is missing or is not a Tuya device. Otherwise
     * it sets row visibility, wires the SDK handle and sets up the device-specific sections. The
     * order matters: the admin check runs before the camera step, and the share override runs
     * after it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        deviceId = getIntent().getStringExtra("ID");
        getIntent().getBooleanExtra("", false);
        showShare = getIntent().getBooleanExtra("isShowShare", false);

        LeDevice leDevice = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if (leDevice == null) {
            finish();
            return;
        }
        if (leDevice instanceof LeTuyaBaseDevice) {
            device = ((LeTuyaBaseDevice) leDevice);
            if (device instanceof LeTuyaGatewayBean) {
                // Only gateways get the reset row, so the reset branch of onViewClicked is reached
                // only for gateway devices.
                tuyaTvDetailReset.setVisibility(View.VISIBLE);
            } else {
                tuyaTvDetailReset.setVisibility(View.GONE);
            }
            // The lowest bit of the product capability decides whether the Wi‑Fi row is shown. For
            // example, capability 3 gives 3 & 1 = 1, so the row shows; capability 2 gives 0, so it
            // is hidden.
            if ((device.getDeviceBean().getProductBean().getCapability() & 1) == 1) {
                tuyaLlDetailWifi.setVisibility(View.VISIBLE);
            } else {
                tuyaLlDetailWifi.setVisibility(View.GONE);
            }

            updateNameAndRoom();
            device.getPartentId();

            // The group row is hidden here in every case.
            tuyaLlDetailGroup.setVisibility(View.GONE);

            if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                isAdmin = FamilyManager2.getInstance().getCurrentFamily().isAdmin();
                // Non-admins lose the remove, share and room rows. The camera step later shows
                // share and room again only for admins.
                if (!isAdmin) {
                    tuyaTvDetailRemove.setVisibility(View.GONE);
                    tuyaLlDetailShare.setVisibility(View.GONE);
                    tuyaLlDetailRoom.setVisibility(View.GONE);
                }
            }
            // Logs the category, the product id, each dp key joined to its value with no
            // separator, and the whole bean as JSON.
            Logger2.log(device.getDeviceBean().getProductBean().getCategory());
            Logger2.log(device.getDeviceBean().getProductId());

            Map<String, Object> map = device.getDeviceBean().getDps();
            for (String s : map.keySet()) {
                Logger2.log(s + "" + map.get(s));
            }

            Logger2.log(new Gson().toJson(device.getDeviceBean()));
            // A handle for this devId is registered with a listener whose callbacks are all empty;
            // finish unregisters it and destroys the handle.
            tuyaDevice = TuyaHomeSdk.newDeviceInstance(device.getDeviceBean().getDevId());
            tuyaDevice.registerDevListener(new IDevListener() {
                @Override
                public void onDpUpdate(String devId, String dpStr) {

                }

                @Override
                public void onRemoved(String devId) {

                }

                @Override
                public void onStatusChanged(String devId, boolean online) {

                }

                @Override
                public void onNetworkStatusChanged(String devId, boolean status) {

                }

                @Override
                public void onDevInfoUpdate(String devId) {

                }
            });


            // Stored on the device so the Wi‑Fi row can reach the handle through getmDevice; that
            // branch shows a toast instead when the handle is missing.
            device.setmDevice(tuyaDevice);

            updateLightState();
            updateCameraState();


            tuyaLlDetailOta.setVisibility(View.VISIBLE);


            // Runs after updateCameraState, so it can show the share row again even for a shared
            // camera that the camera step had just hidden.
            if (showShare && isAdmin) {
                tuyaLlDetailShare.setVisibility(View.VISIBLE);
            }

            // A long press opens the dp settings screen, while a short press on the same row shows
            // the dp dialog in onViewClicked. Returning true consumes the long press.
            tuyaLlDetailDebug.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intent intent = new Intent(TuyaDeviceDetailActivity.this, TuyaMoreSettingDpsActivity.class);
                    intent.putExtra("", device.getDeviceBean().getDevId());
                    startActivity(intent);
                    return true;
                }
            });


        } else {
            finish();
        }
    }


    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_device_detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 100 comes only from the room row. The device is read again from the family
        // data, and the old object is kept if the entry has gone. Name and room are refreshed in
        // both cases.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            LeTuyaBaseDevice copyDevice = (LeTuyaBaseDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(device.getDeviceId());
            if (copyDevice != null) {
                device = copyDevice;
            }
            updateNameAndRoom();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler below to this activity's views after
        // the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes camera visibility, listeners and alert text each time the screen returns, for
        // example from the camera alert screen.
        updateCameraState();
    }

    /**
     * One handler for all listed rows, dispatched by view id. The function, alert, SD card and
     * light rows are not listed here; they get their own listeners in the update methods.
     */
    @OnClick({R.id.tuya_ll_detail_name, R.id.tuya_ll_detail_room, R.id.tuya_ll_detail_debug, R.id.tuya_ll_detail_share
            , R.id.tuya_ll_detail_group, R.id.tuya_ll_detail_info
            , R.id.tuya_ll_detail_feedback, R.id.tuya_tv_detail_remove, R.id.tuya_tv_detail_reset, R.id.tuya_ll_detail_wifi, R.id.tuya_ll_detail_ota})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tuya_ll_detail_name) {
            // Non-admins get an explanation dialog and the rename is not started.
            if (!isAdmin) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.title(R.string.tuya_sorry);
                builder.content(R.string.tuya_not_admin_to_go_on);
                builder.positiveText(R.string.public_haode);
                builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                builder.show();
                return;
            }
            device.rename(this);
        } else if (i == R.id.tuya_ll_detail_room) {
            Intent intent = new Intent(this, TuyaSelectRoomActivity.class);
            intent.putExtra("ID", deviceId);
            // Code 100 pairs with the check in onActivityResult, which reloads the device after a
            // room change.
            startActivityForResult(intent, 100);
        } else if (i == R.id.tuya_ll_detail_debug) {//调试信息
            new TuyaCommonDpShowDialog(this, device).show();
        } else if (i == R.id.tuya_ll_detail_share) {
            Intent intent = new Intent(this, TuyaShareDeviceActivity.class);
            intent.putExtra("ID", deviceId);
            startActivity(intent);
        } else if (i == R.id.tuya_ll_detail_wifi) {
            // A signal request needs both the SDK handle and an online device. The loading dialog
            // is dismissed in both callbacks. On success the signal string is shown as is; on
            // error the code and message are shown in a toast.
            if (device.getmDevice() != null) {
                if (device.getDeviceBean().getIsOnline()) {
                    showloadingWithNothingDialog();
                    device.getmDevice().requestWifiSignal(new WifiSignalListener() {
                        @Override
                        public void onSignalValueFind(String signal) {
                            Logger2.log(signal);
                            dismissDialog();

                            MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaDeviceDetailActivity.this);
                            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                            builder.title("");
                            builder.content("" + signal);
                            builder.positiveText(R.string.tuya_ok);

                            builder.show();

                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            dismissDialog();
                            ToastUtils.show("error:"+errorCode+" "+errorMessage);
                            Logger2.log(errorCode + "" + errorMessage);
                        }
                    });

                } else {
                    ToastUtils.show(R.string.tuya_device_offlined);
                }
            } else {
                ToastUtils.show("mdevice null");
            }

        } else if (i == R.id.tuya_ll_detail_group) {
            Intent intent = new Intent(this, TuyaAddGroupActivity.class);
            intent.putExtra("pid", device.getDeviceBean().getProductId());
            intent.putExtra("parentId", device.getDeviceBean().getDevId());
            startActivity(intent);

        } else if (i == R.id.tuya_ll_detail_info) {
            // Shows the device id and product id. The neutral button copies the id held in mid,
            // the negative button copies the product id, and the positive button only closes the
            // dialog.
            String mid = device.getDeviceBean().getDevId();
            String msg = getString(R.string.tuya_device_id) + ": " + mid;
            msg += "\n" + getString(R.string.tuya_device_pid) + ": " + device.getDeviceBean().getProductId();

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));

            builder.title(R.string.tuya_device_info2);

            builder.content(msg);
            builder.neutralText(getString(R.string.tuya_device_id));
            builder.negativeText(getString(R.string.tuya_device_pid));

            builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    ClipboardManager systemService = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipLabel = ClipData.newPlainText("Label", mid);
                    systemService.setPrimaryClip(clipLabel);
                    ToastUtils.show(R.string.tuya_has_copy);

                }
            });
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    ClipboardManager systemService = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipLabel = ClipData.newPlainText("Label", device.getDeviceBean().getProductId());
                    systemService.setPrimaryClip(clipLabel);
                    ToastUtils.show(R.string.tuya_has_copy);
                    dialog.dismiss();
                }
            });
            builder.positiveText(R.string.tuya_cloes);
            builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
            builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
            builder.neutralColor(getResources().getColor(R.color.public_theme_select_text));


            builder.show();
        } else if (i == R.id.tuya_ll_detail_feedback) {


        } else if (i == R.id.tuya_tv_detail_remove) {
            // Shared devices are removed with removeReceivedDevShare; owned devices use
            // device.delete. On success for a gateway, both paths remove every child whose parent
            // id equals the gateway's devId. The shared path also calls onRecyce and
            // FamilyManager2.removeDevice before closing.
            if (device.isShare()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.title(getString(R.string.tuya_sure_to_remove_share_device));
                builder.content(getString(R.string.tuya_remove_cant_control));
                builder.positiveText(R.string.tuya_ok);
                builder.negativeText(R.string.tuya_cancel);
                builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));

                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(device.getDeviceBean().getDevId(), new IResultCallback() {
                            @Override
                            public void onError(String s, String s1) {
                                // On failure only the SDK message is shown, and the screen stays
                                // open.
                                ToastHelper.showToast(s1);
                            }

                            @Override
                            public void onSuccess() {


                                if (device.getDeviceType().equals(DeviceType.GATEWAY)) {
                                    String mid = device.getDeviceBean().getDevId();
                                    if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                                        List<LeDevice> childDevices = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
                                        // Children are removed with delWithNoNotify inside the
                                        // loop, and a single notifyChange follows, so listeners
                                        // get one update for the whole batch instead of one per
                                        // child.
                                        for (LeDevice childDevice : childDevices) {
                                            if (childDevice instanceof LeTuyaBaseDevice) {
                                                if (mid.equals(((LeTuyaBaseDevice) childDevice).getPartentId())) {
                                                    FamilyManager2.getInstance().getCurrentFamily().getDeviceData().delWithNoNotify(childDevice.getDeviceId());
                                                }
                                            }
                                        }
                                        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().notifyChange();

                                    }
                                }
                                device.onRecyce();
                                FamilyManager2.getInstance().removeDevice(device);
                                finish();

                            }
                        });
                    }
                });
                builder.show();


            } else {


                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.title(getString(R.string.tuya_sure_to_delete));
                builder.content(getString(R.string.tuya_delete_device_desc));
                builder.positiveText(R.string.tuya_ok);
                builder.negativeText(R.string.tuya_cancel);
                builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));

                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The owned-device path closes the screen after deletion without calling
                        // removeDevice itself.
                        device.delete(new DeleteCallback() {
                            @Override
                            public void onDeleteSuccess() {

                                if (device.getDeviceType().equals(DeviceType.GATEWAY)) {
                                    String mid = device.getDeviceBean().getDevId();
                                    if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                                        List<LeDevice> childDevices = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
                                        for (LeDevice childDevice : childDevices) {
                                            if (childDevice instanceof LeTuyaBaseDevice) {
                                                if (mid.equals(((LeTuyaBaseDevice) childDevice).getPartentId())) {
                                                    FamilyManager2.getInstance().getCurrentFamily().getDeviceData().delWithNoNotify(childDevice.getDeviceId());
                                                }
                                            }
                                        }
                                        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().notifyChange();

                                    }
                                }

                                finish();
                            }
                        });
                    }
                });
                builder.show();
            }

        } else if (i == R.id.tuya_tv_detail_reset) {

            // The reset row is visible only for gateways. On success, resetDeivce is followed by
            // the same cleanup of child devices by parent devId, and then the screen closes.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));

            builder.title("");
            builder.content("");
            builder.positiveText(R.string.tuya_ok);
            builder.negativeText(R.string.tuya_cancel);
            builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
            builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    device.resetDeivce(new DeleteCallback() {
                        @Override
                        public void onDeleteSuccess() {

                            if (device.getDeviceType().equals(DeviceType.GATEWAY)) {
                                String mid = device.getDeviceBean().getDevId();
                                if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                                    List<LeDevice> childDevices = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
                                    for (LeDevice childDevice : childDevices) {
                                        if (childDevice instanceof LeTuyaBaseDevice) {
                                            if (mid.equals(((LeTuyaBaseDevice) childDevice).getPartentId())) {
                                                FamilyManager2.getInstance().getCurrentFamily().getDeviceData().delWithNoNotify(childDevice.getDeviceId());
                                            }
                                        }
                                    }
                                    FamilyManager2.getInstance().getCurrentFamily().getDeviceData().notifyChange();

                                }
                            }

                            finish();
                        }
                    });
                }
            });
            builder.show();


        } else if (i == R.id.tuya_ll_detail_ota) {
            // Asks MicroContext for an OTA service. If the service exists and supports this
            // device, its upgrade screen is used; if the service is missing or does not support
            // the device, TuyaGroupUtils.openUpgrade is called with true instead.
            AbsOtaCallerService absOtaCallerService = (AbsOtaCallerService) MicroContext.getServiceManager().findServiceByInterface(AbsOtaCallerService.class.getName());
            if (absOtaCallerService != null) {
                if (absOtaCallerService.isSupportUpgrade((String) device.getDeviceId())) {
                    absOtaCallerService.goFirmwareUpgrade(this, (String) device.getDeviceId());
                } else {
                    TuyaGroupUtils.getInstance().openUpgrade(this, device, true);

                }
            } else {
                TuyaGroupUtils.getInstance().openUpgrade(this, device, true);

            }


        }
    }
}
