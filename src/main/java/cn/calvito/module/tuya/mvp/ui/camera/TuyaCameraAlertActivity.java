package cn.calvito.module.tuya.mvp.ui.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.TuyaDpKey;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;

/**
 * A camera's motion alarm ("ID"): on or off, and how sensitive ("0" low, "1" middle, "2" high).
 */
public class TuyaCameraAlertActivity extends TuyaNoMvpActivity {
    private static final int[] LEVELS = {R.id.tuya_rb_motion_low, R.id.tuya_rb_motion_middle, R.id.tuya_rb_motion_high};

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_camera_alert, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_camera_alert);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(getIntent().getStringExtra("ID"));
        if (!(device instanceof LeTuyaBaseDevice)) {
            finish();
            return;
        }
        LeTuyaBaseDevice camera = (LeTuyaBaseDevice) device;
        SwitchButton motion = findViewById(R.id.tuya_sb_motion);
        RadioGroup sensitivity = findViewById(R.id.tuya_rg_motion_sensitivity);
        motion.setChecked(Boolean.TRUE.equals(camera.getDeviceBean().getDps().get(TuyaDpKey.CAMERA_DP_MOTION)));
        Object level = camera.getDeviceBean().getDps().get(TuyaDpKey.CAMERA_DP_MOTION_SENSITIVITY);
        for (int i = 0; i < LEVELS.length; i++) {
            if (String.valueOf(i).equals(String.valueOf(level))) {
                sensitivity.check(LEVELS[i]);
            }
        }
        motion.setOnCheckedChangeListener((view, isChecked) -> camera.sendDps(TuyaDpKey.CAMERA_DP_MOTION, isChecked));
        sensitivity.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < LEVELS.length; i++) {
                if (LEVELS[i] == checkedId) {
                    camera.sendDps(TuyaDpKey.CAMERA_DP_MOTION_SENSITIVITY, String.valueOf(i));
                }
            }
        });
    }
}
