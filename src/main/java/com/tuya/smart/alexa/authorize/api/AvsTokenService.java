/*
 * Declares an abstract service for authorization tied to a device id. It covers exchanging a code
 * for auth info, looking that info up, signing out, and opening a page whose redirect is reported
 * back. Results arrive through the two single-method callback interfaces, and StateType tells the
 * caller whether authorization succeeded.
 */
package com.tuya.smart.alexa.authorize.api;

import android.content.Context;

import com.tuya.smart.alexa.authorize.api.bean.AuthorizeCallBackModel;
import com.tuya.smart.alexa.authorize.api.bean.TokenResponse;
import com.tuya.smart.api.service.MicroService;

public abstract class AvsTokenService extends MicroService {


    public abstract void setAuthInfoWidthCode(String code, String state, String clientId, String redirectUrl, String devId, AuthorizationCallBack callBack);

    public abstract void getAuthInfoWithDevId(String devId, AuthorizationCallBack callBack);

    public abstract void signOut(String devId);

    public abstract void getAuthInfoCode(Context context, String url, RedirectCallBack callBack);

    public abstract void finishWebView();

    public interface AuthorizationCallBack {
        void run(StateType state, TokenResponse token);
    }

    public interface RedirectCallBack {
        void run(AuthorizeCallBackModel model);
    }

    /**
     * Each constant carries a fixed int code exposed by getType: Authorized 0, NotAuthorized 1,
     * Error 2.
     */
    public enum StateType {
        TYAVSAuthStateAuthorized(0),

        TYAVSAuthStateNotAuthorized(1),

        TYAVSAuthStateError(2);

        int type;

        StateType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

}
