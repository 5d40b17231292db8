/*
 * Drives the screen that adds or edits one do-not-disturb rule. It launches the day-picker and
 * device-picker screens for a result and passes their answers to the view. Save and edit requests
 * go to NodisturbModel, whose answers come back through mHandler into handleMessage.
 */
package com.tuya.smart.message.base.presenter.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.message.base.activity.nodisturb.NoDisturbTimerOptionActivity;
import com.tuya.smart.message.base.activity.nodisturb.NodisturbDeviceActivity;
import com.tuya.smart.message.base.model.nodisturb.INoDisturbModel;
import com.tuya.smart.message.base.model.nodisturb.NodisturbModel;
import com.tuya.smart.message.base.view.INoDisturbSettingView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.Set;

public class NoDisturbSettingPresenter extends BasePresenter{


    public static final int CHOOSE_DAY_OK = 1001;
    public static final int SELECTED_DEVICE_OK = 1002;

    public static final String EXTRA_TYPE_EFFECTIVE_PERIOD = "extra_type_effective_period";
    public static final String EXTRA_ITEM_VALUE = "extra_choose_day_mode";

    public static final String EXTRA_SELECTED_DEVICE = "extra_choose_day_mode";

    private INoDisturbSettingView mView;

    private Context context;

    private INoDisturbModel model;

    public NoDisturbSettingPresenter(Context context, INoDisturbSettingView mView){
        this.context = context;
        this.mView = mView;
        // The model posts its results to this presenter's mHandler, so they arrive in
        // handleMessage.
        model = new NodisturbModel(context, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what){
            // Either success code tells the view that the rule was saved.
            case 301:
            case 601:
                mView.saveAlarmSuccess();
                break;
            case 302:
            case 602:
                // Hides the loading state before showing the network error tip built from the
                // Result's code and message.
                mView.showLoading(false);
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(context, result.errorCode, result.error);
                break;
        }
        return super.handleMessage(msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed picker screens are ignored, and data is read only when the result is
        // OK.
        if(resultCode == Activity.RESULT_OK){
            String value = null;
            switch (requestCode){
                case CHOOSE_DAY_OK:
                    value = data.getStringExtra("extra_choose_day");
                    mView.setRepeateTime(value);
                    break;
                case SELECTED_DEVICE_OK:

                    // Reads the set under the key that NodisturbDevicePresenter.onBackPressed
                    // writes it with.
                    Set<String> devIds = (Set<String>) data.getSerializableExtra(NodisturbDevicePresenter.EXTRA_SELECTEC_DEVICE);
                    mView.setSelectedDevice(devIds);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void gotoSetRepeatPeriod(String repeate){
        Intent intent = new Intent(context, NoDisturbTimerOptionActivity.class);

        intent.putExtra(EXTRA_ITEM_VALUE, repeate);

        // context must be an Activity because it is cast here to start the picker for a result.
        ActivityUtils.startActivityForResult((Activity) context, intent, CHOOSE_DAY_OK, 0, false);
    }

    public void gotoSelectDevice(String[] devIds){
        Intent intent = new Intent(context, NodisturbDeviceActivity.class);
        intent.putExtra(EXTRA_SELECTED_DEVICE, devIds);
        ActivityUtils.startActivityForResult((Activity)context, intent, SELECTED_DEVICE_OK, 0, false);
    }

    public void saveNodisturbAlarm(String startTime, String endTime, String repeate, String devIds){
        // Start and end are joined with "-". For example, "22:00" and "07:00" become
        // "22:00-07:00". The last argument is always empty.
        model.noDisturbAddAlarm(startTime + "-" + endTime, devIds, repeate, "");
    }

    public void editNodisturbAlarm(long id, String startTime, String endTime, String repeate, String devIds){
        // Uses the same time format as saving. The id chooses which existing rule the model
        // changes.
        model.editNodisturbAlarm(id, startTime + "-" + endTime, devIds, repeate, "");
    }
}
