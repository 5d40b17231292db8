/*
 * Runs the IoT SIM card flow for a device panel. requestRealNameAuthData fetches auth data and
 * records the device id and card ICCID. It then either asks the view to show a certification tip
 * or moves on to requestIotCardData, which shows a recharge tip when the card's data has run out.
 * A QueryCertificationEventModel on the SDK event bus rechecks certification for the stored ICCID,
 * toasts the outcome, and then reloads card data or routes home. requestValueAddedUrl builds the
 * recharge page address and opens it through the "tuyaweb" route. Construction registers on the
 * event bus and with the panel lifecycle service, and onDestroy undoes both.
 */
package com.tuya.smart.sim.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelapi.AbsPanelLifecycleService;
import com.tuya.smart.panelapi.PanelLifecycleListener;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sim.R;
import com.tuya.smart.sim.api.bean.IotCardInfoBean;
import com.tuya.smart.sim.api.bean.RealNameAuthBean;
import com.tuya.smart.sim.contract.IotCardContract;
import com.tuya.smart.sim.event.IQueryCertificationResultEvent;
import com.tuya.smart.sim.event.QueryCertificationEventModel;
import com.tuya.smart.sim.model.IIotCardModel;
import com.tuya.smart.sim.model.IotCardModel;
import com.tuya.smart.sim.util.ProductConfigUtils;
import com.tuya.smart.sim.view.IotCardDataViewImpl;

public class IotCardPresenter implements IotCardContract.IIotCardPresenter, IQueryCertificationResultEvent {

    public static final String TAG = "IotCardPresenter";
    /**
     * Error code that requestRealNameAuthData replaces with a localized "ICCID not found" message.
     */
    public static final String ERROR_CODE_ICCID_NOT_FOUND = "IS_BLANK";

    private final Context mContext;

    private final IotCardContract.IIotCardDataView mView;

    private final IIotCardModel mModel;

    private AbsPanelLifecycleService mPanelLifecycleService;

    /**
     * Stays empty until requestRealNameAuthData runs. A later certification success reloads card
     * data for this device.
     */
    private String mDevId = "";
    /**
     * Set only from a successful auth response with a non-empty ICCID. onEvent ignores events
     * while it is empty.
     */
    private String mIccid = "";

    public IotCardPresenter(Context context) {
        this.mContext = context;
        mView = new IotCardDataViewImpl(context, this);
        mModel = new IotCardModel(context);
        // Registration here is undone in the panel onDestroy callback and also in this class's
        // onDestroy, whichever teardown path runs.
        TuyaSdk.getEventBus().register(this);
        // The service may be absent. In that case only this class's onDestroy unregisters from the
        // event bus.
        mPanelLifecycleService = (AbsPanelLifecycleService) MicroContext.findServiceByInterface(AbsPanelLifecycleService.class.getName());
        if (mPanelLifecycleService != null){
            mPanelLifecycleService.addPanelLifecycleListener(mPanelLifecycleListener);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener is already non-null
     * when it is added. Of its callbacks, only onDestroy does anything.
     */
    private final PanelLifecycleListener mPanelLifecycleListener = new PanelLifecycleListener() {
        @Override
        public void onCreate(String devId, long homeId) {

        }

        @Override
        public void onResume(String devId, long homeId) {

        }

        @Override
        public void onPause(String devId, long homeId) {

        }

        @Override
        public void onDestroy(String devId, long homeId) {
            // Fires for whatever devId and homeId the panel reports; neither is checked against
            // this presenter's device.
            TuyaSdk.getEventBus().unregister(IotCardPresenter.this);
        }
    };

    @Override
    public void backToHome() {
        L.v(TAG, "backToHome.");
        if (mContext == null){
            return;
        }
        // Does nothing when there is no context.
        UrlRouter.execute(mContext, "syteNo://home");
    }

    /**
     * The full URL goes under the "Uri" extra of the "tuyaweb" route.
     */
    private void gotoDataRecharge(String originUrl){
        L.v(TAG, "gotoDataRecharge.");
        Bundle bundle = new Bundle();
        bundle.putString("Uri", originUrl);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "tuyaweb", bundle));
    }

    private long getCurrentHomeId(){
        AbsFamilyService absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (null != absFamilyService){
            return absFamilyService.getCurrentHomeId();
        }
        // With no family service the result is 0, which requestValueAddedUrl treats as "no home"
        // and stops.
        return 0;
    }

    /**
     * Returns null when the device is not in the SDK's cached home data. The lookup runs twice.
     */
    private String getUUid(String devId) {

        return getDeviceInfo(devId) != null ? getDeviceInfo(devId).getUuid() : null;
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        if (mPanelLifecycleService != null){
            mPanelLifecycleService.removePanelLifecycleListener(mPanelLifecycleListener);
        }
    }

    @Override
    public DeviceBean getDeviceInfo(String devId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    @Override
    public void onEvent(QueryCertificationEventModel model) {
        L.i(TAG, "onEvent, QueryCertificationEventModel received: " + mIccid);
        // An event that arrives before an ICCID has been recorded is ignored.
        if (!TextUtils.isEmpty(mIccid) && mContext != null){
            queryCertificationResult(mIccid);
        }
    }

    @Override
    public void queryCertificationResult(final String iccid) {
        mModel.syncRealNameResult(iccid, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failed sync is handled like a negative result: a toast, then back to the home
                // route.
                mView.showToast(mContext.getString(R.string.ty_real_name_auth_result_loss));
                backToHome();
            }

            @Override
            public void onSuccess(Boolean result) {
                // A null Boolean counts as failure, so null or false both toast "failed" and go
                // home.
                if (null != result && result) {
                    mView.showToast(mContext.getString(R.string.ty_auth_success));
                    // Uses mDevId from the last requestRealNameAuthData and passes no callback, so
                    // the recharge tip path below runs.
                    requestIotCardData(mDevId, iccid, null);
                } else {
                    mView.showToast(mContext.getString(R.string.ty_real_name_auth_failed));
                    backToHome();
                }
            }
        });
    }

    @Override
    public void requestIotCardData(final String devId, String iccid, final ITuyaDataCallback<IotCardInfoBean> callback) {
        // 不支持流量充值
        if (!supportDataRecharge(devId)) {
            // Returns without calling the callback, so a caller that passed one gets no response
            // when the renewal config is off.
            L.v(TAG, "requestIotCardData, do not support data recharge.");
            return;
        }
        mModel.fetchIotCardInfo(iccid, new ITuyaDataCallback<IotCardInfoBean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != callback) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(IotCardInfoBean result) {
                L.i(TAG, "requestIotCardData, result: " + JSON.toJSONString(result));
                // With a callback, the result is handed over and the view is left alone. Without
                // one, the presenter acts on the result itself.
                if (null != callback) {
                    callback.onSuccess(result);
                    return;
                }
                if (null == result) {
                    return;
                }
                if (result.isFlowOut()) {
                    // The shared flag is passed to the view together with the tip.
                    mView.showRechargeTip(devId, isSharedDevice(devId));
                }
            }
        });
    }

    private boolean isSharedDevice(String devId){
        return getDeviceInfo(devId) != null && getDeviceInfo(devId).getIsShare();
    }

    @Override
    public void requestRealNameAuthData(final String devId, final ITuyaDataCallback<RealNameAuthBean> callback) {
        // Stored before the request so that a later certification result can reload data for this
        // device.
        mDevId = devId;
        mModel.getRealNameAuthData(devId, new ITuyaDataCallback<RealNameAuthBean>() {
            @Override
            public void onError(String code, String errorMessage) {
                String msg = errorMessage;
                // For example, code "IS_BLANK" replaces the server message with the localized
                // string. The message then goes to the callback if there is one, or else to a
                // toast.
                if (ERROR_CODE_ICCID_NOT_FOUND.equals(code)){
                    msg = mContext.getString(R.string.ty_iot_card_iccid_not_found);
                }
                if (null != callback) {
                    callback.onError(code, msg);
                } else {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(RealNameAuthBean result) {
                L.i(TAG, "requestRealNameAuthData, result: " + JSON.toJSONString(result));
                if (null != callback) {
                    callback.onSuccess(result);
                    return;
                }
                if (null == result) {
                    return;
                }
                if (TextUtils.isEmpty(result.getIccid())){
                    return;
                }
                // Recorded before the authVo check, so certification events can still query this
                // ICCID even when authVo is missing.
                mIccid = result.getIccid();
                if (result.getAuthVo() == null) {
                    return;
                }
                // 需要实名认证
                if (result.getAuthVo().isNeedAuth() && needRealNameCertification(devId) && !isSharedDevice(devId)) {
                    L.i(TAG, "requestRealNameAuthData, need real name auth.");
                    mView.showCertificationTip(result.getAuthVo().getAuthUrl());
                } else {
                    // 拉取数据
                    L.i(TAG, "requestRealNameAuthData, do not need real name auth.");
                    requestIotCardData(devId, result.getIccid(), null);
                }
            }
        });
    }

    @Override
    public void requestValueAddedUrl(final String devId) {
        // The device's uuid, not devId, is what goes into the URL.
        String deviceId = getUUid(devId);
        long homeId = getCurrentHomeId();
        // A missing uuid or a zero home id ends the request silently, with no error shown.
        if (TextUtils.isEmpty(deviceId) || homeId == 0){
            return;
        }
        mModel.getValueAddedUrl(deviceId, homeId, new ITuyaDataCallback<Uri>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.showErrorTip(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(Uri result) {
                if (null == result){
                    return;
                }
                String newUrl = result.toString();
                if (supportDataRecharge(devId)){
                    // Appended with "&" because the model's Uri already has a query string, for
                    // example "...&homeId=42&serveType=traffic".
                    newUrl = newUrl + "&serveType=traffic";
                }
                L.i(TAG, "requestValueAddedUrl, result: " + newUrl);
                gotoDataRecharge(newUrl);
            }
        });
    }

    @Override
    public boolean supportDataRecharge(String devId) {
        // True only when the config value is exactly "1". A missing (null) value gives false.
        return TextUtils.equals(ProductConfigUtils.obtainProductConfig(devId, "iot_card_renewal"), "1");
    }

    @Override
    public boolean needRealNameCertification(String devId) {
        // Same rule as supportDataRecharge, applied to the "real_name_certification" config key.
        return TextUtils.equals(ProductConfigUtils.obtainProductConfig(devId, "real_name_certification"), "1");
    }

    @Override
    public void gotoCertification(String url) {
        L.v(TAG, "gotoCertification.");
        if (mContext == null){
            return;
        }
        Bundle bundle = new Bundle();
        // The certification route gets "needTaken" set to "0" along with the auth URL from the
        // server's authVo.
        bundle.putString("needTaken", "0");
        bundle.putString("Uri", url);
        UrlRouter.execute(new UrlBuilder(mContext, "real_name_certification").putExtras(bundle));
    }

}
