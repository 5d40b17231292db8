/*
 * Lists, shows and opens alarm timers for a device group. The constructor stores the group id,
 * builds a GroupAlarmModel and loads the list at once, showing a loading indicator until the
 * model's callback answers. Each timer handed to the add screen is wrapped by the parent class and
 * then tagged with this group id. The group model is released in onDestroy, after the parent's own
 * cleanup.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.panel.alarm.activity.GroupAddAlarmActivity;
import com.tuya.smart.panel.alarm.model.GroupAlarmModel;
import com.tuya.smart.panel.alarm.view.IAlarmListView;
import com.tuya.smart.sdk.api.IGetGroupAlarmCallback;
import com.tuya.smart.utils.ProgressUtil;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupAlarmPresenter extends AlarmPresenter implements IAlarmPresenter {

    private static final String TAG = "GroupAlarmPresenter";
    private GroupAlarmModel mGroupAlarmModel;
    private long mGroupId;

    /**
     * mGroupAlarmModel is assigned before refreshData runs, because refreshData calls into it
     * straight away and would throw a NullPointerException if the model were still null.
     */
    public GroupAlarmPresenter(Activity activity, IAlarmListView v, String devId, String taskName, long groupId,
                               List<AlarmDpBean> dps) {
        baseConstructor(activity, v, devId, taskName, dps);
        this.mGroupId = groupId;
        mGroupAlarmModel = new GroupAlarmModel();
        refreshData();
    }

    /**
     * Builds the wrapper the parent class would build, then adds mGroupId, so the add screen knows
     * which group the timer belongs to.
     */
    @NonNull
    @Override
    public AlarmTimerWrapperBean getAlarmTimerWrapperBean(AlarmTimerBean alarmTimerBean) {
        AlarmTimerWrapperBean wrapperBean = super.getAlarmTimerWrapperBean(alarmTimerBean);
        wrapperBean.setGroupId(mGroupId);
        return wrapperBean;
    }

    @Override
    public void gotoAddAlarmActivity(AlarmTimerBean alarmTimerBean) {
        // The wrapped timer travels under the "GWTIMER" key; GroupAddAlarmActivity is the screen
        // that receives it.
        Intent intent = new Intent(mActivity, GroupAddAlarmActivity.class);
        intent.putExtra("GWTIMER", getAlarmTimerWrapperBean(alarmTimerBean));
        ActivityUtils.startActivity(mActivity, intent, 0, false);
    }

    /**
     * Keeps the parent's model unchanged; the group list itself is fetched through
     * mGroupAlarmModel, not through this model.
     */
    @Override
    protected void initModel() {
        super.initModel();
    }

    /**
     * The parent is cleaned up first, then the group model; the null check covers an instance
     * whose model was never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mGroupAlarmModel) {
            mGroupAlarmModel.destory();
        }
    }

    /**
     * The indicator shown here is hidden in both callbacks, so it goes away whichever way the
     * request ends.
     */
    @Override
    public void refreshData() {
        ProgressUtil.showLoading(mActivity, R.string.loading);
        mGroupAlarmModel.getGroupAlarmList(mGroupId, new IGetGroupAlarmCallback() {
            @Override
            public void onSuccess(ArrayList<AlarmTimerBean> alarmTimerBeans) {
                ProgressUtil.hideLoading();
                // The view receives the list exactly as the model returned it, with no filtering
                // or sorting here.
                mView.update(alarmTimerBeans);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On error only the indicator is hidden; the view keeps whatever list it showed
                // before.
                ProgressUtil.hideLoading();
            }
        });
    }
}
