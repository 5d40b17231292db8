package cn.calvito.module.tuya.mvp.ui.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.TuyaDpKey;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;

import java.util.Map;

/**
 * A camera's basic functions ("ID"): its night light, the picture flipped, and the time shown on
 * the picture; a row shows only when the camera reports that data point, and a switch sends it.
 */
public class TuyaCameraBaseFunActivity extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_sb_light)
    SwitchButton tuyaSbLight;
    @BindView(R.id.tuya_sb_dir)
    SwitchButton tuyaSbDir;
    @BindView(R.id.tuya_sb_time_flag)
    SwitchButton tuyaSbTimeFlag;
    @BindView(R.id.ll_led)
    LinearLayout llLed;
    @BindView(R.id.ll_dir)
    LinearLayout llDir;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    private LeTuyaBaseDevice camera;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_camera_base_fun, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_camera_base_fun);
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
        camera = (LeTuyaBaseDevice) device;
        bind(llLed, tuyaSbLight, TuyaDpKey.CAMERA_DP_LIGHT);
        bind(llDir, tuyaSbDir, TuyaDpKey.CAMERA_DP_FLIP);
        bind(llTime, tuyaSbTimeFlag, TuyaDpKey.CAMERA_DP_OSD);
    }

    private void bind(View row, SwitchButton button, String dp) {
        Map<String, Object> dps = camera.getDeviceBean().getDps();
        Object value = dps.get(dp);
        row.setVisibility(value instanceof Boolean ? View.VISIBLE : View.GONE);
        button.setChecked(Boolean.TRUE.equals(value));
        button.setOnCheckedChangeListener((view, isChecked) -> camera.sendDps(dp, isChecked));
    }
}
