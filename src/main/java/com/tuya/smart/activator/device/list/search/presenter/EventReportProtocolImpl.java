/*
 * Reports to the server that the user chose a device with the given pid, as a fire-and-forget
 * request whose outcome is only logged. deviceChooseClick wraps addDeviceChooseReport in an
 * Observable that runs on the io scheduler and delivers on the main thread. The observer disposes
 * the subscription after the first value or error. mDisposable is shared across calls and holds
 * the handle of the latest report, and onDestory releases the ConfigBusiness.
 */
package com.tuya.smart.activator.device.list.search.presenter;

import com.tuya.smart.activator.device.list.business.ConfigBusiness;
import com.tuya.smart.activator.device.list.search.interactors.EventReportProtocol;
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

public class EventReportProtocolImpl implements EventReportProtocol {

    /**
     * Subscription handle of the most recent report. Each call's onSubscribe replaces it, and it
     * is cleared when that report answers.
     */
    private Disposable mDisposable;
    private final ConfigBusiness mConfigBusniess = new ConfigBusiness();
    public static String TAG = "EventReportProtocolImpl";
    @Override
    public void deviceChooseClick(final String pid) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emmitter) throws Exception {
                // Runs on an io thread via subscribeOn. The listener turns the callback answer
                // into one emission.
                mConfigBusniess.addDeviceChooseReport(pid, new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean bizData, String apiName) {
                        emmitter.onError(new Throwable(businessResponse.getErrorMsg()));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean bizData, String apiName) {
                        // An onSuccess answer counts only when getSuccess is true. Otherwise it
                        // becomes an error and is logged as a failure.
                        if (bizResponse.getSuccess()) {
                            emmitter.onNext(bizData);
                        } else {
                            emmitter.onError(new Throwable());
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Boolean value) {
                // Disposing after the first answer ends the report. bizData's value is never
                // inspected; only the fact that an answer came matters.
                if(mDisposable != null && !mDisposable.isDisposed()){
                    mDisposable.dispose();
                    mDisposable = null;
                }
                L.d(TAG,"Report device choose event success!");
            }

            @Override
            public void onError(Throwable e) {
                if(mDisposable != null && !mDisposable.isDisposed()){
                    mDisposable.dispose();
                    mDisposable = null;
                }
                L.e(TAG,"Report device choose event failure!");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Releases the ConfigBusiness this instance uses for every report.
     */
    public void onDestory(){
        mConfigBusniess.onDestroy();
    }
}
