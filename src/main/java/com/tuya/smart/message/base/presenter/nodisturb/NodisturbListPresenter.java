/*
 * Backs the screen that lists do-not-disturb rules. It reads and toggles the overall
 * do-not-disturb status, loads and removes rules, and opens NoDisturbSettingActivity to add or
 * edit a rule. Model answers arrive through mHandler: 401 carries the rule list, 101 the status as
 * a Boolean, and 501 only triggers a reload. A returning setting screen with an OK result also
 * reloads the list.
 */
package com.tuya.smart.message.base.presenter.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.message.base.activity.nodisturb.NoDisturbSettingActivity;
import com.tuya.smart.message.base.model.nodisturb.INoDisturbModel;
import com.tuya.smart.message.base.model.nodisturb.NodisturbModel;
import com.tuya.smart.message.base.view.INoDisturbView;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;

public class NodisturbListPresenter extends BasePresenter {

    private INoDisturbView mView;
    private Context mContext;
    private INoDisturbModel mModel;

    public static final int ADD_NODISTURB_OK = 1001;
    public static final int EDIT_NODISTURB_OK = 1002;

    public static final String EXTRA_DEVICE_ALARM_NODISTURB = "extra_device_alarm_nodisturb";
    public static final String EXTRA_DEVICE_ALARM_NODISTURB_EDIT = "extra_device_alarm_nodisturb_edit";

    public NodisturbListPresenter(Context context, INoDisturbView view) {
        mContext = context;
        mView = view;
        initModel(context, mHandler);
    }

    private void initModel(Context context, SafeHandler handler) {
        mModel = new NodisturbModel(context, handler);
    }


    public void getNoDisturbStatus() {
        if (mModel != null) {
            mModel.getNoDisturbStatus();
        }
    }

    /**
     * 开启关闭免打扰
     */
    public void changeNoDisturbStatus(boolean isOpen) {
        if (mModel != null) {
            mModel.nodisturbSetting(isOpen);
        }

    }

    public void refreshList() {
        mModel.getNodisturbList();
    }

    public void removeNodisturb(long ruleId) {
        mModel.removeNodisturb(ruleId);
    }

    public void gotoEditSetting(Context mContext, boolean edit, DeviceAlarmNotDisturbVO deviceAlarmNotDisturbVO) {
        // Stores whether the rule covers all devices before the setting screen opens. A null rule,
        // as when adding, or one with isAllDevIds false, stores false.
        if(deviceAlarmNotDisturbVO != null && deviceAlarmNotDisturbVO.isAllDevIds()){
            PreferencesUtil.set("nodisturb_select_all", true);
        }else {
            PreferencesUtil.set("nodisturb_select_all", false);
        }
        Intent intent = new Intent(mContext, NoDisturbSettingActivity.class);
        intent.putExtra(EXTRA_DEVICE_ALARM_NODISTURB, deviceAlarmNotDisturbVO);
        intent.putExtra(EXTRA_DEVICE_ALARM_NODISTURB_EDIT, edit);
        // Always uses EDIT_NODISTURB_OK as the request code, and onActivityResult treats it the
        // same as ADD_NODISTURB_OK.
        ActivityUtils.startActivityForResult((Activity) mContext, intent, EDIT_NODISTURB_OK, 3, false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case EDIT_NODISTURB_OK:
                case ADD_NODISTURB_OK:
                    // Reloads from the model, so the new list arrives later as message 401.
                    refreshList();
                    break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case 401:
                result = (Result) msg.obj;
                ArrayList<DeviceAlarmNotDisturbVO> list = (ArrayList<DeviceAlarmNotDisturbVO>) result.getObj();
                mView.refreshNoDisturbList(list);
                break;
            case 101:
                result = (Result) msg.obj;
                // Unboxes the Result payload, so it must be a non-null Boolean.
                boolean showData = (boolean) result.getObj();
                mView.changeNoDisturbStatus(showData);
                break;
            case 501:
                refreshList();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mModel is set in the constructor, so it is present here.
        mModel.onDestroy();
    }


}
