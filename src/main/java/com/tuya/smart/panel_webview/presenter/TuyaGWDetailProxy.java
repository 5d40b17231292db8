/*
 * Bridges calls from a hybrid device-panel web page to native device control, panel chrome,
 * routing and network requests. The host passes the web view, the presenter, the gateway and
 * device ids, a device handle and a virtual-device flag through initialize, and every handler
 * reads these fields, so initialize must run before execute. execute maps each action name to a
 * handler. Each handler parses its JSON params with fastjson, calls the device, presenter, router
 * or business layer, and answers the page through the CallBackContext. Data-point commands share a
 * lazily created ShakeAndVoiceHolder that onDestroy releases.
 */
package com.tuya.smart.panel_webview.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.panel.base.utils.PanelUtils;
import com.tuya.smart.panel_webview.utils.AlertPickDialog;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.ShakeAndVoiceHolder;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import com.syteno.stencil.app.Wgine;
import com.syteno.stencil.bean.AlertPickBean;
import com.syteno.stencil.bean.GWDetailMenuBean;
import com.syteno.stencil.bean.location.LocationBean;
import com.syteno.stencil.business.StencilHomeBusiness;
import com.syteno.stencil.component.webview.BrowserHybridWebView;
import com.syteno.stencil.component.webview.jsbridge.ApiPlugin;
import com.syteno.stencil.component.webview.jsbridge.CallBackContext;
import com.syteno.stencil.component.webview.jsbridge.Result;
import com.syteno.stencil.component.webview.webview.TuyaWebView;
import com.syteno.stencil.global.model.SyteNoTasteDevice;
import com.syteno.stencil.location.LocationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TuyaGWDetailProxy extends ApiPlugin {
    private static final String TAG = "TuyaGWDetailProxy";

    private BrowserHybridWebView mWebView;
    private SmartDevicePresenter mSmartDevicePresenter;
    private String mGwId;
    private String mDevId;
    /**
     * Chooses the virtual-device path in getDevInfo; stays false unless objs[5] says otherwise.
     */
    private boolean mIsTasteDevice = false;
    /**
     * Device handle for publishing data points, querying a data point and reading or saving
     * properties; set only from objs[4].
     */
    private ITuyaDevice mDevice;
    /**
     * Null until the first data-point command, when playShakeAndVoice creates it.
     */
    private ShakeAndVoiceHolder mShakeAndVoiceHolder;

    //震动
    private static final int OPTION_SHAKE = 1;
    //声音
    private static final int OPTION_VOICE = 2;
    //震动和声音
    private static final int OPTION_VOICE_SHAKE = 3;

    /**
     * objs must hold, in this order: the web view, the presenter, the gateway id, the device id,
     * the device handle and a Boolean flag. A different order fails on the casts. A null flag
     * fails on unboxing.
     */
    @Override
    public void initialize(Context context, TuyaWebView webView, Object[] objs) {
        mContext = context;
        if (objs != null) {
            mWebView = (BrowserHybridWebView) objs[0];
            mSmartDevicePresenter = (SmartDevicePresenter) objs[1];
            mGwId = (String) objs[2];
            mDevId = (String) objs[3];
            mDevice = (ITuyaDevice) objs[4];
            mIsTasteDevice = (Boolean) objs[5];
        }
        // Pushes the device properties to the page as soon as the plugin starts, before the page
        // asks for them, using a callback bound to the web view.
        CallBackContext callBack = new CallBackContext(mWebView);
        getDevProperty(callBack);
    }

    /**
     * Releases the feedback holder only if a command created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mShakeAndVoiceHolder != null) {
            mShakeAndVoiceHolder.destroy();
        }
    }

    @Override
    public boolean execute(String action, String params, final CallBackContext callBack) {
        if ("putDpData".equals(action)) {
            putDpData(params, callBack);
            return true;
        } else if ("setWebViewTitle".equals(action)) {
            setWebViewTitle(params);
            return true;
        } else if ("getDevInfo".equals(action)) {
            getDevInfo(callBack);
            return true;
        } else if ("queryDpData".equals(action)) {
            queryDpData(params, callBack);
            return true;
        } else if ("alertPickerView".equals(action)) {
            alertPickerView(params, callBack);
            return true;
        } else if ("setFullScreen".equals(action)) {
            setFullScreen(params);
            return true;
        } else if ("setRightButton".equals(action)) {
            setRightButton(params);
            return true;
        } else if ("goToAlarmListActivity".equals(action)) {
            goToAlarmListActivity(params);
            return true;
        } else if ("setLeftButton".equals(action)) {
            setLeftButton(params);
            return true;
        } else if ("setDevProperty".equals(action)) {
            setDevProperty(params, callBack);
            return true;
        } else if ("getDevProperty".equals(action)) {
            getDevProperty(callBack);
            return true;
        } else if ("setTopBar".equals(action)) {
            setTopBar(params);
            return true;
        } else if ("apiRequest".equals(action)) {
            apiRequest(params, callBack);
            return true;
        } else if ("toBase64".equals(action)) {
            toBase64(params, callBack);
            return true;
        } else if ("handlerUrl".equals(action)) {
            handlerUrl(params);
            return true;
        } else if ("getMobileInfo".equals(action)) {
            getMobileInfo(callBack);
            return true;
        } else if ("putLocalDpData".equals(action)) {
            putLocalDpData(params, callBack);
            return true;
        }
        return false;
    }

    /**
     * Expects "command", a data-point JSON string passed unchanged to publishDps, and "option",
     * which getIntValue reads as 0 when it is absent. The shake or voice feedback plays before the
     * publish, so it fires even when the publish later fails.
     */
    public void putDpData(String params, final CallBackContext callBack) {
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        String command = json.getString("command");
        int option = json.getIntValue("option");
        playShakeAndVoice(option);
        mDevice.publishDps(command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Maps the raw device error code through PanelUtils before it reaches the page;
                // the error text is dropped.
                callBack.error(new Result(PanelUtils.checkCommandErrorCode(code)));
            }

            @Override
            public void onSuccess() {
                callBack.success();
            }
        });
    }

    /**
     * Only logs the call; the arguments are ignored, and nothing is sent back to the page.
     */
    public void getDpHisTimeData(String p1, String p2, String p3, String p4) {
        L.d(TAG, "getDpHisTimeData");
    }

    public void getDpHisTimeIndex(String p1, String p2) {
        L.d(TAG, "getDpHisTimeIndex");
    }

    /**
     * Chooses the virtual or the real device source from the flag. When no device is found, either
     * source returns an empty string, and the page receives "{}" as a success.
     */
    public void getDevInfo(CallBackContext callBack) {
        L.d(TAG, "getDevInformation");
        String json = mIsTasteDevice ? getTasteDeviceJsonInfo() : getRealDeviceJsonInfo();
        L.d(TAG, json);
        if (TextUtils.isEmpty(json)) {
            callBack.success(new Result("{}"));
            return;
        }

        try {
            Result result = new Result();
            result.setData(new org.json.JSONObject(json));
            callBack.success(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the cached DeviceBean with fastjson and parses it back into a map. Then it puts
     * the result of getSchema() under "schema", which replaces any serialised value under that
     * key.
     */
    private String getRealDeviceJsonInfo() {
        DeviceBean device = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
        if (device == null) {
            return "";
        }
        String json = JSON.toJSONString(device);
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
        object.put("schema", device.getSchema());
        return JSON.toJSONString(object);
    }

    /**
     * Sets the online flag on the bean that getDev returned before serialising it, so a virtual
     * device always reports itself online. It also adds "isVDevice": true so the page can tell it
     * apart from a real device.
     */
    private String getTasteDeviceJsonInfo() {
        DeviceBean device = SyteNoTasteDevice.getInstance().getDev(mDevId);
        if (device == null) {
            return "";
        }
        device.setIsOnline(true);
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(JSON.toJSONString(device));
        object.put("isVDevice", true);
        return object.toJSONString();
    }

    /**
     * Reads "dpId" and asks the device for that data point. The success callback carries no value
     * and only acknowledges the request. Empty params return without any reply.
     */
    public void queryDpData(String params, final CallBackContext callBack) {
        L.d(TAG, "queryDpData");
        if (TextUtils.isEmpty(params)) {
            return;
        }
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        String dpId = json.getString("dpId");

        mDevice.getDp(dpId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callBack.error(new Result(PanelUtils.checkCommandErrorCode(code)));
            }

            @Override
            public void onSuccess() {
                callBack.success();
            }
        });
    }

    /**
     * "alertPickBean" holds a nested JSON string that is parsed a second time into AlertPickBean.
     * The web view's context must be an Activity for the dialog cast.
     */
    public void alertPickerView(String params, final CallBackContext callBack) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        String serviceBean = json.getString("alertPickBean");
        AlertPickBean bean = JSON.parseObject(serviceBean, AlertPickBean.class);
        AlertPickDialog.showAlertPickDialog((Activity) mWebView.getContext(), bean, new AlertPickDialog.AlertPickCallBack() {
            @Override
            public void cancel() {
                // A cancel is reported as a success with an empty selectedKey, so the page tells
                // cancel from confirm by that empty value.
                Result result = new Result();
                result.addData("selectedKey", "");
                callBack.success(result);
            }

            @Override
            public void confirm(String data) {
                L.d(TAG, data);
                Result result = new Result();
                result.addData("selectedKey", data);
                callBack.success(result);
            }
        });
    }

    public void setFullScreen(String params) {
        L.d(TAG, "setFullScreen");
        if (TextUtils.isEmpty(params)) {
            return;
        }
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        mSmartDevicePresenter.setFullScreen(json.getBoolean("isFullScreen"));
    }

    /**
     * "rightMenuList" is a JSON array string of menu items, parsed into GWDetailMenuBean objects
     * for the presenter.
     */
    public void setRightButton(String params) {
        L.d(TAG, "setRightButton");
        if (TextUtils.isEmpty(params)) {
            return;
        }
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        String rightMenuList = json.getString("rightMenuList");
        ArrayList<GWDetailMenuBean> list = (ArrayList<GWDetailMenuBean>) JSON.parseArray(rightMenuList, GWDetailMenuBean.class);
        mSmartDevicePresenter.setRightButton(list);
    }

    /**
     * The raw params string is forwarded unparsed as extra_dp. It goes together with the gateway
     * and device ids to the "alarm" route.
     */
    public void goToAlarmListActivity(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mGwId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", params);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "alarm", bundle));
    }

    public void setWebViewTitle(String params) {
        L.d(TAG, "setWebViewTitle");
        if (TextUtils.isEmpty(params)) {
            return;
        }
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        mSmartDevicePresenter.setTitle(json.getString("titleName"));
    }

    /**
     * Reads "text", "isShow" and "action" and passes all three to the presenter in one call.
     */
    public void setLeftButton(String params) {
        L.d(TAG, "setLeftButton");
        if (TextUtils.isEmpty(params)) {
            return;
        }
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        mSmartDevicePresenter.setLeftButton(json.getString("text"), json.getBoolean("isShow"), json.getString("action"));
    }

    /**
     * Stores one property on the device, keyed by "code" with the string "value". Errors go back
     * through the same PanelUtils mapping as data-point commands.
     */
    private void setDevProperty(String params, final CallBackContext callBack) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        String code = json.getString("code");
        String value = json.getString("value");
        mDevice.saveDeviceProperty(code, value, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                callBack.error(new Result(PanelUtils.checkCommandErrorCode(errorCode)));
            }

            @Override
            public void onSuccess() {
                callBack.success();
            }
        });
    }

    /**
     * The property map is serialised by fastjson and parsed again into org.json, because
     * Result.setData takes an org.json object. The cast requires the SDK to deliver a HashMap.
     */
    private void getDevProperty(final CallBackContext callBack) {
        mDevice.getDeviceProperty(new IPropertyCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                Result result = new Result();
                String str = JSON.toJSONString((HashMap) map);
                try {
                    result.setData(new org.json.JSONObject(str));
                    callBack.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callBack.error(new Result(PanelUtils.checkCommandErrorCode(errorCode)));
            }
        });
    }

    /**
     * "backgroundColor" is a JSON array of integers passed to the presenter as Integer[]. For
     * example, [255, 0, 0] becomes a three-element array.
     */
    private void setTopBar(String params) {
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        JSONArray backgroundColor = json.getJSONArray("backgroundColor");
        mSmartDevicePresenter.colorChange(backgroundColor.toArray(new Integer[backgroundColor.size()]));
    }

    /**
     * Keys are "a" for the api name, "v" for its version and "postData" for the body, and the
     * request is sent with this plugin's gateway and device ids. An empty api name is rejected
     * with "api error" before any request goes out.
     */
    public void apiRequest(String params, final CallBackContext callBack) {
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        String api = json.getString("a");
        String postData = json.getString("postData");
        String version = json.getString("v");
        if (TextUtils.isEmpty(api)) {
            callBack.error(new Result("api error"));
            return;
        }
        StencilHomeBusiness business = new StencilHomeBusiness();
        business.apiRequest4Json(mGwId, mDevId, api, version, postData, new Business.ResultListener<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, com.alibaba.fastjson.JSONObject response, String apiName) {
                callBack.error(new Result(PanelUtils.checkCommandErrorCode(bizResponse.getErrorCode())));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, com.alibaba.fastjson.JSONObject response, String apiName) {
                Result result = new Result();
                // The fastjson object is a Map, so the org.json Map constructor copies its entries
                // into the result.
                result.setData(new org.json.JSONObject(response));
                callBack.success(result);
            }
        });
    }

    /**
     * "value" is a hex string that is turned into bytes and then Base64-encoded. For example,
     * "0a1b" becomes the bytes 0x0a and 0x1b, which encode to "Chs=". Any exception, including a
     * parse failure, is returned to the page as an error carrying its message. Empty params
     * produce no reply.
     */
    private void toBase64(String params, CallBackContext callBack) {
        try {
            if (!TextUtils.isEmpty(params)) {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
                String value = json.getString("value");
                byte[] encoded = Base64.encodeBase64(HexUtil.hexStringToBytes(value));
                Result result = new Result();
                result.addData("value", new String(encoded, "utf-8"));
                callBack.success(result);
            }
        } catch (Exception e) {
            callBack.error(new Result(e.getMessage()));
        }
    }

    /**
     * Only URLs that begin with the app's own scheme prefix, compared case-sensitively, are routed
     * through the application context. Other URLs are ignored without a reply.
     */
    private void handlerUrl(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        String url = json.getString("url");
        if (url.startsWith("syteNo://")) {
            UrlRouter.execute(MicroContext.getApplication(), url);
        }
    }

    /**
     * Collects the OS name and release, the app version, the device model, the language, the ttid
     * and the network region. Latitude and longitude are included only when a LocationService is
     * registered.
     */
    private void getMobileInfo(CallBackContext callBack) {
        Result result = new Result();
        JSONObject object = new JSONObject();
        try {
            object.put("os", "Android");
            object.put("appVersion", Wgine.appVersion);
            object.put("osSystem", Build.VERSION.RELEASE);
            LocationService ls = (LocationService) MicroContext.getServiceManager().findServiceByInterface(LocationService.class.getName());
            if (ls != null) {
                LocationBean locationBean = ls.getLocation();
                object.put("lat", locationBean.getLat());
                object.put("lon", locationBean.getLon());
            }
            object.put("lang", TuyaUtil.getLang(TuyaSdk.getApplication()));
            object.put("ele", "");
            object.put("platform", Build.MODEL);
            object.put("ttid", Wgine.appTtid);
            object.put("service", TuyaSmartNetWork.getRegion());
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.error("JSONException" + e.toString());
        }
        result.setData(object);
        callBack.success(result);
    }

    /**
     * Creates the holder once and reuses it for every later command, so that onDestroy has a
     * single instance to release.
     */
    private void playShakeAndVoice(int option) {
        if (mShakeAndVoiceHolder == null) {
            mShakeAndVoiceHolder = new ShakeAndVoiceHolder();
        }
        mShakeAndVoiceHolder.action(option);
    }

    /**
     * Same request shape and feedback as putDpData, but the publish runs in the SDK's local
     * publish mode instead of the default mode.
     */
    public void putLocalDpData(String params, final CallBackContext callBack) {
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
        String command = json.getString("command");
        int option = json.getIntValue("option");
        playShakeAndVoice(option);
        mDevice.publishDps(command, TYDevicePublishModeEnum.TYDevicePublishModeLocal, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callBack.error(new Result(PanelUtils.checkCommandErrorCode(code)));
            }

            @Override
            public void onSuccess() {
                callBack.success();
            }
        });
    }
}
