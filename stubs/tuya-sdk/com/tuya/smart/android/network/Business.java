// Stand-in for the cloud SDK (not served): sends API calls to the in-memory cloud (LocalCloud) and converts its answers.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.LocalCloud;

import java.util.ArrayList;
import java.util.HashMap;

public class Business {
    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T data, String apiName);

        void onSuccess(BusinessResponse response, T data, String apiName);
    }

    private boolean cancelled;

    private static BusinessResponse call(TuyaApiParams params) {
        BusinessResponse response = new BusinessResponse();
        response.setApiName(params.getApiName());
        try {
            Object result = LocalCloud.get().api(params.getApiName(), params.getApiVersion(), params.getPostData(),
                    params.getGid(), params.isSessionRequire());
            response.setSuccess(true);
            response.setResult(result == null ? null : result instanceof String ? (String) result : JSON.toJSONString(result));
        } catch (LocalCloud.CloudException e) {
            response.setSuccess(false);
            response.setErrorCode(e.code);
            response.setErrorMsg(e.getMessage());
        }
        return response;
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(String result, Class<T> cls) {
        if (result == null || cls == null) return null;
        if (cls == String.class) return (T) result;
        return JSON.parseObject(result, cls);
    }

    private <T> void deliver(BusinessResponse response, T data, ResultListener<T> listener) {
        if (cancelled || listener == null) return;
        if (response.isSuccess()) listener.onSuccess(response, data, response.getApiName());
        else listener.onFailure(response, data, response.getApiName());
    }

    public <T> void asyncRequest(TuyaApiParams params, Class<T> cls, ResultListener<T> listener) {
        BusinessResponse response = call(params);
        deliver(response, response.isSuccess() ? convert(response.getResult(), cls) : null, listener);
    }

    /** The answer's field {@code key} (without a key: the whole answer), converted to {@code cls}. */
    @SuppressWarnings("unchecked")
    public <T> void asyncRequest(TuyaApiParams params, Class<T> cls, String key, ResultListener<T> listener) {
        if (key == null) {
            asyncRequest(params, cls, listener);
            return;
        }
        BusinessResponse response = call(params);
        T data = null;
        if (response.isSuccess() && response.getResult() != null) {
            Object value = JSON.parseObject(response.getResult()).get(key);
            data = value == null ? null : cls.isInstance(value) ? (T) value : convert(JSON.toJSONString(value), cls);
        }
        deliver(response, data, listener);
    }

    @SuppressWarnings("unchecked")
    public <T> void asyncRequest(TuyaApiParams params, ResultListener<T> listener) {
        BusinessResponse response = call(params);
        deliver(response, response.isSuccess() && response.getResult() != null ? (T) JSON.parse(response.getResult()) : null, listener);
    }

    public void asyncRequest(TuyaApiParams params) {
        call(params);
    }

    public void asyncRequestBoolean(TuyaApiParams params, ResultListener<Boolean> listener) {
        BusinessResponse response = call(params);
        deliver(response, response.isSuccess() ? Boolean.valueOf(!"false".equals(response.getResult())) : Boolean.FALSE, listener);
    }

    public <T> void asyncArrayList(TuyaApiParams params, Class<T> cls, ResultListener<ArrayList<T>> listener) {
        BusinessResponse response = call(params);
        ArrayList<T> list = null;
        if (response.isSuccess() && response.getResult() != null) list = new ArrayList<>(JSON.parseArray(response.getResult(), cls));
        deliver(response, list, listener);
    }

    @SuppressWarnings("unchecked")
    public <T> void asyncHashMap(TuyaApiParams params, Class<T> cls, ResultListener<? super HashMap<String, T>> listener) {
        BusinessResponse response = call(params);
        HashMap<String, T> map = null;
        if (response.isSuccess() && response.getResult() != null) {
            map = new HashMap<>();
            for (java.util.Map.Entry<String, Object> e : JSON.parseObject(response.getResult()).entrySet()) {
                map.put(e.getKey(), convert(JSON.toJSONString(e.getValue()), cls));
            }
        }
        deliver(response, map, listener);
    }

    public <T> BusinessResult<T> syncRequest(TuyaApiParams params, Class<T> cls) {
        BusinessResponse response = call(params);
        return new BusinessResult<>(response, response.isSuccess() ? convert(response.getResult(), cls) : null);
    }

    public void cancelAll() { cancelled = true; }

    public void onDestroy() { cancelAll(); }
    public boolean isCanceled() { return cancelled; }
}
