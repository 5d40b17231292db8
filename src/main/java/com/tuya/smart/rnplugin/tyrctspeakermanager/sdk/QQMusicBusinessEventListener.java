/*
 * Receives proxy data from the TVS web view, parses it into a CPAuthResultBean and routes it by
 * action type: 1 is an authorization result and 2 is an unbind. A result code of "0" counts as
 * success. Subclasses supply the two abstract callbacks that receive the outcome. On a successful
 * unbind it also logs out of LoginProxy and then removes the cloud binding through QQMusicBusiness
 * before reporting. Exceptions in these paths are printed and dropped, so in those cases no
 * callback fires.
 */
package com.tuya.smart.rnplugin.tyrctspeakermanager.sdk;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.ai.tvs.LoginProxy;
import com.tencent.ai.tvs.env.ELoginPlatform;
import com.tencent.ai.tvs.web.TVSWebController;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.rnplugin.tyrctspeakermanager.sdk.bean.CPAuthResultBean;

import org.json.JSONObject;

public abstract class QQMusicBusinessEventListener implements TVSWebController.BusinessEventListener {
    private void handleCpAuthResult(CPAuthResultBean cpAuthResultBean) {
        try {
            // A missing bean or missing data is only logged, and neither callback runs.
            if (cpAuthResultBean != null && cpAuthResultBean.getData() != null) {
                L.d("QQMusicBusinessEventListener", "handleCpAuthResult  code:" + cpAuthResultBean.getData().getCode() + "   errmsg:" + cpAuthResultBean.getData().getErrMsg());
                // Any code other than "0", including null, is reported as a failure along with the
                // same bean.
                if (TextUtils.equals("0", cpAuthResultBean.getData().getCode())) {
                    cpAuthResultCall(true, cpAuthResultBean);
                } else {
                    cpAuthResultCall(false, cpAuthResultBean);
                }
            } else {
                L.d("QQMusicBusinessEventListener", "handleCpAuthResult  data error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleCpUnbindUserDevice(CPAuthResultBean cpAuthResultBean) {
        try {
            if (cpAuthResultBean != null && cpAuthResultBean.getData() != null) {
                // Only code "0" goes on to the logout and the cloud unbind. Any other code
                // produces no callback at all.
                if (TextUtils.equals("0", cpAuthResultBean.getData().getCode())) {
                    L.d("QQMusicBusinessEventListener", "handleCpUnbindUserDevice qq music unbind success");
                    // The local logout happens before the cloud request, so it stays in effect
                    // even if that request fails.
                    LoginProxy.getInstance().logout();
                    L.d("QQMusicBusinessEventListener", "handleCpUnbindUserDevice qq logout");
                    QQMusicBusiness qqMusic = new QQMusicBusiness();
                    // The subclass learns the unbind outcome from this cloud call, not from the
                    // TVS result code.
                    qqMusic.unbindQQ(new Business.ResultListener<Boolean>() {

                        public void onFailure(BusinessResponse response, Boolean result, String err) {
                            L.d("QQMusicBusinessEventListener", "handleCpUnbindUserDevice unbindQQ business fail");
                            cpUnbindResultCall(false, cpAuthResultBean);
                        }

                        public void onSuccess(BusinessResponse bizResponse, Boolean result, String api) {
                            L.d("QQMusicBusinessEventListener", "handleCpUnbindUserDevice unbindQQ business success");
                            cpUnbindResultCall(true, cpAuthResultBean);
                        }
                    });
                }
            } else {
                L.d("QQMusicBusinessEventListener", "handleCpUnbindUserDevice  data error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void requireCloseWebView() {
    }

    public void onLoginResult(ELoginPlatform loginPlatform, int result) {
        // Login and token-refresh results are only logged here.
        L.d("QQMusicBusinessEventListener", "onLoginResult: platform = " + loginPlatform + ", errorCode = " + result);
    }

    public void onTokenRefreshResult(ELoginPlatform loginPlatform, int errorCode) {
        L.d("QQMusicBusinessEventListener", "onTokenRefreshResult: platform = " + loginPlatform + ", errorCode = " + errorCode);
    }

    public void onPickFile(Intent intent) {
    }

    public void onReceiveProxyData(JSONObject jSONObject) {
        try {
            if (jSONObject != null) {
                jSONObject.toString();
                CPAuthResultBean cpAuthResultBean = JSON.parseObject(jSONObject.toString(), CPAuthResultBean.class);
                // Action types other than 1 and 2 fall through and are ignored.
                switch (cpAuthResultBean.getActionType()) {
                    case 1:
                        handleCpAuthResult(cpAuthResultBean);
                        return;
                    case 2:
                        handleCpUnbindUserDevice(cpAuthResultBean);
                        return;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for action type 1: with true when the code is "0", and with false for any other code.
     */
    protected abstract void cpAuthResultCall(boolean isSuccess, CPAuthResultBean cpAuthResultBean);

    /**
     * Called only after an unbind code of "0", with the outcome of the cloud unbind request.
     */
    protected abstract void cpUnbindResultCall(boolean isSuccess, CPAuthResultBean cpAuthResultBean);
}
