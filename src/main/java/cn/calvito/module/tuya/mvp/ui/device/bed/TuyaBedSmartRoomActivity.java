/*
 * Shows the smart-room screen for one bed, resolved from the "ID" extra in the current family's
 * device map. It subscribes to the same data-center events as the bed control screen: a matching
 * what == 2 update replaces bedDevice and calls refreshState, and a matching what == 3 message
 * closes the screen. The mode-setting text opens SyteNoBedModeSettingActivity with the same id.
 * Views are bound by ButterKnife right after super.onCreate.
 */
package cn.calvito.module.tuya.mvp.ui.device.bed;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeSyteNoBedBean;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;

import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one smart bed, chosen by the "ID" extra; it closes itself when that extra does not
 * resolve to an LeSyteNoBedBean in the current family.
 */
public class TuyaBedSmartRoomActivity extends TuyaNoMvpActivity {

    /**
     * These six cards and the four pair text views are bound, but this class attaches no listeners
     * to them.
     */
    @BindView(R.id.cv_bed_mode_1)
    CardView cvBedMode1;
    @BindView(R.id.cv_bed_mode_2)
    CardView cvBedMode2;
    @BindView(R.id.cv_bed_mode_3)
    CardView cvBedMode3;
    @BindView(R.id.cv_bed_mode_4)
    CardView cvBedMode4;
    @BindView(R.id.cv_bed_mode_5)
    CardView cvBedMode5;
    @BindView(R.id.cv_bed_mode_6)
    CardView cvBedMode6;
    @BindView(R.id.tv_bed_pair_bedroom_light)
    TextView tvBedPairBedroomLight;
    @BindView(R.id.tv_bed_pair_read_light)
    TextView tvBedPairReadLight;
    @BindView(R.id.tv_bed_pair_wc_switch)
    TextView tvBedPairWcSwitch;
    @BindView(R.id.tv_bed_pair_curtain)
    TextView tvBedPairCurtain;
    @BindView(R.id.tv_bed_mode_setting)
    TextView tvBedModeSetting;
    /**
     * This is null until initData resolves it, then replaced by matching update events.
     */
    private LeSyteNoBedBean bedDevice;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage leDataCenterNotifyMessage) {
        Logger2.debug("[eventLeDataNotify]" + leDataCenterNotifyMessage.getWhat());
        // Updates match on DataType.Device, the LeSyteNoBedBean type and an equal dev id.
        if (leDataCenterNotifyMessage.getWhat() == 2) {
            if (leDataCenterNotifyMessage.getDataType().equals(DataType.Device)
                    && leDataCenterNotifyMessage.getTarget() != null) {
                if (leDataCenterNotifyMessage.getTarget() instanceof LeSyteNoBedBean &&
                        ((LeTuyaBaseDevice) leDataCenterNotifyMessage.getTarget()).getDeviceBean().getDevId().equals(bedDevice.getDeviceBean().getDevId())) {
                    bedDevice = (LeSyteNoBedBean) leDataCenterNotifyMessage.getTarget();
                    refreshState();
                }
            }
        } else if (leDataCenterNotifyMessage.getWhat() == 3) {
            Object object = leDataCenterNotifyMessage.getTarget();
            if (object instanceof LeTuyaBaseDevice && ((LeTuyaBaseDevice) object).getDeviceBean().getDevId().equals(((LeTuyaBaseDevice) bedDevice).getDeviceBean().getDevId())) {
                finish();
            }
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_smart_bed_control_room, null);
    }

    @Override
    public Integer getStatusColor() {
        return this.getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This uses the same "ID" extra key that SyteNoBedActivity uses when it starts other
        // screens.
        String deviceId = getIntent().getStringExtra("ID");
        // getCurrentFamily() is used without a null check here, unlike in SyteNoBedActivity.
        LeDevice leDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if (leDevice == null) {
            finish();
            return;
        }
        if (!(leDevice instanceof LeSyteNoBedBean)) {
            finish();
            return;
        }
        bedDevice = (LeSyteNoBedBean) leDevice;
        // refreshState runs before the offline hint, and again after each matching update event.
        refreshState();
        if (!bedDevice.getDeviceBean().getIsOnline()) {
            showDeviceOfflineHintDialog(bedDevice);
        }
        // The id is passed on as a String cast of getDeviceId().
        this.tvBedModeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TuyaBedSmartRoomActivity.this, SyteNoBedModeSettingActivity.class);
                intent.putExtra("ID", (String) bedDevice.getDeviceId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    private void refreshState() {
    }

    @Override
    public String getTopBarTitle() {
        // This fixed title is returned as the top-bar title, unlike SyteNoBedActivity, which
        // returns an empty one.
        return "智能卧室";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }
}
