/*
 * Wraps the listener-based IotCardBusiness requests in ITuyaDataCallback results. Each public
 * method sends one request, then passes a failure on as the response's error code and message and
 * a success on as the parsed result; it does neither when the callback is null. getValueAddedUrl
 * also turns the returned list of domain entries into a Uri that carries device, language and home
 * query parameters. The business object is created once per model and is released through
 * onDestroy.
 */
package com.tuya.smart.sim.model;

import android.content.Context;
import android.net.Uri;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sim.api.bean.IotCardInfoBean;
import com.tuya.smart.sim.api.bean.RealNameAuthBean;
import com.tuya.smart.sim.api.bean.ValueAddedUrlBean;
import com.tuya.smart.sim.business.IotCardBusiness;

import java.util.ArrayList;
import java.util.Locale;

public class IotCardModel extends BaseModel implements IIotCardModel {

    /**
     * Built in the constructor and reused by every request this model issues.
     */
    private final IotCardBusiness mBusiness;

    public IotCardModel(Context context) {
        super(context);
        mBusiness = new IotCardBusiness();
    }


    @Override
    public void fetchIotCardInfo(String iccid, ITuyaDataCallback<IotCardInfoBean> callback) {
        mBusiness.fetchIotCardInfo(iccid, new Business.ResultListener<IotCardInfoBean>() {
            @Override
            public void onFailure(BusinessResponse response, IotCardInfoBean result, String apiName) {
                if (null != callback){
                    callback.onError(response.getErrorCode(), response.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse response, IotCardInfoBean result, String apiName) {
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void getRealNameAuthData(String devId, ITuyaDataCallback<RealNameAuthBean> callback) {
        mBusiness.fetchRealNameAuthData(devId, new Business.ResultListener<RealNameAuthBean>() {
            @Override
            public void onFailure(BusinessResponse response, RealNameAuthBean result, String apiName) {
                if (null != callback) {
                    callback.onError(response.getErrorCode(), response.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse response, RealNameAuthBean result, String apiName) {
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void syncRealNameResult(String iccid, final ITuyaDataCallback<Boolean> callback) {
        mBusiness.syncRealNameState(iccid, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                if (null != callback) {
                    callback.onError(response.getErrorCode(), response.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void getValueAddedUrl(String uuid, long homeId, ITuyaDataCallback<Uri> callback) {
        // The request itself takes no arguments; uuid and homeId are used only to build the Uri
        // after the response arrives.
        mBusiness.getValueAddedUrl(new Business.ResultListener<ArrayList<ValueAddedUrlBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<ValueAddedUrlBean> result, String apiName) {
                if (null != callback) {
                    callback.onError(response.getErrorCode(), response.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<ValueAddedUrlBean> result, String apiName) {
                if (null != callback){
                    String originUrl = "";
                    // Every entry is scanned, so if several have the key "ipc" the last one wins.
                    // If none match, originUrl stays empty and the Uri is just the query string.
                    for (ValueAddedUrlBean bean : result){
                        if ("ipc".equals(bean.getKey())){
                            originUrl = "https://" + bean.getAppDomain();
                        }
                    }
                    // The same uuid fills both instanceId and deviceId.
                    String deviceId = uuid;
                    // For example, uuid "abc", default language "en" and homeId 42 give
                    // "?instanceId=abc&deviceId=abc&lang=en&homeId=42".
                    String suffix = "?" + "instanceId=" + deviceId + "&deviceId=" + deviceId + "&lang=" + Locale.getDefault().getLanguage() + "&homeId=" + homeId;
                    Uri uri = Uri.parse(originUrl + suffix);
                    // Success is reported even when no "ipc" domain was found.
                    callback.onSuccess(uri);
                }
            }
        });
    }

    /**
     * Passes teardown on to the business object. Call it once the model will issue no more
     * requests.
     */
    @Override
    public void onDestroy() {
        if (mBusiness != null){
            mBusiness.onDestroy();
        }
    }


}
