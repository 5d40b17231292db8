/*
 * Shows which of six linked modes a bed device is in and keeps that display in step with device
 * data. initData reads the device id from the "ID" extra and looks it up in the current family's
 * device map. It closes the screen unless it finds a LeSyteNoBedBean; otherwise it stores the
 * device, paints the mode rows and warns if the device is offline. EventBus messages arrive on the
 * main thread and are matched to the stored device by devId: code 2 swaps in the newer device
 * object and repaints, and code 3 closes the screen.
 */
package cn.calvito.module.tuya.mvp.ui.device.bed;

import logging.core.Logger2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class SyteNoBedModeSettingActivity extends TuyaNoMvpActivity {

    /**
     * Set by initData and replaced by each matching update event; the event handler compares every
     * incoming device id against it.
     */
    private LeSyteNoBedBean bedDevice;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage msg) {
        Logger2.debug("[eventLeDataNotify]" + msg.getWhat());
        // Codes other than 2 and 3 are only logged.
        if (msg.getWhat() == 2) {
            if (msg.getDataType().equals(DataType.Device) && msg.getTarget() != null && msg.getTarget() instanceof LeSyteNoBedBean) {
                // Matched by devId rather than by reference, since the message carries its own
                // device object.
                if (((LeTuyaBaseDevice) msg.getTarget()).getDeviceBean().getDevId().equals(bedDevice.getDeviceBean().getDevId())) {
                    bedDevice = (LeSyteNoBedBean) msg.getTarget();
                    refreshUi();
                }
            }
        } else if (msg.getWhat() == 3) {
            Object targetDevice = msg.getTarget();
            // Unlike the update branch, any LeTuyaBaseDevice subtype counts here, and the data
            // type is not checked.
            if (targetDevice instanceof LeTuyaBaseDevice) {
                if (((LeTuyaBaseDevice) targetDevice).getDeviceBean().getDevId().equals(bedDevice.getDeviceBean().getDevId())) {
                    finish();
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_smart_bed_mode_setting, null);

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
    public String getTopBarTitle() {
        return "联动模式设置";
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("ID");
        LeDevice deviceB = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(id);
        if (deviceB != null) {
            if (deviceB instanceof LeSyteNoBedBean) {
                bedDevice = (LeSyteNoBedBean) deviceB;
                refreshUi();
                // Runs after refreshUi, so the rows are already painted when the offline dialog
                // appears.
                if (!bedDevice.getDeviceBean().getIsOnline()) {
                    showDeviceOfflineHintDialog(bedDevice);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void refreshUi() {
        // The six modes of the bed's screen, as it loads them on data point 117; the bed's current one is marked.
        Object current = bedDevice.getDeviceBean().getDps().get("117");
        String[] modes = {"tv_tl", "read_tl", "music_tl", "zg_tl", "flat_tl", "custom_tl"};
        int[] rows = {R.id.tv_bed_mode_tv, R.id.tv_bed_mode_read, R.id.tv_bed_mode_music, R.id.tv_bed_mode_zero_g,
                R.id.tv_bed_mode_flat, R.id.tv_bed_mode_custom};
        // modes and rows are parallel, so index i pairs a data point value with its row. If data
        // point 117 is "read_tl", only index 1, tv_bed_mode_read, is selected; if 117 is absent,
        // current is null and no row is selected.
        for (int i = 0; i < rows.length; i++) {
            TextView row = findViewById(rows[i]);
            row.setSelected(modes[i].equals(current));
            // Reads back the state just set, so each refresh also resets the colour of rows that
            // are no longer selected.
            row.setTextColor(getResources().getColor(row.isSelected() ? R.color.tuya_bed_main_color : R.color.public_theme_item_text));
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


}
