package cn.calvito.module.tuya.mvp.ui.device.tough;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;

import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Names one key of a touch switch ("ID"; the key's position "button", from 0, is data point
 * position + 1): the name is kept by the cloud ("s.m.dev.dp.name.update").
 */
public class TuyaToughSwitchSettingActivity extends TuyaNoMvpActivity {
    protected String devId;
    protected int dpId;
    private EditText nameInput;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_switch_key_setting, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_switch_key_name);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /** The key's data point: the key's position + 1. */
    protected int keyDp() {
        return getIntent().getIntExtra("button", 0) + 1;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        devId = getIntent().getStringExtra("ID");
        dpId = keyDp();
        nameInput = findViewById(R.id.tuya_et_key_name);
        String name = getIntent().getStringExtra("targetName");
        nameInput.setText(name != null ? name : String.valueOf(dpId));
        setRightTextViewText(getString(R.string.tuya_group_save), v -> save());
    }

    private void save() {
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(R.string.tuya_input_name);
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("devId", devId);
        request.put("dpId", dpId);
        request.put("name", name);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("s.m.dev.dp.name.update", "1.0", request, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                finish();
            }

            @Override
            public void onError(String code, String error) {
                ToastUtils.show(error);
            }
        });
    }
}
