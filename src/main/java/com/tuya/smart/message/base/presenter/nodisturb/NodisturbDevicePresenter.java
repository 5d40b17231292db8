/*
 * Backs the device-picker screen. It asks NodisturbModel for the device list, passes the list to
 * the view when the model posts code 201, and hands the chosen device ids back to the calling
 * screen as an OK result.
 */
package com.tuya.smart.message.base.presenter.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.message.base.model.nodisturb.INoDisturbModel;
import com.tuya.smart.message.base.model.nodisturb.NodisturbModel;
import com.tuya.smart.message.base.view.INodisturbDeviceView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public class NodisturbDevicePresenter extends BasePresenter{

    public static final String EXTRA_SELECTEC_DEVICE = "extra_selected_device";
    private INodisturbDeviceView view;
    private INoDisturbModel model;
    private Context context;

    public NodisturbDevicePresenter(Context context, INodisturbDeviceView view){
        this.context = context;
        this.view = view;
        model = new NodisturbModel(context, mHandler);
    }

    public void getNoDisturbDeviceList(){
        model.getNoDisturbDeviceList();
    }

    public void onBackPressed(Set<String> devIds){
        Intent intent = new Intent();
        // The set is cast to Serializable, so its runtime class must be serializable, for example
        // HashSet. NoDisturbSettingPresenter reads it back under the same key.
        intent.putExtra(EXTRA_SELECTEC_DEVICE, (Serializable) devIds);
        ((Activity)context).setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what){
            case 201:
                Result result = (Result) msg.obj;

                // The list from the Result is passed on as a raw ArrayList.
                view.refreshDeviceList((ArrayList) result.getObj());
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards onDestroy so a missing model causes no crash while the base presenter is torn
        // down.
        if(model != null){
            model.onDestroy();
        }
    }
}
