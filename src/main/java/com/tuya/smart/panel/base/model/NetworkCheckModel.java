/*
 * Builds the rows of a device network-check screen. getCheckData returns three placeholder rows
 * whose titles come from string resources. getCheckResultData chains a device info query into a
 * Wi-Fi signal request, turns both answers into result rows, and hands them to a callback on the
 * main thread. getRssiExtremity asks the backend for RSSI extremes with a fixed query type and
 * reports success or failure straight to its callback. mDisposable holds the subscription of the
 * latest check-result chain; it is disposed after the first result, after the first error, or in
 * onDestroy.
 */
package com.tuya.smart.panel.base.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.view.INetworkCheck;
import com.tuya.smart.panel.usecase.panelmore.bean.DevInfoBean;
import com.tuya.smart.panel.usecase.panelmore.bean.NetworkCheckBean;
import com.tuya.smart.panel.usecase.panelmore.bean.RssiExtremityBean;
import com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.sdk.api.WifiSignalListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NetworkCheckModel extends BaseModel implements INetworkCheck.INetworkCheckModelView {
    private static final String TAG = "NetworkCheckModel";
    /**
     * Request type passed as the first argument to PanelMoreBusiness.getRssiExtremity.
     */
    private static final int QUERY_TYPE = 1;
    /**
     * Used to resolve the localized row titles; both constructors set it.
     */
    private Context mContext;
    /**
     * Subscription of the most recent getCheckResultData chain, set in onSubscribe; the
     * getRssiExtremity chain is never stored here.
     */
    private Disposable mDisposable;

    public NetworkCheckModel(Context context) {
        super(context);
        mContext = context;
    }

    public NetworkCheckModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
        mContext = context;
    }


    public List<NetworkCheckBean> updateCheckResultData(String data) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The field is null after a finished or failed check, so calling onDestroy before any
        // check or twice does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public List<NetworkCheckBean> getCheckData() {
        // Builds a fresh list on each call from string resources alone; no network work happens
        // here.
        return updateCheckData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCheckResultData(String devId, INetworkCheck.CheckResultCallback checkResultCallback) {
        // Stage one wraps the callback-based device info query in an Observable; a failure becomes
        // a bare Throwable, so the error message is not passed on.
        Observable.create(new ObservableOnSubscribe<DevInfoBean>() {
            @Override
            public void subscribe(final ObservableEmitter<DevInfoBean> emmiter) throws Exception {
                new PanelMoreBusiness().queryDevInfo(devId, new Business.ResultListener<DevInfoBean>() {

                    @Override
                    public void onFailure(BusinessResponse bizResponse, DevInfoBean devInfoBean, String errorMessage) {
                        // Checks disposal because the query can answer after the observer has
                        // already torn the chain down.
                        if(!emmiter.isDisposed()){
                            emmiter.onError(new Throwable());
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, DevInfoBean devInfoBean, String errorMessage) {
                        if(!emmiter.isDisposed()){
                            emmiter.onNext(devInfoBean);
                        }
                    }
                });
            }
        }).flatMap(new Function<DevInfoBean, ObservableSource<List<NetworkCheckBean>>>() {
            @Override
            public ObservableSource<List<NetworkCheckBean>> apply(final DevInfoBean devInfoBean) throws Exception {
                return Single.create(new SingleOnSubscribe<List<NetworkCheckBean>>() {
                    @Override
                    public void subscribe(final SingleEmitter<List<NetworkCheckBean>> emmiter) throws Exception {
                        // The device object comes from the shared device cache;
                        // subscribeOn(Schedulers.io()) below runs this subscribe step on the io
                        // scheduler.
                        BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaDevice(devId).requestWifiSignal(new WifiSignalListener() {
                            @Override
                            public void onError(String code, String error) {
                                // The listener's error text becomes the Throwable message, but the
                                // observer below ignores it and only reports failure.
                                emmiter.onError(new Throwable(error));
                            }

                            @Override
                            public void onSignalValueFind(String s) {
                                // These rows use the same ids, "1" to "3", as the placeholder rows
                                // from updateCheckData.
                                List<NetworkCheckBean> list = new ArrayList<>();
                                NetworkCheckBean bean = new NetworkCheckBean();
                                bean.setId("1");
                                bean.setResId(0);
                                bean.setResBackId(0);
                                bean.setCheckTips(null);
                                bean.setCheckName(mContext.getString(R.string.wifi_signal_strength));
                                // The signal string from the listener is shown exactly as
                                // received.
                                bean.setResultCheckName(s);
                                bean.setChecked(true);
                                list.add(bean);
                                L.d(TAG, "Dev signal:" + s);

                                NetworkCheckBean bean1 = new NetworkCheckBean();
                                bean1.setId("2");
                                bean1.setResId(0);
                                bean1.setResBackId(0);
                                bean1.setCheckTips(null);
                                bean1.setCheckName(mContext.getString(R.string.ty_ip_addr));
                                bean1.setResultCheckName(TextUtils.isEmpty(devInfoBean.getLanIp()) ? devInfoBean.getIp() : devInfoBean.getLanIp());
                                bean1.setChecked(true);
                                list.add(bean1);
                                L.d(TAG, "Dev Ip addr:" + devInfoBean.getIp());

                                // The MAC row is added only when a MAC is present, so the list
                                // holds two or three rows.
                                if (!TextUtils.isEmpty(devInfoBean.getMac())) {
                                    NetworkCheckBean bean2 = new NetworkCheckBean();
                                    bean2.setId("3");
                                    bean2.setResId(0);
                                    bean2.setResBackId(0);
                                    bean2.setCheckTips(null);
                                    bean2.setCheckName(mContext.getString(R.string.ty_mac_addr));
                                    bean2.setResultCheckName(devInfoBean.getMac());
                                    bean2.setChecked(true);
                                    list.add(bean2);
                                    L.d(TAG, "Dev Mac addr:" + devInfoBean.getMac());
                                }
                                emmiter.onSuccess(list);
                            }
                        });
                    }
                }).toObservable().subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<NetworkCheckBean>>() {
            @Override
            public void onError(Throwable e) {
                // Disposing on failure clears the field, so a later onDestroy has nothing left to
                // cancel.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                    mDisposable = null;
                }

                // The callback is optional; with null, the chain still runs and is disposed, but
                // no one hears about the outcome.
                if (checkResultCallback != null) {
                    checkResultCallback.onGetCheckResultFailure();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Stored so that onDestroy can cancel a check that is still running.
                mDisposable = disposable;
            }

            @Override
            public void onNext(List<NetworkCheckBean> item) {
                // The outer Observable calls onNext but never onComplete, so the observer disposes
                // the chain itself once the first list arrives; without this, the subscription
                // would stay open until onDestroy.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                    mDisposable = null;
                }

                if (checkResultCallback != null) {
                    checkResultCallback.onGetCheckResultSuccess(item);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getRssiExtremity(String devId, INetworkCheck.GetRssiExtremityCallback getRssiExtremityCallback) {
        // A new business instance serves only this one query and is not kept in a field.
        final PanelMoreBusiness panelMoreBusiness = new PanelMoreBusiness();
        // The emitter is never used. Results go straight to the callback from the business
        // listener, and the Rx chain only schedules the query's subscribe step on the io
        // scheduler.
        Observable.create(new ObservableOnSubscribe<RssiExtremityBean>() {
            @Override
            public void subscribe(ObservableEmitter<RssiExtremityBean> emitter) throws Exception {
                panelMoreBusiness.getRssiExtremity(QUERY_TYPE, devId, new Business.ResultListener<RssiExtremityBean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, RssiExtremityBean biz, String errorMessage) {
                        if (getRssiExtremityCallback != null) {
                            getRssiExtremityCallback.getRssiExtremityFailure();
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, RssiExtremityBean rssiExtremityBean, String errorMessage) {
                        if (getRssiExtremityCallback != null) {
                            // A success response still counts as a failure unless the response's
                            // success flag is true and a bean was parsed.
                            if (bizResponse.getSuccess() && rssiExtremityBean != null) {
                                getRssiExtremityCallback.getRssiExtremitySuccess(rssiExtremityBean);
                            } else {
                                getRssiExtremityCallback.getRssiExtremityFailure();
                            }
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Placeholder rows shown before a check, with ids "1", "2" and "3" and detection-step titles.
     * No result text is set, and the checked state keeps the bean's default.
     */
    public List<NetworkCheckBean> updateCheckData() {
        List<NetworkCheckBean> list = new ArrayList<>();
        NetworkCheckBean bean = new NetworkCheckBean();
        bean.setId("1");
        bean.setResId(0);
        bean.setResBackId(0);
        bean.setCheckTips(null);
        bean.setCheckName(mContext.getString(R.string.ty_device_network_detect_pre_1));
        list.add(bean);

        NetworkCheckBean bean1 = new NetworkCheckBean();
        bean1.setId("2");
        bean1.setResId(0);
        bean1.setResBackId(0);
        bean1.setCheckTips(null);
        bean1.setCheckName(mContext.getString(R.string.ty_device_network_detect_pre_2));
        list.add(bean1);

        NetworkCheckBean bean2 = new NetworkCheckBean();
        bean2.setId("3");
        bean2.setResId(0);
        bean2.setResBackId(0);
        bean2.setCheckTips(null);
        bean2.setCheckName(mContext.getString(R.string.ty_device_network_detect_pre_3));
        list.add(bean2);

        return list;
    }
}
