/*
 * Backs a screen that creates or edits an alarm timer for a device or group. It turns the timer's
 * saved data-point values into selected option indexes, collects the user's choices, and sends the
 * result through a model. The constructor restores those selections before the view receives the
 * data-point list, then picks the model by task name and sets the 12- or 24-hour mode. Option
 * screens are opened for result, and their answers are written back into the shared
 * AlarmTimerWrapperBean. saveData serializes that bean, shows a loading dialog and calls the
 * model, whose replies come back as handler messages that close the dialog and then either publish
 * the timer and finish the activity or show an error tip.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.alarm.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.crashcaught.report.api.TuyaCrashService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.alarm.activity.AlarmOptionActivity;
import com.tuya.smart.panel.alarm.model.AlarmSettingModel;
import com.tuya.smart.panel.alarm.model.DpAlarmSettingModel;
import com.tuya.smart.panel.alarm.model.IAlarmSettingModel;
import com.tuya.smart.panel.alarm.utils.StatServiceUtil;
import com.tuya.smart.panel.alarm.view.IAddAlarmView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.uispecs.component.AdaptiveItemView;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.CommonUtil;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.utils.ActivityUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAlarmPresenter extends BasePresenter {
    /**
     * Log types passed to StatServiceUtil.recordLog: LOG_REMARK when a non-empty remark is
     * confirmed, LOG_PUSH for codes 12 and 14 in handleMessage.
     */
    public static final int LOG_REMARK = 1;
    public static final int LOG_PUSH = 2;
    private static final String TAG = "AddAlarmPresenter";
    protected Activity mActivity;
    /**
     * Chosen in initModel; both model classes are given mHandler, and their replies are handled in
     * handleMessage.
     */
    protected IAlarmSettingModel mModel;
    /**
     * Created on first use by showLoadingDialog and then reused; handleMessage dismisses it, so
     * replies are expected only after addTimer or editTimer has shown it.
     */
    protected Dialog mLoadingDialog;
    /**
     * An empty task name selects AlarmSettingModel, and any other value selects
     * DpAlarmSettingModel.
     */
    protected String mTaskName = "";
    /**
     * Request codes for the repeat-day and on/off option screens; onActivityResult branches on
     * them.
     */
    public static final int CHOOSE_DAY_OK = 1001;
    public static final int CHOOSE_ON_OFF = 1002;
    private IAddAlarmView mAddAlarmView;
    /**
     * The timer being added or edited; time, loops, alias, push flag and selections are all
     * written into it, and saveData sends it.
     */
    private AlarmTimerWrapperBean mAlarmTimerWrapperBean;
    
    public AddAlarmPresenter(Activity mActivity, IAddAlarmView view, AlarmTimerWrapperBean timerWrapperBean, String taskName) {
        this.mActivity = mActivity;
        this.mAddAlarmView = view;
        this.mAlarmTimerWrapperBean = timerWrapperBean;
        // Must run before update so that the view receives the dp beans with their restored
        // selections.
        buildSelectItem();
        this.mAddAlarmView.update(mAlarmTimerWrapperBean.getAlarmDpBeanList());
        // Must be set before initModel, which reads it to choose the model.
        this.mTaskName = taskName;
        initModel();
        initTimeMode();
    }

    private void buildSelectItem() {
        // Mode 0 is the add path in saveData, so there is no saved value to restore and the dp
        // beans keep their own selections.
        if (mAlarmTimerWrapperBean.getMode() == 0) {
            return;
        }
        // For a single device the schema is looked up by device id; for a group it is replaced
        // below by the schema of the group's product.
        Map<String, SchemaBean> supportDps = TuyaHomeSdk.getDataInstance().getSchema(mAlarmTimerWrapperBean.getDevId());
        if (mAlarmTimerWrapperBean.getGroupId() != 0) {
            String pid = null;
            if(TuyaHomeSdk.getDataInstance().getGroupBean(mAlarmTimerWrapperBean.getGroupId()) != null){
                pid = TuyaHomeSdk.getDataInstance().getGroupBean(mAlarmTimerWrapperBean.getGroupId()).getProductId();
            }
            // When the group has no product id, the product of its first member device is used; a
            // missing or empty group leaves every selection unchanged.
            if(TextUtils.isEmpty(pid)){
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mAlarmTimerWrapperBean.getGroupId());
                if(groupBean != null && groupBean.getDeviceBeans().size() != 0){
                    pid = ((DeviceBean) groupBean.getDeviceBeans().get(0)).getProductBean().getId();
                } else {
                    return;
                }
            }

            ProductBean.SchemaInfo schemaInfo = TuyaHomeSdk.getDataInstance().getProductBean(pid).getSchemaInfo();
            if (null == schemaInfo) {
                return;
            }
            supportDps = schemaInfo.getSchemaMap();
        }
        if (null == supportDps) {
            return;
        }
        // The saved value is a JSON object keyed by dp id, for example {"1":true,"2":"auto"}; each
        // entry updates the dp beans with the same id.
        String value = mAlarmTimerWrapperBean.getAlarmTimerBean().getValue();
        Map<String, Object> valueMap = JSON.parseObject(value, new TypeReference<Map<String, Object>>(){});
        for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
            String applyKey = entry.getKey();
            SchemaBean schemaBean = supportDps.get(applyKey);
            Object outCached = entry.getValue();
            for (AlarmDpBean alarmDpBean : mAlarmTimerWrapperBean.getAlarmDpBeanList()) {
                if (!alarmDpBean.getDpId().equals(applyKey)) {
                    continue;
                }
                List<Object> rangeKeys = alarmDpBean.getRangeKeys();
                List<String> rangeValues = alarmDpBean.getRangeValues();
                // For bool, the saved value is cast to boolean and compared with each non-null
                // range key; with keys [true, false] and a saved false, the selection becomes
                // index 1. A failed cast is logged and reported through stat rather than thrown.
                if ("bool".equals(schemaBean.getSchemaType())) {
                    try {
                        boolean caseCached = (boolean)outCached;
                        for (int i=0; i<rangeKeys.size(); i++) {
                            Boolean rangeBooleanKey = (Boolean) rangeKeys.get(i);
                            if (rangeBooleanKey == null) {
                                continue;
                            }
                            if (rangeBooleanKey.booleanValue() == caseCached) {
                                alarmDpBean.setRealSelected(i);
                            }
                        }
                    } catch (Exception e) {
                        String crashCaught = e.getMessage() + "\ndevId:" + mAlarmTimerWrapperBean.getDevId()
                                + " groupID:" + mAlarmTimerWrapperBean.getGroupId()
                                + "valueMap:" + mAlarmTimerWrapperBean.getAlarmTimerBean().getValue();
                        L.e(TAG,"parse schema error:" + crashCaught);
                        stat(crashCaught);
                    }
                } else if ("enum".equals(schemaBean.getSchemaType())
                           || "string".equals(schemaBean.getSchemaType())){
                    try {
                        for (int i=0; i<rangeKeys.size(); i++) {
                            Object vlaueObject = rangeKeys.get(i);
                            if (outCached instanceof String) {
                                if (outCached.equals(vlaueObject)) {
                                    alarmDpBean.setRealSelected(i);
                                }
                            } else if (outCached instanceof Boolean && vlaueObject instanceof Boolean) {
                                if (((Boolean) outCached).equals((Boolean)vlaueObject)) {
                                    alarmDpBean.setRealSelected(i);
                                }
                            } else if (outCached.equals((String) vlaueObject)) {
                                alarmDpBean.setRealSelected(i);
                            }
                        }
                    } catch (Exception e) {
                        String crashCaught = e.getMessage() + "\ndevId:" + mAlarmTimerWrapperBean.getDevId()
                                + " groupID:" + mAlarmTimerWrapperBean.getGroupId()
                                + "valueMap:" + mAlarmTimerWrapperBean.getAlarmTimerBean().getValue();
                        L.e(TAG,"parse schema error:" + crashCaught);
                        stat(crashCaught);
                    }
                } else if ("value".equals(schemaBean.getSchemaType())) {
                    int caseCached = Integer.parseInt(outCached.toString());
                    for (int i=0; i<rangeKeys.size(); i++) {
                        if (rangeKeys.get(i) == null) {
                            continue;
                        }
                        if (Integer.parseInt(rangeKeys.get(i).toString()) == caseCached) {
                            alarmDpBean.setRealSelected(i);
                        }
                    }
                }
            }
        }
    }

    private void initTimeMode() {
        if (CommonUtil.isTimeMode12Hour(mActivity)) {
            mAddAlarmView.updateTimeMode(IAddAlarmView.TIME_MODE.MODE_12);
        } else {
            mAddAlarmView.updateTimeMode(IAddAlarmView.TIME_MODE.MODE_24);
        }
    }

    /**
     * Reuses a single dialog across saves instead of creating a new one each time.
     */
    private void showLoadingDialog() {
        if (null == mLoadingDialog) {
            mLoadingDialog = ProgressUtils.showLoadingDialog(mActivity);
        } else {
            mLoadingDialog.show();
        }
    }

    /**
     * Sends the text under the key "crash" through the crash service found via MicroContext;
     * nothing is sent if no such service is registered.
     */
    private void stat(String crash) {
        TuyaCrashService tuyaCrashService = (TuyaCrashService) MicroContext.getServiceManager()
                .findServiceByInterface(TuyaCrashService.class.getName());
        if (tuyaCrashService != null) {
            HashMap<String, Object> statData = new HashMap<>();
            statData.put("crash", crash);
            tuyaCrashService.reportJavaCrash(TuyaSdk.getApplication().getApplicationContext(), statData);
        }
    }

    /**
     * The dialog stays up until handleMessage receives the model's reply.
     */
    protected void addTimer(AlarmTimerWrapperBean timerBean) {
        showLoadingDialog();
        mModel.addTimer(timerBean);
    }

    protected void editTimer(AlarmTimerWrapperBean timer) {
        showLoadingDialog();
        mModel.editTimer(timer);
    }


    /**
     * Holds the subscription from getIsSupportNotification so the first value or an error can
     * dispose it; each new call overwrites it.
     */
    private Disposable mDisposable;

    /**
     * Asks the model whether notifications are supported for the task and passes the first answer
     * to the view; on error the view is not told.
     */
    public void getIsSupportNotification(String taskName) {
        if (null != mModel) {
            mModel.getIsSupportNotifition(taskName).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mDisposable = d;
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // Only the first value is used; disposing here stops any further emissions.
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                        mDisposable = null;
                    }

                    mAddAlarmView.onGetIsSupportNotifition(aBoolean);
                }

                @Override
                public void onError(Throwable e) {
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                        mDisposable = null;
                    }

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Turns a null or empty alias into "" so callers can show it directly.
     */
    public String getRemark() {
        String remark = mAlarmTimerWrapperBean.getAlarmTimerBean().getAliasName();
        return TextUtils.isEmpty(remark) ? "" : remark;

    }

    public boolean getSwitchStatus() {
        return mAlarmTimerWrapperBean.getAlarmTimerBean().isIsAppPush();

    }

    /**
     * 跳转开关选择列表界面
     * @param rangeValues
     * @param chooseDay
     */
    public void gotoRepeatActivity(ArrayList<String> rangeValues, String chooseDay) {
        // The choice comes back to onActivityResult under CHOOSE_ON_OFF as an index into
        // rangeValues.
        Intent intent = new Intent(mActivity, AlarmOptionActivity.class);
        intent.putExtra("extra_choose_day_mode", chooseDay);
        intent.putExtra("mode", "mode_on_off");
        intent.putStringArrayListExtra("extra_range_value", rangeValues);
        intent.putExtra("extra_title_background_color", mAddAlarmView.getTitleSegmentColor());
        ActivityUtils.startActivityForResult(mActivity, intent, CHOOSE_ON_OFF, 0, false);
    }

    /**
     * 跳转重复选择列表界面
     * @param repeateString
     */
    public void gotoRepeateActivity(String repeateString) {
        // The chosen days come back to onActivityResult under CHOOSE_DAY_OK as the
        // extra_choose_day string.
        Intent intent = new Intent(mActivity, AlarmOptionActivity.class);
        intent.putExtra("extra_choose_day_mode", repeateString);
        intent.putExtra("mode", "mode_choose_day");
        intent.putExtra("extra_title_background_color", mAddAlarmView.getTitleSegmentColor());
        ActivityUtils.startActivityForResult(mActivity, intent, CHOOSE_DAY_OK, 0, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 12/14 and 16/17 both carry the saved AlarmTimerBean and end by publishing it and
        // closing the screen; only 12/14 also log it with LOG_PUSH. Codes 13/15 carry a Result
        // whose error code and message are shown as a tip. Any other code goes to the base class.
        switch (msg.what) {
            case 12:
            case 14:
                mLoadingDialog.dismiss();
                notifyAlarmList((AlarmTimerBean) msg.obj);
                StatServiceUtil.recordLog(msg.obj, LOG_PUSH);
                break;

            case 13:
            case 15:
                mLoadingDialog.dismiss();
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity, result.getErrorCode(), result.getError());
                break;

            case 16:
            case 17:
                mLoadingDialog.dismiss();
                notifyAlarmList((AlarmTimerBean) msg.obj);
                break;

            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * Called from the constructor after mTaskName has been set.
     */
    protected void initModel() {
        if (TextUtils.isEmpty(mTaskName)) {
            mModel = new AlarmSettingModel(mActivity, mHandler);
        } else {
            mModel = new DpAlarmSettingModel(mActivity, mHandler, mTaskName);
        }
    }

    /**
     * Every success code in handleMessage ends here, so a successful save always closes the
     * setting screen after the event is sent.
     */
    protected void notifyAlarmList(AlarmTimerBean timerBean) {
        L.d(TAG, "notifyAlarmList");
        // 修改数据刷新列表，并关闭当前设置页面
        EventSender.addTimer(timerBean);
        mActivity.finish();

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled option screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_DAY_OK) {
                String days = data.getStringExtra("extra_choose_day");
                mAlarmTimerWrapperBean.getAlarmTimerBean().setLoops(days);
                mAddAlarmView.setRepeatShowTime(days);
            } else if (requestCode == CHOOSE_ON_OFF) {
                // goBack in AlarmOnOffPresenter sets only EXTRA_ON_OFF, so for that result the
                // location defaults to 0 and the first dp bean is updated. If the second row was
                // tapped, extraIsChecked is 1, realSelected becomes 1 and the subtitle shows
                // rangeValues[1].
                int extraIsChecked = data.getIntExtra(AlarmOnOffPresenter.EXTRA_ON_OFF, 0);
                int extraLocation = data.getIntExtra(AlarmOnOffPresenter.EXTRA_ON_LOCATION, 0);
                AlarmDpBean alarmDpBean = mAlarmTimerWrapperBean.getAlarmDpBeanList().get(extraLocation);
                alarmDpBean.setRealSelected(extraIsChecked);
                AdaptiveItemView view = mActivity.findViewById(R.id.tv_dpName);
                view.setSubtitle(alarmDpBean.getRangeValues().get(extraIsChecked));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel != null) {
            ((BaseModel) mModel).onDestroy();
        }
    }

    /**
     * The time is stored as the hour and minute, each passed through CommonUtil.formatTimer,
     * joined by a colon.
     */
    public void saveData() {
        mAlarmTimerWrapperBean.getAlarmTimerBean().setTime(CommonUtil.formatTimer(mAddAlarmView.getHour()) + ":" +
        CommonUtil.formatTimer(mAddAlarmView.getMinute()));

        // The value is rebuilt from scratch, mapping each dp id to the key at its selected index;
        // dp "1" with keys [true, false] and selection 0 gives {"1":true}.
        HashMap<String, Object> valueMap = new HashMap<>();
        for (AlarmDpBean alarmDpBean : mAlarmTimerWrapperBean.getAlarmDpBeanList()) {
            List<Object> valueKeys = alarmDpBean.getRangeKeys();
            //拿到真实的value，选中的index对应
            valueMap.put(alarmDpBean.getDpId(), valueKeys.get(alarmDpBean.getRealSelected()));
        }
        String value = JSON.toJSONString(valueMap);
        mAlarmTimerWrapperBean.getAlarmTimerBean().setValue(value);
        // Mode 0 adds and mode 1 edits; any other mode sends nothing and shows no dialog.
        if (mAlarmTimerWrapperBean.getMode() == 0) {
            addTimer(mAlarmTimerWrapperBean);
        } else if (mAlarmTimerWrapperBean.getMode() == 1) {
            editTimer(mAlarmTimerWrapperBean);
        }
    }
    
    /**
     * Only the bean is changed; the flag is sent with the next saveData.
     */
    public void setSwitchStatus(boolean isChecked) {
        mAlarmTimerWrapperBean.getAlarmTimerBean().setIsAppPush(isChecked);

    }

    /**
     * Opens an input dialog prefilled with the current alias; confirming updates both the row
     * subtitle and the bean.
     */
    public void showSetRemarkDialog(final AdaptiveItemView textView) {
        FamilyDialogUtils.SaveListener nameSaveListener = new FamilyDialogUtils.SaveListener() {

            @Override
            public boolean onConfirm(String content) {
                // An empty entry clears the alias and is not logged; only non-empty remarks are
                // recorded.
                if (TextUtils.isEmpty(content)) {
                    textView.setSubtitle("");
                    mAlarmTimerWrapperBean.getAlarmTimerBean().setAliasName("");
                } else {
                    textView.setSubtitle(content);
                    mAlarmTimerWrapperBean.getAlarmTimerBean().setAliasName(content);
                    StatServiceUtil.recordLog(content, LOG_REMARK);
                }
                return true;
            }

            @Override
            public void onCancel() {

            }
        };

        String remark = TextUtils.isEmpty(mAlarmTimerWrapperBean.getAlarmTimerBean().getAliasName()) ? "" : mAlarmTimerWrapperBean.getAlarmTimerBean().getAliasName();
        FamilyDialogUtils.showInputDialog(mActivity, mActivity.getResources().getString(R.string.ty_share_edit_alias), "", "", remark, nameSaveListener);
    }
}
