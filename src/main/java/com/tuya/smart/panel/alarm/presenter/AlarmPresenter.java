/*
 * Drives the alarm timer list screen: the constructor stores the activity, view and ids, registers
 * on the SDK event bus, copies each data-point bean's selected flag into its real-selected flag,
 * picks a model and asks it to refresh. The model answers through Handler messages in
 * handleMessage, which closes the loading toast and either updates the view or shows an error tip.
 * Modify and delete requests show the toast first, and their successes are also sent out through
 * EventSender. Any received AlarmTimerEvent triggers another refresh, and onDestroy unregisters
 * from the bus and destroys the model.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tuya.smart.alarm.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.alarm.activity.AlarmSettingActivity;
import com.tuya.smart.panel.alarm.adapter.AlarmListAdapter;
import com.tuya.smart.panel.alarm.model.AlarmModel;
import com.tuya.smart.panel.alarm.model.DpAlarmModel;
import com.tuya.smart.panel.alarm.model.IAlarmModel;
import com.tuya.smart.panel.alarm.view.IAlarmListView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.widget.loading.TYLoadingToastController;
import com.tuya.smart.widget.loading.api.ITYLoadingToastController;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.event.AlarmTimerEvent;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.type.AlarmTimerEventModel;
import com.syteno.stencil.utils.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AlarmPresenter extends BasePresenter implements AlarmTimerEvent, AlarmListAdapter.OnModifyTimerListener, IAlarmPresenter {


    private static final String TAG = "AlarmPresenter";

    protected Activity mActivity;

    protected IAlarmListView mView;

    protected IAlarmModel mModel;

    protected String mGwId;

    private String mDevId;
    /**
     * Empty by default, which makes initModel choose AlarmModel; a non-empty name selects
     * DpAlarmModel and is also forwarded to the settings screen.
     */
    private String mTaskName = "";
    /**
     * Read from the hosting intent in initData; 1 forces loops to "0000000", 2 forces "1111111",
     * and any other value leaves the timer's loops as they are.
     */
    private int mRepeatMode = 0;

    private ITYLoadingToastController mLoadingDialog;

    protected AlarmPresenter() {
    }

    /**
     * 此方法中已经执行了refreshData()方法。所以执行完此构造函数之后不用再执行refreshData()方法。
     */
    public AlarmPresenter(Activity activity, IAlarmListView view, String gwId, String devId, String taskName, List<AlarmDpBean> alarmDpBeanList) {
        // Must be set before baseConstructor, because initModel inside it reads mTaskName to
        // choose the model.
        this.mTaskName = taskName;
        baseConstructor(activity, view, gwId, devId, alarmDpBeanList);
        refreshData();
    }

    private String getNowTime() {
        // 24-hour pattern with Locale.US so the digits are ASCII; 9:05 pm formats as "21:05".
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
        Date date = new Date();
        return df.format(date);
    }

    private List<AlarmDpBean> mAlarmDpBeanList;

    private void initData() {
        // The list passed to the constructor must not be null, since the loop below iterates it
        // directly.
        mRepeatMode = mActivity.getIntent().getIntExtra("extra_repeat_mode", 0);

        for (AlarmDpBean alarmDpBean : mAlarmDpBeanList) {
            alarmDpBean.setRealSelected(alarmDpBean.getSelected());
        }
    }

    /**
     * 子类应该重写此方法，而不是完整的构造函数。
     * 完整的构造函数{@link #AlarmPresenter(Activity, IAlarmListView, String, String, String, List)}
     */
    protected void baseConstructor(Activity activity, IAlarmListView view, String gwId, String devId, List<AlarmDpBean> list) {
        this.mActivity = activity;
        this.mView = view;
        this.mAlarmDpBeanList = list;
        this.mGwId = gwId;
        this.mDevId = devId;
        // Paired with the unregister in onDestroy; onEvent only fires while registered.
        TuyaSdk.getEventBus().register(this);
        initData();
        // Runs last because the models are built from mActivity, mHandler and mDevId, which are
        // assigned above.
        initModel();
    }

    @Override
    public void refreshData() {
        mModel.refreshData(mGwId);
    }

    protected void initModel() {
        // A null or empty task name both select the plain AlarmModel.
        if (TextUtils.isEmpty(mTaskName))
            mModel = new AlarmModel(mActivity, mHandler, mDevId);
        else
            mModel = new DpAlarmModel(mActivity, mHandler, mTaskName, mDevId);
    }

    @Override
    public void modifyTimer(final AlarmTimerBean alarmTimerBean, int status) {
        // The toast is closed in handleMessage when the model reports back with 95 or 96.
        showLoadingDialog();
        mModel.modifyTimer(alarmTimerBean, status);
    }

    /**
     * 删除当前定时选项
     */
    @Override
    public void deleteTimer(AlarmTimerBean alarmTimerBean) {
        showLoadingDialog();
        mModel.deleteTimer(alarmTimerBean);
    }

    @Override
    public void gotoAddAlarmActivity() {
        gotoAddAlarmActivity(null);
    }

    public void gotoAddAlarmActivity(AlarmTimerBean alarmTimerBean) {
        Intent intent = new Intent(mActivity, AlarmSettingActivity.class);
        // A null bean is wrapped as a new timer (mode 0); a non-null bean is wrapped for editing
        // (mode 1).
        intent.putExtra("GWTIMER", getAlarmTimerWrapperBean(alarmTimerBean));
        intent.putExtra("extra_repeat_mode", mRepeatMode);
        intent.putExtra("extra_title_background_color", mView.getTitleColorSegment());
        if (!TextUtils.isEmpty(mTaskName))
            intent.putExtra("extro_task_name", mTaskName);
        // Starts the settings screen with request code 3.
        ActivityUtils.startActivity(mActivity, intent, 3, false);
    }

    @NonNull
    public AlarmTimerWrapperBean getAlarmTimerWrapperBean(AlarmTimerBean alarmTimerBean) {
        AlarmTimerWrapperBean alarmTimerWrapperBean = new AlarmTimerWrapperBean();
        // A new timer is prefilled with the current "HH:mm" time and the device's default
        // time-zone id.
        if (alarmTimerBean == null) {
            alarmTimerWrapperBean.setMode(0);
            alarmTimerBean = new AlarmTimerBean();
            alarmTimerBean.setTime(getNowTime());
            alarmTimerBean.setTimezoneId(TimeZone.getDefault().getID());
            alarmTimerWrapperBean.setAlarmTimerBean(alarmTimerBean);
        } else {
            alarmTimerWrapperBean.setMode(1);
            alarmTimerWrapperBean.setAlarmTimerBean(alarmTimerBean);
        }
        // The given bean is changed in place: editing an existing timer with repeat mode 2
        // overwrites its loops with "1111111" before the screen opens.
        switch (mRepeatMode) {
            case 1: {
                AlarmTimerBean timerBean = alarmTimerWrapperBean.getAlarmTimerBean();
                timerBean.setLoops("0000000");
                break;
            }
            case 2: {
                AlarmTimerBean timerBean = alarmTimerWrapperBean.getAlarmTimerBean();
                timerBean.setLoops("1111111");
                break;
            }
            default:
                break;
        }
        alarmTimerWrapperBean.setGwId(mGwId);
        alarmTimerWrapperBean.setDevId(mDevId);
        alarmTimerWrapperBean.setAlarmDpBeanList(mAlarmDpBeanList);
        return alarmTimerWrapperBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        // The cast assumes the model also extends BaseModel; a model that does not would throw
        // ClassCastException here.
        if (mModel != null) {
            ((BaseModel) mModel).onDestroy();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Success of a modify: the changed timer is broadcast and the list's switch is updated
            // to match it.
            case 95: {
                dismissLoadingDialog();
                AlarmTimerBean alarmTimerBean = (AlarmTimerBean) msg.obj;
                EventSender.modifyTimer(alarmTimerBean);
                mView.updateListSwitchButton(alarmTimerBean);
                break;
            }
            // Success of a delete: the timer is broadcast and removed from the list.
            case 97: {
                dismissLoadingDialog();
                AlarmTimerBean alarmTimerBean = (AlarmTimerBean) msg.obj;
                EventSender.deleteTimer(alarmTimerBean);
                mView.delete(alarmTimerBean);
                break;
            }
            // Failure carrying only a Result: its code and message are shown and the list is left
            // unchanged.
            case 98: {
                dismissLoadingDialog();
                NetworkErrorHandler.showErrorTip(mActivity, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                break;
            }
            // Failure of a modify: the Result's obj holds the timer, so after the error tip the
            // switch is redrawn from that bean.
            case 96: {
                dismissLoadingDialog();
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                AlarmTimerBean alarmTimerBean = (AlarmTimerBean) result.obj;
                mView.updateListSwitchButton(alarmTimerBean);
                break;
            }
            // Refresh result: timers come from the "key_refresh_data" bundle entry; a missing
            // entry yields an empty list, so the view is cleared.
            case 99: {
                L.d(TAG, "getAlarmTimerList onSuccess");
                Bundle bundle = msg.getData();
                ArrayList<AlarmTimerBean> list = new ArrayList<>();
                ArrayList<Parcelable> objectArray = bundle.getParcelableArrayList("key_refresh_data");
                if (objectArray != null) {
                    for (Parcelable parcelable : objectArray) {
                        list.add((AlarmTimerBean) parcelable);
                    }
                }
                mView.update(list);
                break;
            }
        }
        return super.handleMessage(msg);
    }

    /**
     * 同步数据
     */
    @Override
    public void syncData() {
    }

    @Override
    public void onEvent(AlarmTimerEventModel alarmTimerEventModel) {
        L.d(TAG, "onEvent");
        // Any alarm timer event reloads the list for mGwId.
        refreshData();
    }

    /**
     * Each call closes a dialog shown earlier before it replaces the stored controller.
     */
    protected void showLoadingDialog() {
        dismissLoadingDialog();
        mLoadingDialog = TYLoadingToastController.newBuilder();
        mLoadingDialog.show(mActivity);
    }

    /**
     * Same as the no-argument form, but the toast shows the string resource as its tip.
     */
    protected void showLoadingDialog(int resId) {
        dismissLoadingDialog();
        mLoadingDialog = TYLoadingToastController.newBuilder().setTips(mActivity.getString(resId));
        mLoadingDialog.show(mActivity);
    }

    protected void dismissLoadingDialog() {
        // Needed because nothing is shown before the first request; dismiss leaves the field set,
        // so later calls dismiss the same controller again.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onAlarmLongClick(final AlarmTimerBean alarmTimerBean) {

        // Deletion happens only on confirm; cancelling the dialog does nothing.
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.operation_delete), null, new FamilyDialogUtils.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                deleteTimer(alarmTimerBean);

            }
        });

    }
}
