/*
 * A debug screen that pairs Tuya Wi-Fi devices in EZ mode and manages gateways and their sub
 * devices. initData fills in the SSID and any remembered password, wires the buttons and builds
 * the gateway list. The Start button fetches a token for the current family and then starts the
 * multi activator. The configing flag decides which buttons show, through updateConfigButtons.
 * refreshGwList rebuilds the gateway list and the meshIdCount tally that DebugGwAdapter reads;
 * each row can start sub-device pairing through one shared activator with a progress dialog,
 * delete devices by mesh id, or delete the gateway.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.DeleteCallback;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.common.utils.WiFiUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaDebugBeanActivity extends TuyaNoMvpActivity {


    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.btn_start_config)
    Button btnStartConfig;
    @BindView(R.id.btn_end_config)
    Button btnEndConfig;
    @BindView(R.id.llayout_configing)
    LinearLayout llayoutConfiging;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.btn_debug_refresh)
    Button btnDebugRefresh;
    @BindView(R.id.ll_debug_gw)
    ListView llDebugGw;


    /**
     * Wi-Fi EZ-mode activator created by startMultiConfig and kept so that stopMultiConfig can
     * stop and release it.
     */
    private ITuyaActivator multiActivator;
    // number of sub devices per mesh id
    private HashMap<String, Integer> meshIdCount;
    /**
     * True from the Start tap until the token request fails or stopMultiConfig runs;
     * updateConfigButtons turns it into showing either the in-progress layout or the Start button.
     */
    boolean configing = false;
    /**
     * Toggle for sub-device pairing: addSubDevice stops pairing when this is true and starts it
     * when false.
     */
    boolean subDevStarted = false;
    private ITuyaActivator subDevActivator;
    private TuyaGwSubDevActivatorBuilder subDevBuilder;
    /**
     * Progress dialog built once by showAddingDialog and reused after that.
     */
    private MaterialDialog dialog;

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_debug, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The SSID of the current Wi-Fi fills the name field, and a password saved under
        // "debugWifiPwd:" plus that SSID fills the password field.
        String currentSSID = WiFiUtil.getCurrentSSID(this);
        if (!TextUtils.isEmpty(currentSSID)) {
            editText.setText(currentSSID);
            String s = PreferenceUtils.getInstance().getString("debugWifiPwd:" + currentSSID);
            // A stored value equal to "unKown" counts as no saved password and leaves the field as
            // it is.
            if (!s.equals("unKown")) {
                editText2.setText(s);
            }
        }
        btnStartConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configing = true;
                // The password is saved under the SSID typed in the field, not the detected one,
                // so a later visit prefills it only when the phone is on that network.
                PreferenceUtils.getInstance().put("debugWifiPwd:" + editText.getText().toString(),
                        (Object) editText2.getText().toString());
                fetchTokenAndConfig();
            }
        });
        btnEndConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMultiConfig();
            }
        });
        btnDebugRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastHelper.showToast("刷新中");
                // Asks the family listener to reload the current family's data; the gateway list
                // itself is not rebuilt here.
                FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
            }
        });
        // Builds the list once from the family data already loaded.
        refreshGwList();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Both stop methods check for null, so this works even if no pairing was ever started.
        stopMultiConfig();
        stopSubDevConfig();
        super.onDestroy();
    }

    private void fetchTokenAndConfig() {
        // The token is requested for the current family's id and must arrive before the activator
        // is built, because the builder takes it.
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(FamilyManager2.getInstance().getCurrentFamily().
                getFamilyId(), new ITuyaActivatorGetToken() {
            @Override
            public void onFailure(String s, String s1) {
                ToastHelper.showToast("配置失败：" + s1);
                // On failure the flag is cleared and the buttons are restored, so Start can be
                // tapped again.
                configing = false;
                updateConfigButtons();
            }

            @Override
            public void onSuccess(String s) {
                // A token that arrives after the activity has begun finishing is dropped, and no
                // activator starts.
                if (isFinishing()) {
                    return;
                }
                Logger2.log("获取添加设备token成功");
                // SSID and password are read from the fields again here, so edits made while the
                // token was pending are used.
                startMultiConfig(editText.getText().toString(), editText2.getText().toString(), s);
                // configing is already true from the click, so this shows the in-progress layout.
                updateConfigButtons();
            }
        });
    }

    private void startMultiConfig(String wifiTmpName, String wifiTmpPwd, String token) {
        // Builds an EZ-mode activator for the given network with a timeout value of 100, replacing
        // any earlier one held in multiActivator.
        multiActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder().
                setSsid(wifiTmpName)
                .setContext(this)
                .setPassword(wifiTmpPwd)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(100L)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastHelper.showToast("配置失败:" + errorCode + "__" + errorMsg);
                        Logger2.log("配置失败：" + errorCode + "__" + errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        Logger2.log("onActiveSuccess：" + devResp.getName());
                        // Each activated device triggers a family reload and an app notification
                        // with code 3. The activator keeps running, so more devices can join.
                        FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
                        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        Logger2.log("[onStep]" + step + "__" + data);
                    }
                }));
        multiActivator.start();
    }

    private void stopMultiConfig() {
        // The flag and the buttons are reset even when no activator exists.
        configing = false;
        updateConfigButtons();
        if (multiActivator != null) {
            multiActivator.stop();
            multiActivator.onDestroy();
        }
    }

    private void stopSubDevConfig() {
        // Clears the toggle first so the next addSubDevice tap starts pairing again. Dismissing
        // the dialog can re-enter this method through its dismiss listener, so every step here
        // must be safe to repeat.
        subDevStarted = false;
        if (subDevActivator != null) {
            subDevActivator.stop();
            subDevActivator.onDestroy();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void updateConfigButtons() {
        // Exactly one of the in-progress layout and the Start button is visible.
        llayoutConfiging.setVisibility(configing ? View.VISIBLE : View.GONE);
        btnStartConfig.setVisibility(configing ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage messageCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]" + messageCenterNotifyMessage.getWhat());
        if (messageCenterNotifyMessage.getWhat() == 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshGwList();
                }
            });
        } else if (messageCenterNotifyMessage.getWhat() == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshGwList();
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Walks the current family's devices once. Tuya gateways go into the list, and other Tuya
     * devices with a device bean and a non-empty mesh id are tallied in meshIdCount. Example: two
     * lights with mesh id "m1" and one with "m2" give {m1=2, m2=1}. Devices that are not
     * LeTuyaBaseDevice are skipped.
     */
    private void refreshGwList() {
        meshIdCount = new HashMap<>();
        List<LeTuyaBaseDevice> tuyaGws = new ArrayList<>();
        List<LeDevice> list = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
        for (LeDevice leDevice : list) {
            if (leDevice instanceof LeTuyaBaseDevice) {
                LeTuyaBaseDevice leTuyaBaseDevice = (LeTuyaBaseDevice) leDevice;
                if (leDevice.getDeviceType().equals(DeviceType.GATEWAY)) {
                    tuyaGws.add(leTuyaBaseDevice);
                } else {
                    if (leTuyaBaseDevice.getDeviceBean() != null) {
                        String meshId = leTuyaBaseDevice.getDeviceBean().getMeshId();
                        if (!TextUtils.isEmpty(meshId)) {
                            Integer integer = meshIdCount.get(meshId);
                            if (integer == null) {
                                integer = 0;
                            }
                            integer = integer + 1;
                            meshIdCount.put(meshId, integer);
                        }
                    }
                }
            }
        }
        // A new adapter is set each time, so the rows are bound again against the meshIdCount just
        // rebuilt.
        llDebugGw.setAdapter(new DebugGwAdapter(this, tuyaGws));
    }

    /**
     * Shows one row per gateway with its name, a device count and three action buttons, reading
     * the activity's meshIdCount.
     */
    class DebugGwAdapter extends CommonListAdapter<LeTuyaBaseDevice> {
        public DebugGwAdapter(Context context, List<LeTuyaBaseDevice> data) {
            super(context, data, R.layout.tuya_item_debug_gw);
        }

        @Override
        public void convert(ViewHolder2 viewHolder, final LeTuyaBaseDevice leDevice) {
            viewHolder.findTextView(R.id.tv_debug_name).setText(leDevice.getName());
            // Counts are looked up by the gateway's device id, so the count text is set only when
            // a tallied mesh id equals that id; otherwise that text view is left untouched.
            if (meshIdCount.get(leDevice.getDeviceId()) != null) {
                viewHolder.findTextView(R.id.tv_debug_name_num).setText("设备数：" + meshIdCount.get(leDevice.getDeviceId()));
            }
            viewHolder.findView(R.id.btn_debug_add_light).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gateway's device id goes to addSubDevice as the gateway to pair under,
                    // and to deleteByMeshId as the mesh id to match.
                    addSubDevice((String) leDevice.getDeviceId());
                }
            });
            viewHolder.findView(R.id.btn_debug_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteByMeshId((String) leDevice.getDeviceId());
                }
            });
            viewHolder.findView(R.id.btn_debug_del_gw).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting the gateway rebuilds the list only in the success callback.
                    leDevice.delete(new DeleteCallback() {
                        @Override
                        public void onDeleteSuccess() {
                            refreshGwList();
                        }
                    });
                }
            });
        }
    }


    /**
     * Works as a toggle. A tap during pairing stops it; otherwise Wi-Fi pairing is stopped first,
     * then a sub-device activator for this gateway starts with a timeout value of 180, and the
     * progress dialog opens.
     */
    private void addSubDevice(String deviceId) {
        if (subDevStarted) {
            stopSubDevConfig();
        } else {
            stopMultiConfig();
            subDevBuilder = new TuyaGwSubDevActivatorBuilder()
                    .setDevId(deviceId)
                    .setTimeOut(180L)
                    .setListener(new ITuyaSmartActivatorListener() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            Logger2.log("[onError ]" + errorMsg);
                            ToastHelper.showToast("允许添加失败:" + errorMsg);
                            // A failure ends the session and dismisses the dialog.
                            stopSubDevConfig();
                        }

                        @Override
                        public void onActiveSuccess(DeviceBean devResp) {
                            Logger2.log("[onActiveSuccess ]" + devResp.getName());
                            ToastHelper.showToast("添加" + devResp.getName() + "成功");
                            FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
                            EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
                            // One successful device ends the session, so pairing another device
                            // needs another tap.
                            stopSubDevConfig();
                        }

                        @Override
                        public void onStep(String step, Object data) {
                            Logger2.log("[onStep]" + step + "__" + data);
                        }
                    });
            // The flag is set before start, so a tap during pairing takes the stop branch.
            subDevStarted = true;
            subDevActivator = TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(subDevBuilder);
            subDevActivator.start();
            showAddingDialog();
        }

    }

    private void showAddingDialog() {
        // Later calls show the dialog already built, so its title, theme and listener are set only
        // once.
        if (dialog != null) {
            dialog.show();
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
        builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder.title("添加设备ing");
        builder.content("请上电设备");
        builder.progress(true, 0);

        // Touching outside the dialog does not close it.
        builder.canceledOnTouchOutside(false);
        builder.negativeText("终止");
        builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
        // Dismissal by any path stops sub-device pairing, which ties the dialog's lifetime to the
        // activator's.
        builder.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                stopSubDevConfig();
            }
        });
        dialog = builder.show();
    }

    /**
     * Asks to delete every Tuya device in the current family whose bean's mesh id equals meshId,
     * showing a toast for each success. It then requests a family reload at once, without waiting
     * for the deletes.
     */
    private void deleteByMeshId(String meshId) {
        List<LeDevice> list = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
        for (final LeDevice leDevice : list) {
            if (leDevice instanceof LeTuyaBaseDevice) {
                final LeTuyaBaseDevice leTuyaBaseDevice = (LeTuyaBaseDevice) leDevice;
                if (leTuyaBaseDevice.getDeviceBean() != null) {
                    String devMeshId = leTuyaBaseDevice.getDeviceBean().getMeshId();
                    if (!TextUtils.isEmpty(devMeshId)) {
                        // meshId is dereferenced for every device that has a mesh id, so it must
                        // not be null.
                        if (meshId.equals(devMeshId)) {
                            leTuyaBaseDevice.delete(new DeleteCallback() {
                                @Override
                                public void onDeleteSuccess() {
                                    ToastHelper.showToast("删除：" + leTuyaBaseDevice.getName() + "成功");
                                }
                            });
                        }
                    }
                }
            }
        }
        // Runs right after the deletes are requested, not from their callbacks.
        FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
    }
}
