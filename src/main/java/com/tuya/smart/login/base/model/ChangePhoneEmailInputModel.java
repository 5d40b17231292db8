/*
 * Checks or sets the current user's password through a two-step server exchange. The first step
 * requests a token and public-key material for the user's uid. The second step sends the
 * password's MD5 Base64 digest, RSA-encrypted with that key when possible, together with the
 * token. checkPassword and checkPasswordLogoff run the same steps and end in
 * LoginBusiness.checkPassword, while setPassword ends in setPasswordForThirdUser. Every outcome
 * goes to the caller's IResultCallback, not to the handler.
 */
package com.tuya.smart.login.base.model;

import android.content.Context;

import com.tuya.sdk.user.bean.TokenBean;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.RSAUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.sdk.api.IResultCallback;

public class ChangePhoneEmailInputModel extends BaseModel {


    public ChangePhoneEmailInputModel(Context context) {
        super(context);
    }

    /**
     * Only the constructor that takes a SafeHandler creates this object. With the Context-only
     * constructor it stays null, and the request methods return without ever calling the callback.
     */
    private LoginBusiness loginBusiness;

    public ChangePhoneEmailInputModel(Context context, SafeHandler handler) {
        super(context, handler);
        loginBusiness = new LoginBusiness();
    }

    /**
     * Returns the SDK's current user. The request methods read its uid directly, so they expect a
     * signed-in user.
     */
    public User getUserInfo() {
        return TuyaHomeSdk.getUserInstance().getUser();
    }

    /**
     * Step one fetches a token for the uid; step two verifies the password against it. The
     * callback gets onSuccess only when the server returns true; a failure at either step arrives
     * as onError with the response's code and message.
     */
    public void checkPassword(final String passwd, final IResultCallback callback) {
        String uid = getUserInfo().getUid();
        if (loginBusiness != null) {
            loginBusiness.checkPasswordCreateToken(uid, new Business.ResultListener<TokenBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                    if (callback != null) {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                    // The plain digest is kept as the fallback value in case the RSA step below
                    // throws.
                    String encrypedPwd = MD5Util.md5AsBase64(passwd);
                    boolean enCry = false;
                    try {
                        // The key is built from the token's public key and exponent joined by a
                        // newline. It is then used for the encryption on the next line, so the
                        // order of these two calls matters.
                        RSAUtil.generateRSAPublicKey("", tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                        encrypedPwd = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", encrypedPwd);
                        // enCry becomes true only if both key generation and encryption succeed.
                        // It is passed to checkPassword together with the value, so the flag
                        // always matches the form actually sent.
                        enCry = true;
                    } catch (Exception exception) {
                        // A failure here is only printed. The request still goes out, carrying the
                        // unencrypted digest with enCry false.
                        exception.printStackTrace();
                    }

                    // The token from the first response must come with the password, so this call
                    // can only happen inside that success listener.
                    loginBusiness.checkPassword(encrypedPwd, tokenBean.getToken(), enCry, new Business.ResultListener<Boolean>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                            if (callback != null) {
                                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                            }
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                            if (callback != null) {
                                // A successful response carrying false is reported through onError
                                // with that response's code and message, so the caller sees a
                                // rejected password as an error.
                                if (aBoolean) {
                                    callback.onSuccess();
                                } else {
                                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                                }
                            }
                        }
                    });
                }
            });

        }

    }

    /**
     * Runs the same token-then-verify sequence and the same calls as checkPassword, with identical
     * callback behaviour.
     */
    public void checkPasswordLogoff(final String passwd, final IResultCallback callback) {
        String uid = getUserInfo().getUid();
        if (loginBusiness != null) {
            loginBusiness.checkPasswordCreateToken(uid, new Business.ResultListener<TokenBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                    if (callback != null) {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                    String encrypedPwd = MD5Util.md5AsBase64(passwd);
                    boolean enCry = false;
                    try {
                        RSAUtil.generateRSAPublicKey("", tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                        encrypedPwd = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", encrypedPwd);
                        enCry = true;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    loginBusiness.checkPassword(encrypedPwd, tokenBean.getToken(), enCry, new Business.ResultListener<Boolean>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                            if (callback != null) {
                                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                            }
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                            if (callback != null) {
                                if (aBoolean) {
                                    callback.onSuccess();
                                } else {
                                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Sets a password for the current user, using the same token and encryption steps, and ends
     * with setPasswordForThirdUser.
     */
    public void setPassword(final String passwd, final IResultCallback callback) {
        // Declared final because the inner listener captures it and passes it again to
        // setPasswordForThirdUser.
        final String uid = getUserInfo().getUid();
        if (loginBusiness != null) {
            loginBusiness.checkPasswordCreateToken(uid, new Business.ResultListener<TokenBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                    if (callback != null) {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                    String encrypedPwd = MD5Util.md5AsBase64(passwd);
                    boolean enCry = false;
                    try {
                        RSAUtil.generateRSAPublicKey("", tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                        encrypedPwd = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", encrypedPwd);
                        enCry = true;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // Sends the uid, the encrypted or fallback digest, the token and the
                    // encryption flag. A true result maps to onSuccess, and false to onError.
                    loginBusiness.setPasswordForThirdUser(uid, encrypedPwd, tokenBean.getToken(), enCry, new Business.ResultListener<Boolean>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                            if (callback != null) {
                                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                            }
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                            if (callback != null) {
                                if (aBoolean) {
                                    callback.onSuccess();
                                } else {
                                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Releases loginBusiness if one was created.
     */
    @Override
    public void onDestroy() {
        if (loginBusiness != null) {
            loginBusiness.onDestroy();
        }
    }
}
