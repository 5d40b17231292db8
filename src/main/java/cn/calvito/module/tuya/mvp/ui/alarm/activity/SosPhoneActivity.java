package cn.calvito.module.tuya.mvp.ui.alarm.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.util.codec.AlarmPayloadCodec;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Map;

/**
 * The alarm host's three phone numbers to call ("device_id"), on data point 104 in the same form as
 * the SMS numbers on 105: a 7-byte header (0, then slot and length for slots 1 to 3) and the numbers.
 */
public class SosPhoneActivity extends AppCompatActivity {
    private final EditText[] inputs = new EditText[3];
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_act_phone);
        deviceId = getIntent().getStringExtra("device_id");
        inputs[0] = findViewById(R.id.phone1);
        inputs[1] = findViewById(R.id.phone2);
        inputs[2] = findViewById(R.id.phone3);
        DeviceBean bean = deviceId == null ? null : TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (bean == null) {
            ToastUtils.show(R.string.tuya_device_error);
            finish();
            return;
        }
        Object saved = bean.getDps().get("104");
        if (saved instanceof String) {
            Map<Integer, String> numbers = AlarmPayloadCodec.decodeDps((String) saved);
            for (int i = 0; i < 3; i++) {
                inputs[i].setText(numbers.get(i + 1));
            }
        }
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private void save() {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        header.write(0);
        for (int i = 0; i < 3; i++) {
            byte[] number = AlarmPayloadCodec.encodeText(inputs[i].getText().toString().trim());
            header.write(i + 1);
            header.write(number.length);
            body.write(number, 0, number.length);
        }
        byte[] payload = new byte[header.size() + body.size()];
        System.arraycopy(header.toByteArray(), 0, payload, 0, header.size());
        System.arraycopy(body.toByteArray(), 0, payload, header.size(), body.size());
        String json = JSON.toJSONString(Collections.singletonMap("104", HexUtil.bytesToHexString(payload)));
        TuyaHomeSdk.newDeviceInstance(deviceId).publishDps(json, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(getString(R.string.tuya_op_fail_maohao) + error);
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(R.string.tuya_sos_saved);
                finish();
            }
        });
    }
}
