/*
 * Shows a temperature and humidity sensor from the current family: its temperature, humidity and
 * battery level, with entries to an alarm dialog, a history screen and the detail screen. initData
 * looks the device up by the "ID" extra, closes the screen when it is missing or of another type,
 * wires the clicks and paints the readings through refreshView. It shows an offline hint when the
 * device bean reports the device offline. eventLeDataNotify swaps in a newer matching object and
 * repaints, or closes the screen on a what-3 message for the same devId.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaTempAndHumidityBean;
import cn.calvito.module.tuya.dialog.HumidityAlarmDialog;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.ui.device.wsd.TuyaWsdHistoryActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.view.BatteryView;

import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaTempAndHumidityActivity extends TuyaNoMvpActivity {

    @BindView(R.id.tuya_temp_value)
    TextView tuyaTempValue;
    @BindView(R.id.tuya_humi_value)
    TextView tuyaHumiValue;
    @BindView(R.id.tuya_ll_wsd_history)
    LinearLayout tuyaLlWsdHistory;
    @BindView(R.id.tuya_ll_wsd_gaojing)
    LinearLayout tuyaLlWsdGaojing;
    @BindView(R.id.tuya_bv_security)
    BatteryView tuyaBvSecurity;
    /**
     * Sensor on screen, replaced by each matching update message; every click handler and
     * refreshView read it from here.
     */
    private LeTuyaTempAndHumidityBean humidityBean;
    /**
     * Holds the most recently opened alarm dialog; each tap builds a new one.
     */
    private HumidityAlarmDialog alarmDialog;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_temp_humidity, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String deviceId = getIntent().getStringExtra("ID");
        // Lookup by the "ID" extra; a null result or a device of another type ends the screen
        // before any view is used.
        LeDevice familyDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if (familyDevice == null) {
            finish();
            return;
        }
        if (familyDevice instanceof LeTuyaTempAndHumidityBean) {
            humidityBean = (LeTuyaTempAndHumidityBean) familyDevice;
        } else {
            finish();
            return;
        }
        setTitle(humidityBean.getName());
        setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(TuyaTempAndHumidityActivity.this, TuyaDeviceDetailActivity.class);
                intent1.putExtra("ID", (String) humidityBean.getDeviceId());
                startActivity(intent1);
            }
        });

        refreshView();

        tuyaLlWsdGaojing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each tap from the current humidityBean, so the dialog gets the latest
                // object received from update messages.
                alarmDialog = new HumidityAlarmDialog(TuyaTempAndHumidityActivity.this, humidityBean);
                alarmDialog.show();
            }
        });

        tuyaLlWsdHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TuyaTempAndHumidityActivity.this, TuyaWsdHistoryActivity.class);
                intent.putExtra("ID", (String) humidityBean.getDeviceId());
                startActivity(intent);
            }
        });

        // Checked once at start; later update messages only repaint and do not show this hint
        // again.
        if (!humidityBean.getDeviceBean().getIsOnline()) {
            showDeviceOfflineHintDialog(humidityBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage leDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]" + leDataCenterNotifyMessage.getWhat());
        if (leDataCenterNotifyMessage.getWhat() == 2) {
            if (leDataCenterNotifyMessage.getDataType().equals(DataType.Device) && leDataCenterNotifyMessage.getTarget() != null) {
                if (leDataCenterNotifyMessage.getTarget() instanceof LeTuyaTempAndHumidityBean && ((LeTuyaTempAndHumidityBean) leDataCenterNotifyMessage.getTarget()).getDeviceBean().getDevId().equals(humidityBean.getDeviceBean().getDevId())) {
                    humidityBean = ((LeTuyaTempAndHumidityBean) leDataCenterNotifyMessage.getTarget());
                    refreshView();
                }
            }
        } else if (leDataCenterNotifyMessage.getWhat() == 3) {
            Object object = leDataCenterNotifyMessage.getTarget();
            if (object instanceof LeTuyaBaseDevice && ((LeTuyaBaseDevice) object).getDeviceBean().getDevId().equals(humidityBean.getDeviceBean().getDevId())) {
                finish();
            }
        }
    }

    /**
     * Reads the device bean's data-point map. A key that is absent leaves the text already on
     * screen unchanged.
     */
    private void refreshView() {
        if (humidityBean != null) {
            DeviceBean deviceBean = humidityBean.getDeviceBean();
            if (deviceBean != null) {
                Map<String, Object> tempMap = deviceBean.getDps();
                if (tempMap.get("103") != null) {
                    // Appending "" turns a number or a string into text before parsing. The value
                    // is divided by 100 and printed with one decimal: 2350 gives 23.50 and shows
                    // "23.5". The default locale sets the decimal mark.
                    tuyaTempValue.setText(String.format("%.1f", Float.parseFloat(tempMap.get("103") + "") / 100f));
                }
                if (tempMap.get("101") != null) {
                    // Humidity uses the same scaling as temperature, read from key 101.
                    tuyaHumiValue.setText(String.format("%.1f", Float.parseFloat(tempMap.get("101") + "") / 100f));
                }
                if (tempMap.get("102") != null) {
                    // Key 102 is cast straight to Integer and passed to the battery view as its
                    // power level.
                    int batteryProgress = (Integer) tempMap.get("102");
                    tuyaBvSecurity.setPower(batteryProgress);
                }
            }
        }
    }

    /**
     * Left empty: this screen injects nothing through the component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Integer getStatusColor() {
        // Status bar colour comes from the shared theme resource.
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }
}
