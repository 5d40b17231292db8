/*
 * Turns a chosen gateway into a device activation. config asks the relation kit for a token. With
 * a non-empty token it opens the activator screen in WN mode for the gateway bean, finishes the
 * current activity and broadcasts an event that closes the gateway scan page. Errors and empty
 * tokens appear as toasts. The context is cast to Activity, so it must be one.
 */
package com.tuya.smart.activator.ui.body.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.activator.ui.body.ui.activity.DeviceActivatorActivity;
import com.tuya.smart.activator.ui.body.ui.contract.view.IGatewayConfigView;
import com.tuya.smart.activator.ui.kit.eventbus.sender.TuyaConfigEventSender;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GatewayListPresenter extends BasePresenter {

    private Context mContext;

    public GatewayListPresenter(Context context, IGatewayConfigView view) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("JavaChineseString")
    public void config(HgwBean bean) {
        TyActivatorRelationKit.INSTANCE.getRelation().getTokenByRelation(new IDataCallBack<String>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(mContext, errorMsg);
            }

            @Override
            public void onSuccess(String token) {
                // An empty or null token stops here with a toast, and no activation screen opens.
                if (!TextUtils.isEmpty(token)) {
                    DeviceActivatorActivity.Companion.actionStart((Activity) mContext, "", "", token,
                            "", "", "",
                            bean, ConfigModeEnum.WN);
                    ((Activity) mContext).finish();
                    // The close event names the scan-gateway page so that it is dismissed once
                    // activation has started.
                    List<String> closeList = new ArrayList<>();
                    closeList.add("activity_scan_gateway");
                    TuyaConfigEventSender.sentCloseOtherPageEvent(closeList);
                } else {
                    ToastUtil.showToast(mContext, "token is empty.");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
