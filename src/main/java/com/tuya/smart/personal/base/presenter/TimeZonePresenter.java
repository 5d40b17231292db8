/*
 * Presents the time-zone picker. View calls go to a TimeZoneModel built with the base handler, and
 * the model's messages come back through handleMessage, where codes 1 and 3 show the carried
 * error, 2 reloads the list into the view and 4 reports the saved zone.
 */
package com.tuya.smart.personal.base.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.personal.base.model.ITimeZoneInter;
import com.tuya.smart.personal.base.model.TimeZoneModel;

public class TimeZonePresenter extends BasePresenter {

    private ITimeZoneInter.ITimeZoneModel iModel;
    private ITimeZoneInter.ITimeZoneView iView;
    private Context mContext;


    public TimeZonePresenter(Context context, ITimeZoneInter.ITimeZoneView view) {
        this.mContext = context;
        this.iView = view;
        iModel = new TimeZoneModel(context, mHandler);
    }

    /**
     * After the switch, every message is still handed to the base class.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case 1:
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
                break;
            case 2:
                iView.updateItemList(iModel.getTimeZoneList());
                break;
            case 3:
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
                break;
            case 4:
                iView.updateTimeZoneSuccess(iModel.getTimezone());
                break;

            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void requestTimeZone() {
        iModel.requestTimeZoneData();
    }

    /**
     * No result is returned here; the outcome reaches the view only through handleMessage.
     */
    public void updateTimeZone(String s) {
        iModel.updateTimeZone(s);
    }
}
