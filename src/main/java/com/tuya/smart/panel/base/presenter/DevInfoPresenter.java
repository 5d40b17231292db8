/*
 * Loads and shows device information. getData reads the device id from the hosting activity's
 * intent and asks DevInfoModel to load it, and the model is given this presenter's handler.
 * handleMessage handles Result messages: what 1 shows a network error tip and what 2 passes a list
 * to the view. clipDevInfo copies text to the system clipboard, and onDestroy also destroys the
 * model.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.base.model.DevInfoModel;
import com.tuya.smart.panel.base.model.IDevInfoModel;
import com.tuya.smart.panel.base.view.IDevInfoView;

import java.util.ArrayList;

/**
 * Presenter dev information
 */
public class DevInfoPresenter extends BasePresenter {
    private final IDevInfoView mView;
    private IDevInfoModel mModel;
    private Context mContext;

    public DevInfoPresenter(Context context, IDevInfoView view) {
        mContext = context;
        mView = view;
        // The model receives this presenter's mHandler, whose messages arrive in handleMessage
        // below.
        mModel = new DevInfoModel(mContext, mHandler);
    }

    /**
     * copy dev information to the clipboard
     * @param text information
     */
    public void clipDevInfo(String text) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Tuya" is only the clip's label; the text itself is copied unchanged.
        ClipData mClipData = ClipData.newPlainText("Tuya", text);
        cm.setPrimaryClip(mClipData);
    }

    public void getData() {
        // Requires the context to be an Activity; any other context throws ClassCastException
        // here.
        Intent intent = ((Activity)mContext).getIntent();
        String devId = intent.getStringExtra("intent_devid");
        // A missing or empty "intent_devid" extra skips loading, so the view keeps whatever it
        // already shows.
        if (!TextUtils.isEmpty(devId)) {
            mModel.getData(devId);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // What 1 carries a failed Result, and its error code and message drive the shared
                // error tip.
                NetworkErrorHandler.showErrorTip(mContext, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                break;

            case 2:
                // What 2 carries a Result whose object is the list for the view; an object of any
                // other type fails this cast.
                mView.updateData((ArrayList) ((Result) msg.obj).getObj());
                break;

            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model's own cleanup runs after the base presenter's.
        mModel.onDestroy();
    }
}
