/*
 * Shows one Tuya security sensor (door contact, infrared, water, gas or smoke) and lets the user
 * act on it. initData looks the device up from the "ID" intent extra and closes the screen if it
 * is missing or not a Tuya device. It then decides which buttons to show, fills statusTexts and
 * the battery dp for the device type, and calls updateStatusView, which renders dp "1" against
 * those texts. For two infrared product ids, click handlers write command strings to dp "105",
 * either on this device or on devices picked in a dialog. Change events replace currentDevice and
 * re-render the screen; a delete event for the same devId closes it.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaGasBean;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredBean;
import cn.calvito.module.tuya.bean.device.LeTuyaMagneticBean;
import cn.calvito.module.tuya.bean.device.LeTuyaSomkeBean;
import cn.calvito.module.tuya.bean.device.LeTuyaWaterBean;
import cn.calvito.module.tuya.dialog.TuyaSelectDevicesDialog;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.ui.device.base.TuyaMoreSettingDpsActivity;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.view.BatteryView;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 涂鸦传感设备
 */
public class TuyaSecuritySensorActivity extends TuyaNoMvpActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class; the numeric ids
     * are used as they stand.
     */
    @BindView(13244)
    CircleImageView tuyaCivIcon;
    @BindView(13221)
    BatteryView tuyaBvSecurity;

    @BindView(13656)
    TextView tuyaTvStatus;

    @BindView(10034)
    Button btnClearAlarm;

    @BindView(13212)
    Button tuyaBtnRemote;
    @BindView(10063)
    Button btnIrRemoteSetting;
    @BindView(10076)
    Button btnMoreSetting;

    /**
     * Set in initData and replaced by change events, so click handlers always read the latest
     * instance when they run.
     */
    private LeTuyaBaseDevice currentDevice;

    //需要显示的状态,统一格式,第一个为打开/触发状态,第二个为关闭/正常状态
    private String[] statusTexts = new String[2];

    /**
     * Set to true in initData by the schema scan; it only controls whether btnMoreSetting is
     * shown.
     */
    private boolean moreSettingsAvailable = false;

    /**
     * True when the product id equals TuyaPid.IR_86; only then, or when isIrRemoteV2 is true, are
     * the remote buttons shown and wired.
     */
    private boolean isIrRemote = false;
    /**
     * True for TuyaPid.IR_86_2; it selects a different suffix and link/unlink sequence in the IR
     * setting dialog.
     */
    private boolean isIrRemoteV2 = false;
    /**
     * Replaced with a fresh copy on each dialog selection and read only by
     * sendRemoteCodeToSelected.
     */
    private ArrayList<LeTuyaBaseDevice> selectedDevices;
    /**
     * Index of the chosen item in the two-item pairing list (0 or 1), later mapped to the "01" or
     * "02" mode byte.
     */
    private int selectedMode;
    /**
     * Read from currentDevice when the remote button is clicked; an empty value stops the flow
     * before any dialog opens.
     */
    private String deviceMac;
    /**
     * Assigned in initData before updateStatusView runs, because updateStatusView calls equals on
     * it for gas and smoke devices.
     */
    private String productId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields from this activity's inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Builds one command string and writes it as dp "105" to every selected device: "27", a random
     * part r, deviceMac, "00", then "01" for mode 0 or "02" otherwise. For mac "a1b2c3d4e5f6" and
     * mode 1 the result is "27" + r + "A1B2C3D4E5F6" + "0002". It relies on deviceMac and
     * selectedMode having been set by the remote-button flow first.
     */
    private void sendRemoteCodeToSelected() {
        StringBuilder stringBuilder = new StringBuilder();
        //添加标识符
        stringBuilder.append("27");
        //添加随机数
        stringBuilder.append(String.format("", (int) (Math.random() * 255)));
        //添加配对的mac
        stringBuilder.append(deviceMac);
        stringBuilder.append("00");
        if (selectedMode == 0) {
            stringBuilder.append("01");
        } else {
            stringBuilder.append("02");
        }
        for (LeTuyaBaseDevice device : selectedDevices) {
            // Upper-casing turns any lower-case MAC letters into capitals; the string is the same
            // for every device in the loop.
            String stu = stringBuilder.toString().toUpperCase();
            device.sendDps("105", stu);
        }

        ToastUtils.show("");
    }


    /**
     * Posts to the "m.smart.operate.log" API, version "2.0", for this devId with limit 350 and
     * offset 0. A successful result is only logged as JSON, and a failure is ignored. It is called
     * once, at the end of initData.
     */
    private void requestOperateLog() {
        Map<String, Object> postData = new HashMap<>();
        postData.put("", 0);
        postData.put("devId", currentDevice.getDeviceBean().getDevId());
        postData.put("dpIds", 1);
        //这里传meshid,
        postData.put("", currentDevice.getDeviceBean().getMeshId());
        postData.put("limit", 350);
        postData.put("offset", 0);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("m.smart.operate.log", "2.0", postData, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger2.log(new Gson().toJson(result));
            }

            @Override
            public void onFailure(String error, String errorMsg) {
            }
        });
    }

    private void showDeviceSelectDialog() {
        TuyaSelectDevicesDialog dialog = new TuyaSelectDevicesDialog(this);
        dialog.setSelectListener(new TuyaSelectDevicesDialog.OnSelectListener() {
            @Override
            public void onSelected(List<LeTuyaBaseDevice> devices) {
                // Copies the list so later changes to the dialog's list do not affect it, then
                // sends at once; selectedMode was already stored by the list callback.
                selectedDevices = new ArrayList<>(devices);
                sendRemoteCodeToSelected();
            }
        });
        dialog.show();
    }

    /**
     * Reads dp "1" and picks statusTexts[0] for the triggered state and statusTexts[1] otherwise.
     * Door contacts compare against Boolean true, while water, gas and smoke compare against the
     * string "1". statusTexts must already be filled by initData for the same device type.
     */
    private void updateStatusView() {
        tuyaTvStatus.setVisibility(View.VISIBLE);
        if (currentDevice instanceof LeTuyaMagneticBean) {
            boolean isOpen = Boolean.TRUE.equals(currentDevice.getDeviceBean().getDps().get("1"));
            tuyaTvStatus.setText(isOpen ? statusTexts[0] : statusTexts[1]);
        } else if (currentDevice instanceof LeTuyaInfraredBean) {
            String isHasMan = (String) currentDevice.getDeviceBean().getDps().get("1");
            tuyaTvStatus.setText("".equals(isHasMan) ? statusTexts[0] : statusTexts[1]);
        } else if (currentDevice instanceof LeTuyaWaterBean) {
            String isWet = (String) currentDevice.getDeviceBean().getDps().get("1");
            tuyaTvStatus.setText("1".equals(isWet) ? statusTexts[0] : statusTexts[1]);
        } else if (currentDevice instanceof LeTuyaGasBean) {
            String isGas = (String) currentDevice.getDeviceBean().getDps().get("1");
            tuyaTvStatus.setText("1".equals(isGas) ? statusTexts[0] : statusTexts[1]);
            if (productId.equals("")) {
                // For the matching product id, the clear-alarm button follows the alarm state: it
                // is visible while dp "1" is "1" and gone otherwise.
                btnClearAlarm.setVisibility("1".equals(isGas) ? View.VISIBLE : View.GONE);
            }
        } else if (currentDevice instanceof LeTuyaSomkeBean) {
            String isSmke = (String) currentDevice.getDeviceBean().getDps().get("1");
            tuyaTvStatus.setText("1".equals(isSmke) ? statusTexts[0] : statusTexts[1]);
            if (productId.equals("")) {
                btnClearAlarm.setVisibility("1".equals(isSmke) ? View.VISIBLE : View.GONE);
            }
        } else {
            // Unknown device types show no battery level.
            tuyaBvSecurity.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("ID");
        // The id is used as the key into the current family's device map.
        LeDevice device = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(id);
        if (device == null) {
            finish();
            return;
        }
        if (device instanceof LeTuyaBaseDevice) {
            currentDevice = (LeTuyaBaseDevice) device;
        } else {
            finish();
            return;
        }
        setTitle(currentDevice.getName());

        productId = currentDevice.getDeviceBean().getProductId();

        // Every schema dp is logged. The flag becomes true once any dp with an id above 100, other
        // than 106, has a matching mode; after that the checks are skipped. For example, ids "101"
        // and "105" can qualify, but "1" and "106" never do. Integer.parseInt throws if an id is
        // not numeric.
        Map<String, SchemaBean> schemaBeanMap = currentDevice.getDeviceBean().getSchemaMap();
        for (String key : schemaBeanMap.keySet()
        ) {
            SchemaBean schemaBean = schemaBeanMap.get(key);
            Logger2.log(schemaBean.id + "");
            Logger2.log(schemaBean.mode + "");
            Logger2.log(schemaBean.name + "");
            Logger2.log("");
            int id1 = Integer.parseInt(schemaBean.id);
            if (!moreSettingsAvailable) {
                if (id1 > 100 && id1 != 106) {
                    if (schemaBean.mode.equals("") || schemaBean.mode.equals("")) {
                        moreSettingsAvailable = true;
                    }
                }
            }
        }

        isIrRemote = currentDevice.getDeviceBean().getProductId().equals(TuyaPid.IR_86.getPid());
        isIrRemoteV2 = currentDevice.getDeviceBean().getProductId().equals(TuyaPid.IR_86_2.getPid());

        if (isIrRemote || isIrRemoteV2) {
            tuyaBtnRemote.setVisibility(View.VISIBLE);
            btnIrRemoteSetting.setVisibility(View.VISIBLE);
            tuyaBtnRemote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The MAC is read at click time, so it reflects any device replaced by a
                    // change event.
                    deviceMac = currentDevice.getMac();


                    if (TextUtils.isEmpty(deviceMac)) {
                        ToastUtils.show("");
                        return;
                    }
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaSecuritySensorActivity.this);
                    builder.title("");
                    // The comma split gives two items, so `which` in the callback is 0 or 1, and
                    // that becomes selectedMode.
                    builder.items("\u4e0e\u8be5\u8bbe\u5907\u914d\u5bf9,\u4e0e\u8be5\u8bbe\u5907\u89e3\u9664\u914d\u5bf9".split(","));
                    // The dialog theme follows the FUN_DARK_THEME feature flag, as in the IR
                    // setting dialog below.
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    builder.backgroundColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_pager_bg));
                    builder.itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            selectedMode = which;
                            showDeviceSelectDialog();
                        }
                    });
                    builder.show();
                }
            });
            btnIrRemoteSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout is inflated again on each click. Each of its four buttons sends
                    // one or two dp "105" strings made of a prefix, a random part and, for the two
                    // moni buttons, a suffix.
                    View itemView = View.inflate(TuyaSecuritySensorActivity.this, R.layout.dialog_ir_remote_setting, null);
                    Button button_ir_moni_1 = (Button) itemView.findViewById(R.id.btn_ir_moni_1);
                    Button button_ir_moni_2 = (Button) itemView.findViewById(R.id.btn_ir_moni_2);
                    Button button_ir_setting_link = (Button) itemView.findViewById(R.id.btn_ir_setting_link);
                    Button button_ir_dis_setting_link = (Button) itemView.findViewById(R.id.btn_ir_dis_setting_link);

                    button_ir_moni_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringBuilder stringBuilder = new StringBuilder();
                            //添加标识符
                            stringBuilder.append("");
                            String  randCode= String.format("", (int) (Math.random() * 255));

                            stringBuilder.append(randCode);
                            stringBuilder.append("");
                            currentDevice.sendDps("105",stringBuilder.toString() );
                        }
                    });
                    button_ir_moni_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringBuilder stringBuilder = new StringBuilder();
                            //添加标识符
                            stringBuilder.append("");

                            String  randCode= String.format("", (int) (Math.random() * 255));

                            stringBuilder.append(randCode);
                            // The V2 product gets a different suffix from the original IR product.
                            stringBuilder.append(isIrRemoteV2 ? "" : "");
                            currentDevice.sendDps("105",stringBuilder.toString() );
                        }
                    });
                    button_ir_setting_link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The non-V2 product gets a single command. V2 gets two commands in a
                            // row, and setLength(0) empties the builder so the second command does
                            // not contain the first.
                            if (!isIrRemoteV2) {
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("");
                                //生成随机数
                                String randCode = String.format("", (int) (Math.random() * 255));
                                stringBuilder.append(randCode);
                                currentDevice.sendDps("105", stringBuilder.toString());
                            } else {
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("");
                                //生成随机数
                                String randCode = String.format("", (int) (Math.random() * 255));
                                stringBuilder.append(randCode);
                                currentDevice.sendDps("105", stringBuilder.toString());
                                stringBuilder.setLength(0);
                                stringBuilder.append("");
                                randCode = String.format("", (int) (Math.random() * 255));
                                stringBuilder.append(randCode);
                                currentDevice.sendDps("105", stringBuilder.toString());
                            }
                        }
                    });
                    button_ir_dis_setting_link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Like linking, unlinking picks its prefix by product version, but
                            // both versions send only one command.
                            if (isIrRemoteV2) {
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("");
                                //生成随机数
                                String randCode = String.format("", (int) (Math.random() * 255));
                                stringBuilder.append(randCode);
                                currentDevice.sendDps("105", stringBuilder.toString());
                            } else {
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("");
                                //生成随机数
                                String randCode = String.format("", (int) (Math.random() * 255));
                                stringBuilder.append(randCode);
                                currentDevice.sendDps("105", stringBuilder.toString());
                            }
                        }
                    });

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaSecuritySensorActivity.this);
                    builder.title("");
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    builder.backgroundColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_pager_bg));
                    // The second argument wraps the custom view in a scroll view.
                    builder.customView(itemView, true);
                    builder.show();
                }
            });
        }

        // Visibility is decided only after the schema scan above has finished.
        btnMoreSetting.setVisibility(moreSettingsAvailable ? View.VISIBLE : View.GONE);
        btnMoreSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuyaSecuritySensorActivity.this, TuyaMoreSettingDpsActivity.class);
                intent.putExtra("", currentDevice.getDeviceBean().getDevId());
                startActivity(intent);
            }
        });

        // Passes the device id under the same "ID" key this activity reads in initData.
        setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuyaSecuritySensorActivity.this, TuyaDeviceDetailActivity.class);
                intent.putExtra("ID", (String) currentDevice.getDeviceId());
                startActivity(intent);
            }
        });
        // Only the first icon resource is used, and only when it is non-zero; otherwise the
        // layout's image stays.
        if (currentDevice.getResIconId()[0] != 0) {
            tuyaCivIcon.setImageResource(currentDevice.getResIconId()[0]);
        }
        // dpsName holds the battery dp id: "2" for door contacts and "4" for infrared and water
        // sensors. It stays null for gas and smoke sensors, so their battery view is hidden below.
        String dpsName = null;
        if (currentDevice instanceof LeTuyaMagneticBean) {
            statusTexts = new String[]{getString(R.string.tuya_door_open), getString(R.string.tuya_door_close)};
            dpsName = "2";
        } else if (currentDevice instanceof LeTuyaInfraredBean) {
            statusTexts = new String[]{getString(R.string.tuya_infrare_on), getString(R.string.tuya_infrare_off)};
            dpsName = "4";
        } else if (currentDevice instanceof LeTuyaWaterBean) {
            statusTexts = new String[]{getString(R.string.tuya_water_on), getString(R.string.tuya_state_ok)};
            dpsName = "4";
        } else if (currentDevice instanceof LeTuyaGasBean) {
            statusTexts = new String[]{getString(R.string.tuya_gas_on), getString(R.string.tuya_state_ok)};
        } else if (currentDevice instanceof LeTuyaSomkeBean) {
            statusTexts = new String[]{getString(R.string.tuya_smoke_on), getString(R.string.tuya_state_ok)};
        } else {
            tuyaBvSecurity.setVisibility(View.GONE);
        }

        if (dpsName != null && currentDevice.getDeviceBean().getDps().get(dpsName) != null) {
            // The dp value is cast straight to int and passed to the battery view as its level.
            int dianliangValue = (int) currentDevice.getDeviceBean().getDps().get(dpsName);
            tuyaBvSecurity.setPower(dianliangValue);
            tuyaBvSecurity.setVisibility(View.VISIBLE);
        } else {
            tuyaBvSecurity.setVisibility(View.GONE);
        }
        btnClearAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloadingWithNothingDialog();
                // Writes true to dp "101". The loading dialog stays up until the callback runs. On
                // error the message is shown as a toast; on success the dialog is dismissed unless
                // the activity is already finishing.
                currentDevice.sendDps("101", true, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        dismissDialog();
                        ToastHelper.showToast(error);
                    }

                    @Override
                    public void onSuccess() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissDialog();
                    }
                });
            }
        });

        // Must run after statusTexts is filled above, otherwise the status text would be null.
        updateStatusView();
        if (!currentDevice.getDeviceBean().getIsOnline()) {
            showDeviceOfflineHintDialog(currentDevice);
        }

        // Its result is only logged and does not change the screen.
        requestOperateLog();
    }

    @Override
    public View getContentView() {
        // Inflates the layout that holds the views bound by ButterKnife.
        return View.inflate(this, R.layout.tuya_activity_security_sensor, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 更新监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage event) {
        // What 2 means data changed and what 3 means deleted. Both cases match the device by devId
        // rather than by reference, because a change event carries a new object.
        Logger2.log("" + event.getWhat());
        if (event.getWhat() == 2) {
            if (event.getDataType().equals(DataType.Device) && event.getTarget() != null && event.getTarget() instanceof LeTuyaBaseDevice
                    && ((LeTuyaBaseDevice) event.getTarget()).getDeviceBean().getDevId().equals(currentDevice.getDeviceBean().getDevId())) {
                //数据改变
                currentDevice = (LeTuyaBaseDevice) event.getTarget();
                // Re-renders only the status text and the clear-alarm button; battery level, icon
                // and button wiring stay as initData set them.
                updateStatusView();
            }
        } else if (event.getWhat() == 3) {
            //删除
            Object obj = event.getTarget();
            // Only a delete event for the device shown here closes the screen.
            if (obj instanceof LeTuyaBaseDevice
                    && ((LeTuyaBaseDevice) obj).getDeviceBean().getDevId().equals(currentDevice.getDeviceBean().getDevId())) {
                //如果被删除的是当前设备,直接退出
                finish();
            }
        }
    }

    /**
     * Left empty; this activity takes nothing from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }
}
