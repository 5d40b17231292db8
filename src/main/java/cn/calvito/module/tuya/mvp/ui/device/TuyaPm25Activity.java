/*
 * Shows the live readings of one PM2.5 sensor and keeps them current. initData looks the device up
 * by the "ID" intent extra in the current family's device data. It closes the screen if the device
 * is missing or is not a PM2.5 bean; otherwise it renders the device and starts a polling timer.
 * Main-thread event-bus messages replace the held device and re-render it when that same device
 * changes, and close the screen when it is deleted. onDestroy cancels the timer.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import logging.core.Logger2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaPm25Bean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;

import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaPm25Activity extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_textview)
    TextView tuyaTextview;
    @BindView(R.id.tuya_tv_pm_state)
    TextView tuyaTvPmState;
    @BindView(R.id.tuya_textview3)
    TextView tuyaTextview3;
    @BindView(R.id.tuya_tv_pm_25)
    TextView tuyaTvPm25;
    @BindView(R.id.tuya_textview5)
    TextView tuyaTextview5;

    /**
     * Device being shown. initData sets it, and matching update events replace it; updateViews
     * does nothing while it is null.
     */
    private LeTuyaPm25Bean pm25Device;

    /**
     * Loaded from R.array.tuya_pm25_state. updateViews reads indexes 0 to 4, so the array needs at
     * least five entries.
     */
    private String[] stateLabels;
    @BindView(R.id.tuya_tv_pm_1)
    TextView tuyaTvPm1;
    @BindView(R.id.tuya_tv_pm_10)
    TextView tuyaTvPm10;
    @BindView(R.id.tuya_cl_pm_bg)
    ConstraintLayout tuyaClPmBg;
    @BindView(R.id.tuya_tv_pm_temp)
    TextView tuyaTvPmTemp;
    @BindView(R.id.tuya_tv_pm_hum)
    TextView tuyaTvPmHum;
    @BindView(R.id.tuya_linearlayout)
    LinearLayout tuyaLinearlayout;

    /**
     * Stays null when initData finishes early, which is why onDestroy checks it.
     */
    private CountDownTimer refreshTimer;


    /**
     * Copies the readings into the views and picks a background and text colour from three PM2.5
     * bands and a label from five bands. For example, pm25 = 100 is above 75 and at most 150, so
     * it gets tuya_shape_pm_2_bg and blue text; it is also at most 115, so it gets stateLabels[2].
     */
    private void updateViews() {
        if(pm25Device != null){
            setTitle(pm25Device.getName());
            tuyaTvPm10.setText(pm25Device.getPm10() + "");
            tuyaTvPm1.setText(pm25Device.getPm1() + "");
            int pm25 = pm25Device.getPm25();
            tuyaTvPm25.setText(pm25 + "");
            // Colour bands are 75 or less, 76 to 150, and above 150; the label bands below split
            // the first two bands further at 35 and 115.
            if(pm25 <= 75){
                tuyaClPmBg.setBackgroundResource(R.drawable.tuya_shape_pm_bg);
                tuyaTvPmState.setTextColor(Color.GREEN);
            }else if(pm25 <= 150){
                tuyaClPmBg.setBackgroundResource(R.drawable.tuya_shape_pm_2_bg);
                tuyaTvPmState.setTextColor(Color.BLUE);
            }else{
                tuyaClPmBg.setBackgroundResource(R.drawable.tuya_shape_pm_3_bg);
                tuyaTvPmState.setTextColor(Color.RED);
            }
            String state;
            if(pm25 <= 35){
                state = stateLabels[0];
            }else if(pm25 <= 75){
                state = stateLabels[1];
            }else if(pm25 <= 115){
                state = stateLabels[2];
            }else if(pm25 <= 150){
                state = stateLabels[3];
            }else{
                state = stateLabels[4];
            }
            tuyaTvPmState.setText(state);
            tuyaTvPmTemp.setText(pm25Device.getTemp() + "");
            tuyaTvPmHum.setText(pm25Device.getHum() + "");
        }
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_pm25, null);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage messageEvent) {
        Logger2.debug("[eventLeDataNotify]" + messageEvent.getWhat());
        if (messageEvent.getWhat() == 2) {
            //change device ui
            if (messageEvent.getDataType().equals(DataType.Device)) {
                // Only an update whose target is a LeTuyaPm25Bean with the same devId replaces the
                // held device, so updates for other devices in the family are ignored.
                if(messageEvent.getTarget() != null
                        && messageEvent.getTarget() instanceof LeTuyaPm25Bean
                        && ((LeTuyaBaseDevice)messageEvent.getTarget()).getDeviceBean().getDevId().equals(pm25Device.getDeviceBean().getDevId())){
                    this.pm25Device = (LeTuyaPm25Bean) messageEvent.getTarget();
                    updateViews();
                }
            }
        }else if(messageEvent.getWhat() == 3){
            // 删除设备
            Object tuyaBaseDevice = messageEvent.getTarget();
            // Deletion matches any LeTuyaBaseDevice by devId, not just PM2.5 beans.
            if(tuyaBaseDevice instanceof LeTuyaBaseDevice
                    && ((LeTuyaBaseDevice) tuyaBaseDevice).getDeviceBean().getDevId().equals(pm25Device.getDeviceBean().getDevId())){
                finish();
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must name a device in the current family; a missing or non-PM2.5 device finishes the
        // activity before any timer or labels are set up.
        String deviceId = getIntent().getStringExtra("ID");
        LeDevice device = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if(device == null){
            finish();
            return;
        }
        if(device instanceof LeTuyaPm25Bean){
            pm25Device = (LeTuyaPm25Bean) device;
            setTitle(pm25Device.getName());
            setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TuyaPm25Activity.this, TuyaDeviceDetailActivity.class);
                    // Passes the device id on under the same "ID" key that this screen reads.
                    intent.putExtra("ID", (String) pm25Device.getDeviceId());
                    startActivity(intent);
                }
            });

            // Loaded before updateViews, because updateViews indexes this array.
            stateLabels = getResources().getStringArray(R.array.tuya_pm25_state);

            updateViews();
            // poll the device every 2 seconds until the activity is destroyed
            refreshTimer = new CountDownTimer(Integer.MAX_VALUE, 2000) {
                @Override
                public void onTick(long l) {
                    pm25Device.sendDps("118", "1");
                }

                @Override
                public void onFinish() {

                }
            }.start();

            // The offline hint comes after rendering and after the timer starts, so polling runs
            // whether or not the device is online.
            if(!pm25Device.getDeviceBean().getIsOnline()){
                showDeviceOfflineHintDialog(pm25Device);
            }

        }else{
            finish();
        }
    }



    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no more ticks send commands once the screen is
        // gone.
        if(refreshTimer != null){
            refreshTimer.cancel();
        }
        super.onDestroy();
    }
}
