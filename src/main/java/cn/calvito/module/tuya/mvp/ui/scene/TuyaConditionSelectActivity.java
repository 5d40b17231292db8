package cn.calvito.module.tuya.mvp.ui.scene;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.scene.device.TuyaSelectDevDpActivity;
import cn.calvito.module.tuya.mvp.ui.scene.timer.TuyaSetTimerActivity;
import cn.calvito.module.tuya.mvp.ui.scene.weather.TuyaWeatherConditionActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks what a scene waits for: a time, the weather, or one of the family's devices (then its data
 * point); the picked condition ("TimerCondition" or "data") is handed back to the scene editor.
 */
public class TuyaConditionSelectActivity extends ListScreen {
    private final List<LeTuyaBaseDevice> devices = new ArrayList<>();

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_condition_select);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        List<String> rows = new ArrayList<>();
        rows.add(getString(R.string.tuya_condition_timer));
        rows.add(getString(R.string.tuya_condition_weather));
        for (LeDevice device : FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList()) {
            if (device instanceof LeTuyaBaseDevice && ((LeTuyaBaseDevice) device).getDeviceBean() != null) {
                devices.add((LeTuyaBaseDevice) device);
                rows.add(device.getName());
            }
        }
        showRows(rows);
    }

    @Override
    protected void onRowClick(int position) {
        if (position == 0) {
            startActivityForResult(new Intent(this, TuyaSetTimerActivity.class), 1);
        } else if (position == 1) {
            startActivityForResult(new Intent(this, TuyaWeatherConditionActivity.class), 1);
        } else {
            Intent intent = new Intent(this, TuyaSelectDevDpActivity.class);
            intent.putExtra("devId", devices.get(position - 2).getDeviceBean().getDevId());
            intent.putExtra("isActionTaskMode", false);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
