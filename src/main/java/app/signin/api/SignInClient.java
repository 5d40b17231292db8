package app.signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * SignInClient 接口定义了用于 Google 登录的客户端功能。
 */
public interface SignInClient extends Api.Client {

    void startSignIn();

    void disconnectClient();

    /**
     * 设置账户访问器。
     *
     * @param accountAccessor 账户访问器对象。
     * @param shouldRetry 附带的布尔标志。
     */
    void setAccountAccessor(IAccountAccessor accountAccessor, boolean shouldRetry);

    /**
     * 设置登录回调。
     *
     * @param signInCallback 登录回调对象。
     */
    void setSignInCallbacks(com.google.android.gms.signin.internal.SignInCallbacks signInCallback);
}
