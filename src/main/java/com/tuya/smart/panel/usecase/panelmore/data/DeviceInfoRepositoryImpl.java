/*
 * Changes a device's icon in two chained network steps. First it uploads the image file through
 * UploadFileModel, then it sends the device update with the name and generated file name through
 * PanelMoreBusiness. RxJava links the steps: the upload's success feeds a flatMap that runs the
 * update on the io scheduler, and the outcome reaches UploadDeviceImgCallback on the Android main
 * thread. The subscription is held in mDisposable, which each call overwrites, and is disposed as
 * soon as a result arrives.
 */
package com.tuya.smart.panel.usecase.panelmore.data;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.panel.usecase.panelmore.interactor.repository.DeviceInfoRepository;
import com.tuya.smart.rpc.model.UploadFileModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Random;

public class DeviceInfoRepositoryImpl implements DeviceInfoRepository {

    /**
     * Holds the subscription of the most recent uploadDeviceImg call, so that onNext can end it
     * after its single result.
     */
    private Disposable mDisposable;
    private final Context mContext;
    private static final String UPLOAD_DEV_IMG_BIZ = "DEVICE_ICON";
    private static final String UPLOAD_DEV_IMG_TYPE = "image";

    public DeviceInfoRepositoryImpl(Context context) {
        mContext = context;
    }

    @Override
    @SuppressLint({"CheckResult", "TuyaCheckDestroy"})
    public void uploadDeviceImg(final String devId, final String devName, final File file, final UploadDeviceImgCallback uploadDeviceImgCallback) {
        final UploadFileModel uploadFileModel = new UploadFileModel(mContext);
        Random random = new Random();
        // The parts are concatenated as strings from left to right: devId "d1", time 1000 and
        // random 42 give "d1100042.png". The 0–99 suffix lowers the chance that two calls in the
        // same millisecond produce the same name.
        final String filename = devId + System.currentTimeMillis() + random.nextInt(100) + ".png";

        // 先上传图片文件，成功后再更新设备信息
        Observable.create(new ObservableOnSubscribe<UploadFileModel.FileUploadData>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadFileModel.FileUploadData> emmiter) throws Exception {
                uploadFileModel.upload(filename, file, UPLOAD_DEV_IMG_TYPE, UPLOAD_DEV_IMG_BIZ, new Business.ResultListener<UploadFileModel.FileUploadData>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, UploadFileModel.FileUploadData result, String error) {
                        // Any upload failure becomes a bare Throwable, so the response's error
                        // text is not passed on; this ends the chain at onError.
                        emmiter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, UploadFileModel.FileUploadData result, String error) {
                        // The emitter only calls onNext and never onComplete, so the Observable
                        // stays open after the upload.
                        emmiter.onNext(result);
                    }
                });
            }
        }).flatMap(new Function<UploadFileModel.FileUploadData, Observable<String>>() {
            @Override
            public Observable<String> apply(UploadFileModel.FileUploadData fileUploadData) throws Exception {
                return Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(final SingleEmitter<String> emmiter) throws Exception {
                        PanelMoreBusiness business = new PanelMoreBusiness();
                        // The file name generated before the upload is sent as the icon, rather
                        // than a field of fileUploadData. uploadDevice leaves out devName if it is
                        // null or empty.
                        business.uploadDevice(devId, devName, filename, new Business.ResultListener<String>() {
                            @Override
                            public void onFailure(BusinessResponse bizResponse, String result, String error) {
                                emmiter.onError(new Throwable());
                            }

                            @Override
                            public void onSuccess(BusinessResponse bizResponse, String result, String error) {
                                emmiter.onSuccess(result);
                            }
                        });
                    }
                }).toObservable().subscribeOn(Schedulers.io());

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(String result) {
                // Disposing here ends the chain after the first result, because the upstream
                // Observable never completes on its own.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                // A null result skips the callback, so in that case the caller hears neither
                // success nor failure.
                if (uploadDeviceImgCallback != null && result != null) {
                    uploadDeviceImgCallback.onUploadSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mDisposable != null && mDisposable.isDisposed()) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                if (uploadDeviceImgCallback != null) {
                    uploadDeviceImgCallback.onUploadFailure();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
