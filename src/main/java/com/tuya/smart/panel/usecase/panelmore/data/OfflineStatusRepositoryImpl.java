/*
 * Wraps the callback-based PanelMoreBusiness requests for a device's offline reminder in RxJava
 * Observables: whether reminders are supported, the warning text, the current switch state, and
 * updating that state. Each method creates an Observable whose subscribe step starts one request
 * and passes the listener result on as a Response. Requests start on an io thread, and results are
 * observed on the Android main thread. All requests share one PanelMoreBusiness instance, which
 * onDestory cancels and releases. Each listener path emits a single onNext or a single onError,
 * and none calls onComplete.
 */
package com.tuya.smart.panel.usecase.panelmore.data;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.usecase.panelmore.bean.IsSupportOffLineBean;
import com.tuya.smart.panel.usecase.panelmore.bean.OffLineStatusBean;
import com.tuya.smart.panel.usecase.panelmore.bean.OffLineWarnText;
import com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.panel.usecase.panelmore.data.bean.Response;
import com.tuya.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.usecase.panelmore.interactor.repository.OfflineStatusRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OfflineStatusRepositoryImpl implements OfflineStatusRepository {

    /**
     * One business object serves every request, so onDestory can cancel all of their pending calls
     * together.
     */
    private final PanelMoreBusiness mPanelMoreBusiness = new PanelMoreBusiness();
    private static final String TAG = OfflineStatusRepositoryImpl.class.getSimpleName();

    @Override
    public Observable<Response<Boolean>> getIsSupportOffLine(String hdId) {
        // Nothing is sent until something subscribes, and each new subscriber starts its own
        // request. subscribeOn(io) starts the request off the caller's thread, and
        // observeOn(mainThread) delivers the Response on the UI thread.
        return Observable.create(new ObservableOnSubscribe<Response<Boolean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<Boolean>> e) throws Exception {
                mPanelMoreBusiness.getIsSupportOffLine(hdId, new Business.ResultListener<IsSupportOffLineBean>() {

                    @Override
                    public void onFailure(BusinessResponse bizResponse, IsSupportOffLineBean bean, String s) {
                        if (!e.isDisposed()){
                            e.onError(new Throwable());
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, IsSupportOffLineBean bean, String s) {
                        // A result counts only when the server reports success and the bean is
                        // present. Any other outcome becomes a plain Throwable with no message, so
                        // subscribers cannot tell the failure causes apart. The emitted Boolean is
                        // the bean's offline reminder flag.
                        if (bizResponse.getSuccess() && bean != null){
                            Response response = new Response();
                            response.setSuccess(true);
                            response.setData(bean.isOfflineReminder());
                            e.onNext(response);
                        }else if (!e.isDisposed()){
                            e.onError(new Throwable());
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Response<String>> getOffLineWarnText() {
        return Observable.create(new ObservableOnSubscribe<Response<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<String>> emmiter) throws Exception {
                mPanelMoreBusiness.getOffLineWarnText(new Business.ResultListener<OffLineWarnText>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, OffLineWarnText mshb, String s) {
                        if (!emmiter.isDisposed()){
                            emmiter.onError(new Throwable());
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, OffLineWarnText mshb, String s) {
                        // This follows the same rule as getIsSupportOffLine: success with a
                        // non-null bean emits the reminder text, and anything else becomes an
                        // empty Throwable.
                        if (bizResponse.getSuccess() && mshb != null){
                            Response response = new Response();
                            response.setSuccess(true);
                            response.setData(mshb.getOfflineSwitchRemind());
                            emmiter.onNext(response);
                        }else if (!emmiter.isDisposed()){
                            emmiter.onError(new Throwable());
                        }
                    }
                });

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Response<Boolean>> getOfflineStatus(String mHdId) {
        return Observable.create(new ObservableOnSubscribe<Response<Boolean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<Boolean>> emmier) throws Exception {

                // Success starts as true and is cleared only when the list comes back empty. The
                // success flag in bizResponse is never consulted on this path.
                final Response<Boolean> offlineStatusResponse = new Response();
                offlineStatusResponse.setSuccess(true);
                mPanelMoreBusiness.getOffLineWarnStatus(mHdId, new Business.ResultListener<ArrayList<OffLineStatusBean>>() {

                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<OffLineStatusBean> offlineStatus, String s) {
                        // Like the others, this listener checks disposal before signalling an
                        // error.
                        if (!emmier.isDisposed()){
                            emmier.onError(new Throwable());
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<OffLineStatusBean> offlineStatus, String s) {
                        // Only the first entry's enabled flag is used. For example, a list of
                        // [enabled=true, enabled=false] yields data true.
                        if (offlineStatus != null && offlineStatus.size() > 0){
                            boolean isOffLine = offlineStatus.get(0).isEnabled();
                            offlineStatusResponse.setData(isOffLine);
                        }else {
                            // An empty or null list is reported as a normal value with success
                            // false and no data set, not as an error. Subscribers must check the
                            // success flag before reading the data.
                            offlineStatusResponse.setSuccess(false);
                        }
                        emmier.onNext(offlineStatusResponse);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    @Override
    public void onDestory() {
        if (mPanelMoreBusiness != null){
            mPanelMoreBusiness.cancelAll();
            mPanelMoreBusiness.onDestroy();
        }
    }

    /**
     * Unlike onDestory, this variant only destroys the business object and does not cancel pending
     * requests first.
     */
    public void onDestroy() {
        mPanelMoreBusiness.onDestroy();
    }

    @Override
    public Observable<Response<UpdateOffLineBean>> setOfflineStatus(final String hdId, final boolean status) {
        return Observable.create(new ObservableOnSubscribe<Response<UpdateOffLineBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<UpdateOffLineBean>> emitter) throws Exception {

                mPanelMoreBusiness.uploadOffLineWarnStatus(hdId, status, new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean offLineResult, String errorMessage) {
                        // Failures here are not turned into onError. The error code and message
                        // are logged, and a Response with success false is emitted as a normal
                        // value.
                        L.e(TAG, "Request error   " + bizResponse.getErrorCode() + ":" + bizResponse.getErrorMsg());
                        Response response = new Response();
                        response.setSuccess(false);
                        emitter.onNext(response);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean offLineResult, final String errorMessage) {
                        Response response = new Response();
                        // offLineResult is the server's verdict. When it is true, the Response
                        // echoes the requested status back in an UpdateOffLineBean, so a
                        // successful setOfflineStatus(id, false) gives data with status false.
                        if (offLineResult){
                            response.setSuccess(true);
                            UpdateOffLineBean updateOfflineBean = new UpdateOffLineBean();
                            updateOfflineBean.setStatus(status);
                            response.setData(updateOfflineBean);
                        }else {
                            response.setSuccess(false);
                        }

                        emitter.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
