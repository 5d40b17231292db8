/*
 * Lists alarm timers for a device data point and opens the setting screen for one of them. Task
 * name, device id and group id are stored before the parent is set up, because initModel builds a
 * NewDpAlarmModle from those three fields and the parent's activity and handler. When a timer is
 * opened, its wrapper tagged with the group id, the host screen's repeat mode, the view's title
 * colour and, if set, the task name go into the intent.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmSettingActivity;
import com.tuya.smart.panel.alarm.model.NewDpAlarmModle;
import com.tuya.smart.panel.alarm.view.IAlarmListView;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.List;

public class NewDpAlarmPresenter extends AlarmPresenter implements IAlarmPresenter {

    private static final String TAG = "GroupAlarmPresenter";
    private long mGroupId;
    private String mTaskName = "";
    private String mDevId = "";
    private int mRepeatMode = 0;

    /**
     * The fields are assigned first so that they already hold the caller's values when the parent
     * setup and refreshData run.
     */
    public NewDpAlarmPresenter(Activity activity, IAlarmListView v, String devId, String taskName, long groupId,
                               List<AlarmDpBean> dps) {
        mTaskName = taskName;
        mDevId = devId;
        mGroupId = groupId;
        baseConstructor(activity, v, devId, devId, dps);
        refreshData();
    }

    /**
     * Leaves every field at its default and calls neither baseConstructor nor refreshData.
     */
    public NewDpAlarmPresenter() {
    }

    @NonNull
    @Override
    public AlarmTimerWrapperBean getAlarmTimerWrapperBean(AlarmTimerBean alarmTimerBean) {
        AlarmTimerWrapperBean wrapperBean = super.getAlarmTimerWrapperBean(alarmTimerBean);
        wrapperBean.setGroupId(mGroupId);
        return wrapperBean;
    }

    @Override
    public void gotoAddAlarmActivity(AlarmTimerBean alarmTimerBean) {
        // The repeat mode is read again from the host activity's intent on each call, so a changed
        // intent is picked up; 0 is used when the extra is missing.
        mRepeatMode = mActivity.getIntent().getIntExtra("extra_repeat_mode", 0);
        Intent intent = new Intent(mActivity, NewDpAlarmSettingActivity.class);
        intent.putExtra("GWTIMER", getAlarmTimerWrapperBean(alarmTimerBean));
        intent.putExtra("extra_repeat_mode", mRepeatMode);
        intent.putExtra("extra_title_background_color", mView.getTitleColorSegment());
        // The task name is only added when it is neither null nor empty, so the setting screen
        // gets no such extra otherwise.
        if (!TextUtils.isEmpty(mTaskName)) {
            intent.putExtra("extro_task_name", mTaskName);
        }
        ActivityUtils.startActivity(mActivity, intent, 0, false);
    }

    @Override
    protected void initModel() {
        // Replaces the parent's model with one tied to this task name, device and group.
        mModel = new NewDpAlarmModle(mActivity, mHandler, mTaskName, mDevId, mGroupId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
