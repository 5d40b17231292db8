/*
 * Sends alarm timers for a device group to GroupAlarmModel by overriding the parent's add and edit
 * steps. Each call uses the wrapper's group id and timer bean, and its callback hides the
 * ProgressUtil loading indicator. On success the parent's alarm list is notified with the same
 * bean, and on error the network error tip is shown.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;

import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.alarm.model.GroupAlarmModel;
import com.tuya.smart.panel.alarm.view.IAddAlarmView;
import com.tuya.smart.sdk.api.ICreateGroupAlarmCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.utils.ProgressUtil;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;

public class GroupAddAlarmPresenter extends AddAlarmPresenter {
    private final static String TAG = "GroupAddAlarmPresenter";
    private GroupAlarmModel mGroupAlarmModel;


    public GroupAddAlarmPresenter(Activity activity, IAddAlarmView view, AlarmTimerWrapperBean timerBean, String taskName) {
        super(activity, view, timerBean, taskName);
        mGroupAlarmModel = new GroupAlarmModel();
    }

    @Override
    protected void addTimer(final AlarmTimerWrapperBean alarmTimerWrapperBean) {
        // The new alarm id given to onSuccess is not stored; the list is notified with the bean as
        // sent.
        mGroupAlarmModel.addGroupAlarm(alarmTimerWrapperBean.getGroupId(), alarmTimerWrapperBean.getAlarmTimerBean(),
                new ICreateGroupAlarmCallback() {
                    @Override
                    public void onSuccess(int id) {
                        ProgressUtil.hideLoading();
                        notifyAlarmList(alarmTimerWrapperBean.getAlarmTimerBean());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ProgressUtil.hideLoading();
                        NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMessage);
                    }
                });
    }

    @Override
    protected void editTimer(final AlarmTimerWrapperBean alarmTimerWrapperBean) {
        // Same flow as addTimer, but updates an existing group alarm, and its success callback
        // carries no id.
        mGroupAlarmModel.updateGroupAlarm(alarmTimerWrapperBean.getGroupId(), alarmTimerWrapperBean.getAlarmTimerBean(),
                new IResultStatusCallback() {
                    @Override
                    public void onSuccess() {
                        ProgressUtil.hideLoading();
                        notifyAlarmList(alarmTimerWrapperBean.getAlarmTimerBean());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ProgressUtil.hideLoading();
                        NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMessage);
                    }

                });
    }


}
