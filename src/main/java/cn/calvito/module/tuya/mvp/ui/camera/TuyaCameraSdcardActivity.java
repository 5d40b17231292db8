/*
 * Shows and edits the SD card settings of one Tuya camera. initData resolves the id from the
 * launching intent to a camera in the current family and closes the screen if it is absent or of
 * another type. It then creates an ITuyaDevice, renders card status, capacity and recording state
 * from the SDK's cached data points, and wires the controls. Every control sends a single data
 * point as a JSON object through publishDps and changes the views only from the result callback.
 * The device instance created in initData is shared by all listeners and released in finish, so it
 * must exist before any listener fires.
 */
package cn.calvito.module.tuya.mvp.ui.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.TuyaDpKey;
import cn.calvito.module.tuya.bean.device.LeTuyaCameraBean;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSON;
import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

import logging.core.Logger2;

public class TuyaCameraSdcardActivity extends LeNoMvpBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; every bound field stays null until then.
     */
    @BindView(13640)
    TextView tuyaTvSdAll;
    @BindView(13642)
    TextView tuyaTvSdUsed;
    @BindView(13641)
    TextView tuyaTvSdLeft;
    @BindView(13183)
    TextView tuayTvTypeTxt;
    @BindView(13643)
    TextView tuyaTvSdcardStatus;
    @BindView(13571)
    TextView tuyaTvFormatSdcard;
    @BindView(13450)
    LinearLayout tuyaLlType;
    @BindView(11750)
    LinearLayout llSdVideo;

    @BindView(13358)
    ImageView tuyaIvTypeEvent;
    @BindView(13502)
    RelativeLayout tuyaRlTypeEvent;
    @BindView(13357)
    ImageView tuyaIvTypeAllway;
    @BindView(13501)
    RelativeLayout tuyaRlTypeAllway;
    @BindView(13517)
    SwitchButton tuyaSbVideo;

    /**
     * Read from the intent extra "ID" in initData; used only to find the family device and to
     * create the SDK device.
     */
    private String devId;
    /**
     * SDK device handle created in initData; every publishDps call goes through it, and finish
     * releases it.
     */
    private ITuyaDevice tuyaDevice;
    /**
     * Camera entry from the current family; its device bean id is the key for every cached data
     * point read on this screen.
     */
    private LeTuyaCameraBean cameraBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any annotated view field is read.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Marks the chosen recording mode by showing one of the two check icons: 1 selects the event
     * icon and 2 the always icon. Any other value leaves both icons as they are.
     */
    private void setRecordType(int id) {
        switch (id) {
            default:
                break;
            case 1:
                tuyaIvTypeEvent.setVisibility(View.VISIBLE);
                tuyaIvTypeAllway.setVisibility(View.GONE);
                break;
            case 2:
                tuyaIvTypeEvent.setVisibility(View.GONE);
                tuyaIvTypeAllway.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Picks one of five status strings for codes 1 to 5 in order; any other code leaves the
     * previous text on screen.
     */
    private void updateSdcardStatus(int id) {
        if (id == 1) {
            tuyaTvSdcardStatus.setText(getString(R.string.tuya_normal));
        } else if (id == 2) {
            tuyaTvSdcardStatus.setText(getString(R.string.tuya_not_normal));
        } else if (id == 3) {
            tuyaTvSdcardStatus.setText(getString(R.string.tuya_no_size));
        } else if (id == 4) {
            tuyaTvSdcardStatus.setText(getString(R.string.tuya_formatting));
        } else if (id == 5) {
            tuyaTvSdcardStatus.setText(getString(R.string.tuya_no_sdcarding));
        }
    }

    //录像类型
    private void loadRecordType() {
        // Reads the mode from the SDK's cached device bean, not from the device. Parsing through
        // toString accepts both the string form published by the mode rows and a numeric value.
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraBean.getDeviceBean().getDevId());
        if (bean.dps.containsKey(TuyaDpKey.CAMERA_DP_RECORD_MODE)) {
            setRecordType(Integer.valueOf(bean.dps.get(TuyaDpKey.CAMERA_DP_RECORD_MODE).toString()));
        }
    }

    private void loadStorageInfo() {
        // Any failure while parsing, such as a storage value with fewer than three fields or a
        // non-numeric field, is caught here, so the capacity texts keep their old values. The
        // status text may already have been updated by then.
        try {
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraBean.getDeviceBean().getDevId());
            if (bean.dps.containsKey(TuyaDpKey.CAMERA_DP_SD_STATUS)) {
                int status = Integer.valueOf(bean.dps.get(TuyaDpKey.CAMERA_DP_SD_STATUS).toString());
                updateSdcardStatus(status);
                // Capacity is shown only when a status is present, because this check sits inside
                // the status branch.
                if (bean.dps.containsKey(TuyaDpKey.CAMERA_DP_SD_STORGE)) {
                    String s = (String) (bean.dps.get(TuyaDpKey.CAMERA_DP_SD_STORGE));
                    // The storage value is a pipe-separated triple of total, used and free. The
                    // pipe is escaped because split takes a regular expression.
                    String[] res = s.split("\\|");
                    // Each value is divided by 1024 twice for the GB figure; for example 2097152
                    // gives 2.00 GB.
                    float all = Float.valueOf(res[0]) / 1024 / 1024;
                    float u = Float.valueOf(res[1]) / 1024 / 1024;
                    float l = Float.valueOf(res[2]) / 1024 / 1024;
                    // A total under one GB switches all three texts to MB by dividing only once:
                    // 524288 gives 0.5 here, so the texts read 512.00 MB. A total of exactly 0
                    // stays on the GB path and shows 0.00 GB.
                    if (all > 0 && all < 1) {
                        all = Float.valueOf(res[0]) / 1024;
                        float used = Float.valueOf(res[1]) / 1024;
                        float left = Float.valueOf(res[2]) / 1024;
                        tuyaTvSdAll.setText(String.format("%.2f", all) + " MB");
                        tuyaTvSdUsed.setText(String.format("%.2f", used) + " MB");
                        tuyaTvSdLeft.setText(String.format("%.2f", left) + " MB");
                    } else {
                        tuyaTvSdAll.setText(String.format("%.2f", all) + " GB");
                        tuyaTvSdUsed.setText(String.format("%.2f", u) + " GB");
                        tuyaTvSdLeft.setText(String.format("%.2f", l) + " GB");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The camera is found by this id among the current family's devices.
        devId = getIntent().getStringExtra("ID");

        LeDevice device = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId);
        if (device == null) {
            finish();
            return;
        }
        if (device instanceof LeTuyaCameraBean) {
            cameraBean = (LeTuyaCameraBean) device;
        } else {
            finish();
            return;
        }
        // The device instance is created before any listener is wired, and it is handed to the
        // camera bean as well.
        tuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        cameraBean.setmDevice(tuyaDevice);
        // Storage is rendered before the record switch state; both read the same cached device
        // bean.
        loadStorageInfo();
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraBean.getDeviceBean().getDevId());
        //录像开关状态
        if (bean.dps.containsKey(TuyaDpKey.CAMERA_DP_RECORD_SWITCH)) {
            // The switch value is expected to be a Boolean. The type row and the mode icons appear
            // only when recording is on.
            boolean isRecord = (Boolean) bean.dps.get(TuyaDpKey.CAMERA_DP_RECORD_SWITCH);
            if (isRecord) {
                tuyaSbVideo.setChecked(true);
                tuayTvTypeTxt.setVisibility(View.VISIBLE);
                tuyaLlType.setVisibility(View.VISIBLE);
                //录像类型
                if (bean.dps.containsKey(TuyaDpKey.CAMERA_DP_RECORD_MODE)) {
                    setRecordType(Integer.valueOf(bean.dps.get(TuyaDpKey.CAMERA_DP_RECORD_MODE).toString()));
                }
            } else {
                tuyaSbVideo.setChecked(false);
                tuayTvTypeTxt.setVisibility(View.GONE);
                tuyaLlType.setVisibility(View.GONE);
            }

        } else {
            // A camera that reports no record switch data point hides the whole recording section.
            llSdVideo.setVisibility(View.GONE);
            tuyaSbVideo.setChecked(false);
            tuayTvTypeTxt.setVisibility(View.GONE);
            tuyaLlType.setVisibility(View.GONE);
        }
        // The listener is set after the initial setChecked calls, so rendering the stored state
        // does not publish it back to the device.
        tuyaSbVideo.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> requestMap = new HashMap();
                requestMap.put(TuyaDpKey.CAMERA_DP_RECORD_SWITCH, isChecked);
                String postData = JSON.toJSONString(requestMap);
                tuyaDevice.publishDps(postData, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger2.log("" + error);
                        // On failure the type row returns to its state before the toggle: it is
                        // shown again after a failed attempt to turn recording off and hidden
                        // after a failed attempt to turn it on.
                        if (!isChecked) {
                            tuayTvTypeTxt.setVisibility(View.VISIBLE);
                            tuyaLlType.setVisibility(View.VISIBLE);
                            //录像类型
                            loadRecordType();
                        } else {
                            tuayTvTypeTxt.setVisibility(View.GONE);
                            tuyaLlType.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.log("");
                        // On success the type row follows the new value, and turning recording on
                        // reloads the mode icons from the cached bean.
                        if (isChecked) {
                            tuayTvTypeTxt.setVisibility(View.VISIBLE);
                            tuyaLlType.setVisibility(View.VISIBLE);
                            //录像类型
                            loadRecordType();
                        } else {
                            tuayTvTypeTxt.setVisibility(View.GONE);
                            tuyaLlType.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        tuyaTvFormatSdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaCameraSdcardActivity.this);
                // A feature flag picks the dark or the light dialog theme.
                builder.theme(FeatureFlags.getInstance().isEnabled("")?Theme.DARK:Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.title(R.string.public_tips).content(getString(R.string.tuya_camera_format_hint_desc)).positiveText(R.string.tuya_ok).negativeText(R.string.tuya_cancel)
                        .positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                        .positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Confirming sends the format command as a single data point set
                                // to true. Success shows a formatting hint toast, and failure
                                // appends the SDK error text to a failure toast.
                                Map<String, Object> requestMap = new HashMap();
                                requestMap.put(TuyaDpKey.CAMERA_DP_SD_FORMAT, true);
                                String postData = JSON.toJSONString(requestMap);
                                tuyaDevice.publishDps(postData, new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        ToastHelper.showToast(getString(R.string.tuya_op_fail) + "" + error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        ToastHelper.showToastResId(R.string.tuya_hint_formating);
                                    }
                                });
                            }
                        }).show();

            }
        });

        tuyaRlTypeEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> requestMap = new HashMap();
                // The mode is published as the string "1", and the icon changes only after the
                // device accepts it; failures are only logged.
                requestMap.put(TuyaDpKey.CAMERA_DP_RECORD_MODE, "1");
                String postData = JSON.toJSONString(requestMap);
                tuyaDevice.publishDps(postData, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger2.log("" + error);
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.log("");
                        setRecordType(1);
                    }
                });

            }
        });
        tuyaRlTypeAllway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> requestMap = new HashMap();
                // Works like the event row but publishes mode "2" and marks the always icon.
                requestMap.put(TuyaDpKey.CAMERA_DP_RECORD_MODE, "2");
                String postData = JSON.toJSONString(requestMap);
                tuyaDevice.publishDps(postData, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger2.log("" + error);
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.log("");
                        setRecordType(2);
                    }
                });

            }
        });


    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View getContentView() {
        return View.inflate(TuyaCameraSdcardActivity.this, R.layout.tuya_activity_camera_sdcard, null);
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
    public String getTopBarTitle() {
        return getString(R.string.tuya_sd_card_setting);
    }

    /**
     * super.finish runs only after the SDK device listener is removed and the instance destroyed.
     */
    @Override
    public void finish() {
        // the device is not created when initData closes the screen early
        if (tuyaDevice != null) {
            tuyaDevice.unRegisterDevListener();
            tuyaDevice.onDestroy();
        }
        super.finish();
    }
}
