package com.tuya.smart.panel.alarm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.syteno.stencil.bean.AlarmDpBean;
import com.tuya.smart.alarm.R;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.panel.alarm.adapter.AlarmListAdapter;
import com.tuya.smart.panel.alarm.presenter.AlarmPresenter;
import com.tuya.smart.panel.alarm.presenter.BleAlarmPresenter;
import com.tuya.smart.panel.alarm.presenter.NewDpAlarmPresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.panel.alarm.view.IAlarmListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's timer list (route "alarm"; extras extra_gwid, extra_devid, extra_dp: the data points a
 * timer may set as a JSON list of AlarmDpBean, extra_task_name, extra_title_background_color): the
 * timers the cloud holds, each switched on or off, edited by a click, deleted by a long click; "add"
 * opens the timer setting screen.
 */
public class AlarmActivity extends AppCompatActivity implements IAlarmListView {
    private AlarmPresenter mPresenter;
    private AlarmListAdapter mAdapter;
    private TextView mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_alarm);
        mEmpty = findViewById(R.id.tv_alarm_empty);
        String dps = getIntent().getStringExtra("extra_dp");
        List<AlarmDpBean> dpList = TextUtils.isEmpty(dps) ? new ArrayList<>() : JSON.parseArray(dps, AlarmDpBean.class);
        String taskName = getIntent().getStringExtra("extra_task_name");
        mAdapter = new AlarmListAdapter(this, null);
        RecyclerView list = findViewById(R.id.rv_alarm);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        mPresenter = createPresenter(taskName == null ? "" : taskName, dpList);
        mAdapter.setListener(mPresenter);
        findViewById(R.id.btn_alarm_add).setOnClickListener(v -> mPresenter.gotoAddAlarmActivity());
    }

    /** The list's presenter (it loads the timers at once); the group's list takes the group's. */
    protected AlarmPresenter createPresenter(String taskName, List<AlarmDpBean> dpList) {
        // a BLE device keeps a task's timers itself (the panel's bleAlarm): its list syncs them with the device
        String devId = getIntent().getStringExtra("extra_devid");
        DeviceBean device = TextUtils.isEmpty(taskName) ? null : TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device != null && device.isBluetooth()) {
            return new BleAlarmPresenter(this, this, devId, taskName, 0, dpList);
        }
        // a group panel's data point timers (extra_group_id) are the group's
        if (getIntent().hasExtra("extra_group_id")) {
            return new NewDpAlarmPresenter(this, this, devId, taskName, getIntent().getLongExtra("extra_group_id", 0), dpList);
        }
        return new AlarmPresenter(this, this, getIntent().getStringExtra("extra_gwid"),
                getIntent().getStringExtra("extra_devid"), taskName, dpList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void update(List<AlarmTimerBean> list) {
        mAdapter.setData(list);
        mEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateListSwitchButton(AlarmTimerBean bean) {
        mAdapter.updateItem(bean);
    }

    @Override
    public void delete(AlarmTimerBean bean) {
        mAdapter.removeItem(bean);
        mEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getTitleColorSegment() {
        return getIntent().getIntExtra("extra_title_background_color", 0);
    }
}
