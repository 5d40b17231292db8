/*
 * Fetches a page of device types matching a keyword, and whether keyword search is available, by
 * wrapping each callback-style ConfigBusiness request in an RxJava Observable. The request runs on
 * the io scheduler, and its outcome reaches the caller's callback on the Android main thread. Each
 * request is one-shot: the observer disposes its subscription on the first value or error, so the
 * caller gets at most one success or failure call per request. Both methods share the single
 * ConfigBusiness created in the constructor, which onDestory releases.
 */
package com.tuya.smart.activator.device.list.search.presenter;

import android.annotation.SuppressLint;

import com.tuya.smart.activator.device.list.business.ConfigBusiness;
import com.tuya.smart.activator.device.list.search.bean.PageDevicesBean;
import com.tuya.smart.activator.device.list.search.interactors.DevicesRepository;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DevicesRepositoryImpl implements DevicesRepository {
    private static final String TAG = DevicesRepositoryImpl.class.getName();
    private ConfigBusiness mConfigBusiness;
    /**
     * Handle of the most recent keyword request. onSubscribe sets it, and only the request that
     * still owns it clears it.
     */
    private Disposable mKeywordDisposable;

    /**
     * Handle of the pending support-search request, cleared once that request answers.
     */
    private Disposable mSupportSearchDisposable;

    public DevicesRepositoryImpl() {
        mConfigBusiness = new ConfigBusiness();
    }

    @Override
    @SuppressLint("CheckResult")
    public void getNetDevicesByKeyword(String keyword, int pageNo, int pageSize, GetDevicesListCallback getDevicesListCallback) {
        Observable.create(new ObservableOnSubscribe<PageDevicesBean>() {
            @Override
            public void subscribe(final ObservableEmitter<PageDevicesBean> emmitter) throws Exception {
                // Runs on an io thread because of subscribeOn below. The listener turns
                // ConfigBusiness's answer into a single emitter signal.
                mConfigBusiness.getDeviceType(pageNo, pageSize, keyword, new Business.ResultListener<PageDevicesBean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, PageDevicesBean bizData, String apiName) {
                        L.e(TAG, "Request error   " + bizResponse.getErrorCode() + ":" + bizResponse.getErrorMsg());
                        // The error message becomes the Throwable's message, but the observer
                        // below ignores it and only signals failure.
                        emmitter.onError(new Throwable(bizResponse.getErrorMsg()));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, PageDevicesBean bizData, String apiName) {
                        // A response marked unsuccessful, or one carrying no data, emits nothing,
                        // so neither callback method is called for that request.
                        if (bizResponse.getSuccess() && bizData != null) {
                            emmitter.onNext(bizData);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PageDevicesBean>() {
                    // Per-request handle, kept apart from the shared field so that overlapping
                    // keyword searches each dispose their own subscription.
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        mKeywordDisposable = d;
                    }

                    @Override
                    public void onNext(PageDevicesBean value) {
                        // Disposing after the first page drops any later emission from the
                        // listener and ends the request here.
                        if(mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        // The shared field is cleared only if it still holds this request, so the
                        // handle of a newer search started meanwhile is kept.
                        if(mKeywordDisposable == mDisposable) {
                            mKeywordDisposable = null;
                        }
                        if (getDevicesListCallback != null) {
                            getDevicesListCallback.onGetDevicesSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        if(mKeywordDisposable == mDisposable) {
                            mKeywordDisposable = null;
                        }
                        if (getDevicesListCallback != null) {
                            getDevicesListCallback.onGetDevicesFailure();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Asks whether keyword search is available. Any failure is reported as false rather than as an
     * error, so the callback receives a boolean whenever the request answers.
     */
    @Override
    public void getIsSupportSearch(SupportSearchCallback supportSearchCallback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emmitter) throws Exception {
                mConfigBusiness.supportSearch(new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean bizData, String apiName) {
                        emmitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean bizData, String apiName) {
                        // bizData is passed as is. RxJava's emitter rejects a null value by
                        // signalling an error, which the observer turns into false.
                        emmitter.onNext(bizData);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSupportSearchDisposable = d;
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // Disposing on the first answer makes the check one-shot and frees the
                        // field for the next call.
                        if(mSupportSearchDisposable != null && !mSupportSearchDisposable.isDisposed()) {
                            mSupportSearchDisposable.dispose();
                            mSupportSearchDisposable = null;
                        }
                        if(supportSearchCallback != null) {
                            supportSearchCallback.isSupport(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mSupportSearchDisposable != null && !mSupportSearchDisposable.isDisposed()) {
                            mSupportSearchDisposable.dispose();
                            mSupportSearchDisposable = null;
                        }
                        if(supportSearchCallback != null) {
                            // Every failure, including the empty Throwable from onFailure, reads
                            // as "search not supported".
                            supportSearchCallback.isSupport(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Releases the ConfigBusiness that both request methods use.
     */
    public void onDestory() {
        mConfigBusiness.onDestroy();
    }
}
