package cn.calvito.module.tuya.mvp.ui.device;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.device.LeTuyaEnviMonitoringPanelBean;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;

import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.device.bean.SchemaBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * The environment monitoring panel ("ID"): one line a reported data point, its name from the
 * device's schema and its value, refreshed when the device reports again.
 */
public class TuyaEnviMonPanelActivity extends TuyaNoMvpActivity {
    private LeTuyaEnviMonitoringPanelBean panel;
    private LinearLayout values;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_envi_mon_panel, null);
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(getIntent().getStringExtra("ID"));
        if (!(device instanceof LeTuyaEnviMonitoringPanelBean)) {
            finish();
            return;
        }
        panel = (LeTuyaEnviMonitoringPanelBean) device;
        setTitle(panel.getName());
        values = findViewById(R.id.tuya_ll_envi_values);
        showValues();
        if (!panel.getDeviceBean().getIsOnline()) {
            showDeviceOfflineHintDialog(panel);
        }
    }

    private void showValues() {
        values.removeAllViews();
        Map<String, SchemaBean> schema = panel.getDeviceBean().getSchemaMap();
        for (Map.Entry<String, Object> dp : panel.getDeviceBean().getDps().entrySet()) {
            SchemaBean bean = schema == null ? null : schema.get(dp.getKey());
            TextView line = new TextView(this);
            line.setText((bean != null && bean.getName() != null ? bean.getName() : dp.getKey()) + ": " + dp.getValue());
            values.addView(line);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReport(LeDataCenterNotifyMessage message) {
        if (panel != null && message.getTarget() == panel) {
            showValues();
        }
    }
}
