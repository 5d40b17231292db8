/*
 * Edits three SOS SMS phone numbers for one Tuya device and keeps them in sync through data point
 * "105". onCreate wires the views first, then loads the device from the "device_id" extra,
 * registers a listener and publishes "01" on that point. The cached deviceBean dps and any later
 * onDpUpdate both go through applyDps, which decodes the point's string into the three input
 * fields. On confirm the numbers are length-checked, then buildSmsCommand packs them into a hex
 * string that sendSmsCommand publishes on the same point. initView must run before initData,
 * because applyDps writes into the inputs that initView assigns.
 */
package cn.calvito.module.tuya.mvp.ui.alarm.activity;

import logging.core.Logger2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.util.codec.AlarmPayloadCodec;

import cn.calvito.v4.commonres.FeatureFlags;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SosSmsActivity extends AppCompatActivity {

    private String deviceId;
    public DeviceBean deviceBean;
    public ITuyaDevice device;

    private EditText sms1Input;
    private EditText sms2Input;
    private EditText sms3Input;
    /**
     * Counts long presses on the return button. From the second press on, the confirm handler
     * stops rejecting numbers of 1 to 5 characters. The count is never reset while the activity
     * lives.
     */
    private int longClickCount = 0;
    /**
     * Last decoded numbers, keyed by slot 1 to 3, as returned by AlarmPayloadCodec.decodeDps.
     */
    private Map<Integer, String> smsNumbers;


    /**
     * Returns null when the intent has no "device_id" extra. In that case deviceBean is never
     * assigned, so onCreate skips applying cached dps.
     */
    private ITuyaDevice loadDevice() {
        if ((deviceId = getIntent().getStringExtra("device_id")) == null) {
            return null;
        }
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        return TuyaHomeSdk.newDeviceInstance(deviceId);
    }

    /**
     * Builds a 7-byte header followed by the three encoded numbers back to back. Byte 0 stays 0,
     * bytes 1, 3 and 5 hold slot numbers 1, 2 and 3, and bytes 2, 4 and 6 hold each number's
     * encoded length. If slot 1 encodes to 11 bytes and the other two are empty, the header is 00
     * 01 0B 02 00 03 00 and the buffer is 18 bytes.
     */
    private String buildSmsCommand() {
        // 头部 7 字节：序号 1~3 及对应号码的长度
        byte[] bytes = new byte[7];
        for (int i = 0; i < 3; i++) {
            bytes[(i * 2) + 1] = (byte) (i + 1);
        }
        String numberOne = sms1Input.getText().toString().trim();
        String numberTwo = sms2Input.getText().toString().trim();
        String numberThree = sms3Input.getText().toString().trim();
        byte[] numberOneBytes = AlarmPayloadCodec.encodeText(numberOne);
        byte[] numberTwoBytes = AlarmPayloadCodec.encodeText(numberTwo);
        byte[] numberThreeBytes = AlarmPayloadCodec.encodeText(numberThree);
        // Each length is cast to a byte, so only its low 8 bits reach the header.
        bytes[2] = (byte) numberOneBytes.length;
        bytes[4] = (byte) numberTwoBytes.length;
        bytes[6] = (byte) numberThreeBytes.length;
        // The buffer is sized exactly, so array() holds only the header and the three numbers with
        // nothing after them.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bytes.length +
                numberOneBytes.length + numberTwoBytes.length + numberThreeBytes.length);
        byteBuffer.put(bytes);
        byteBuffer.put(numberOneBytes);
        byteBuffer.put(numberTwoBytes);
        byteBuffer.put(numberThreeBytes);
        return HexUtil.bytesToHexString(byteBuffer.array());
    }

    /**
     * Publishes the packed numbers as the JSON map {"105": hex}. The outcome is only logged and
     * shown as a long toast; the fields are left as they are.
     */
    private void sendSmsCommand() {
        Map<String, Object> sms = new HashMap<>();
        sms.put("105", buildSmsCommand());
        String json = new Gson().toJson(sms);
        device.publishDps(json, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Logger2.log("alarm test Reset" + error);
                Toast.makeText(getBaseContext(), getString(R.string.tuya_op_fail_maohao) + error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess() {
                Logger2.log("alarm test Reset ok");
                Toast.makeText(getBaseContext(), getString(R.string.tuya_op_success), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On a missing device the activity is finished, but onCreate still runs to its end after this
     * returns.
     */
    private void initData() {
        device = loadDevice();
        if (device == null) {
            ToastUtils.show(R.string.tuya_device_error);
            finish();
            return;
        }
        // Each data-point report is parsed from JSON into a map and passed to applyDps, which
        // refreshes the inputs. The other callbacks only log.
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDevInfoUpdate(String devId) {
                Logger2.log("alarm test 设备名称变化\n" + devId);
            }

            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Logger2.log("alarm test 数据更新\n" + devId + " == " + dpStr);
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Map<String, Object> dps = new Gson().fromJson(dpStr, type);
                applyDps(dps);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                Logger2.log("alarm test 网络状态监听\n" + devId + " == " + status);
            }

            @Override
            public void onRemoved(String devId) {
                Logger2.log("alarm test 设备被移除\n" + devId);
            }

            @Override
            public void onStatusChanged(String devId, boolean status) {
                Logger2.log("alarm test 设备在线状态\n" + devId + " == " + status);
            }
        });
        // Publishes the fixed value "01" on point 105. Any report the device sends back arrives
        // through the listener registered above; this callback only logs whether the publish went
        // out.
        Map<String, Object> sms = new HashMap<>();
        sms.put("105", "01");
        String json = new Gson().toJson(sms);
        device.publishDps(json, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Logger2.log("alarm test get" + error);
            }

            @Override
            public void onSuccess() {
                Logger2.log("alarm test get ok");
            }
        });
    }


    private void initView() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning true consumes the long press, so the release does not also fire the click that
        // would finish the activity.
        findViewById(R.id.iv_return).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickCount += 1;
                return true;
            }
        });
        // Validates the three trimmed numbers by slot, 1 to 3, before anything is sent. A
        // non-empty number under 6 characters blocks saving outright, unless longClickCount is 2
        // or more. Otherwise, any non-empty number that is not exactly 11 characters asks for
        // confirmation before sending, and empty slots pass both checks. Example: "123", "",
        // "12345678901" gives shortNumBuffer ",1", so slot 1 is listed and nothing is sent.
        // "1234567" alone fails only the second check and is sent once the user confirms.
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer shortNumBuffer = new StringBuffer();
                List<String> numbers = new ArrayList<>();
                String numOne = sms1Input.getText().toString().trim();
                String numTwo = sms2Input.getText().toString().trim();
                String numThree = sms3Input.getText().toString().trim();
                numbers.add(numOne);
                numbers.add(numTwo);
                numbers.add(numThree);

                for (int i = 0; i < numbers.size(); i++) {
                    String num = numbers.get(i);
                    // 长按返回键两次后不再拦截短号码
                    if (longClickCount < 2 && num.length() > 0 && num.length() < 6) {
                        shortNumBuffer.append(",");
                        shortNumBuffer.append(i + 1);
                    }
                    if (num.length() > 0 && num.length() != 11) {
                        stringBuffer.append(",");
                        stringBuffer.append(i + 1);
                    }
                }
                // substring(1) drops the leading comma, so ",1,3" is shown as "1,3". This tip
                // dialog has no positive callback, so after the return nothing is sent until the
                // numbers are edited.
                if (shortNumBuffer.length() > 0) {
                    final String nos = shortNumBuffer.substring(1);
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(SosSmsActivity.this);
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                    builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    builder.title(R.string.public_tips);
                    builder.content(getString(R.string.tuya_number_maohao) + " " + nos + " " + getString(R.string.tuya_no_ok_input_again));
                    builder.positiveText(R.string.tuya_ok);
                    builder.show();
                    // Moves the cursor to the end of the first field's text.
                    sms1Input.setSelection(sms1Input.getText().toString().length());
                    return;
                }

                if (stringBuffer.length() > 0) {
                    final String nos = stringBuffer.substring(1);
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(SosSmsActivity.this);
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                    builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    builder.title(R.string.public_tips);
                    builder.content(getString(R.string.tuya_number_maohao) + " " + nos + " " + getString(R.string.tuya_not_11_is_save));
                    builder.positiveText(R.string.tuya_ok);
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // 如果继续保存，这直接保存
                            sendSmsCommand();
                        }
                    });
                    builder.show();
                    sms1Input.setSelection(sms1Input.getText().toString().length());
                    return;
                }
                // 号码为空或均为 11 位，直接保存
                sendSmsCommand();
            }
        });
        // The inputs are looked up after the listeners are set. The confirm handler reads them
        // only when pressed, by which time they are assigned.
        sms1Input = findViewById(R.id.sms_1);
        sms2Input = findViewById(R.id.sms_2);
        sms3Input = findViewById(R.id.sms_3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_act_sms);
        initView();
        initData();
        if (deviceBean != null) {
            applyDps(deviceBean.dps);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a device created in loadDevice is destroyed; device stays null when the intent had
        // no id.
        if (device != null) {
            device.onDestroy();
        }
    }

    /**
     * Does nothing unless point 105 is present. Its value must be a String, since it is cast
     * before decoding. A slot missing from the decoded map gives null, which the input shows as
     * empty text, and unsaved edits in the fields are overwritten.
     */
    private void applyDps(Map<String, Object> dps) {
        if (dps.get("105") == null) {
            return;
        }
        smsNumbers = AlarmPayloadCodec.decodeDps((String) dps.get("105"));
        sms1Input.setText(smsNumbers.get(1));
        sms2Input.setText(smsNumbers.get(2));
        sms3Input.setText(smsNumbers.get(3));
    }
}
