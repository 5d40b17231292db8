/*
 * Uploads a new device image and then updates the device record with it, as one RxJava chain. The
 * file goes up first through UploadFileModel under the image type and DEVICE_ICON tag. A
 * successful upload emits its data, and flatMap then runs the device update request on an io
 * thread, with the device name and the generated file name as the icon. The update's result string
 * reaches the callback on the main thread, and a failure in either step ends in onUploadFailure.
 * mDisposable holds the subscription of the latest call and is shared across calls.
 */
package com.tuya.device.base.info.data.source;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.device.base.info.business.DevBaseInfoBusiness;
import com.tuya.device.base.info.interactor.repository.DeviceInfoRepository;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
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
     * Passed to the upload as the file type and the business tag.
     */
    private static final String UPLOAD_DEV_IMG_TYPE = "image";
    private static final String UPLOAD_DEV_IMG_BIZ = "DEVICE_ICON";

    private final Context mContext;
    /**
     * A second call overwrites this, so only the latest chain's subscription is kept here.
     */
    private Disposable mDisposable;

    public DeviceInfoRepositoryImpl(Context context) {
        this.mContext = context;
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadDeviceImg(String devId, String devName, File file, final UploadDeviceImgCallback uploadDeviceImgCallback) {
        final UploadFileModel uploadFileModel = new UploadFileModel(mContext);
        Random random = new Random();
        // The parts are joined with no separator. For example, devId "d1", millis 123 and random 7
        // give "d11237.png". The random part ranges from 0 to 99.
        final String filename = devId + System.currentTimeMillis() + random.nextInt(100) + ".png";

        // The upload starts when the chain is subscribed, on the calling thread, because the outer
        // source has no subscribeOn.
        Observable.create(new ObservableOnSubscribe<UploadFileModel.FileUploadData>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadFileModel.FileUploadData> emmiter) throws Exception {
                uploadFileModel.upload(filename, file,
                        UPLOAD_DEV_IMG_TYPE, UPLOAD_DEV_IMG_BIZ, new Business.ResultListener<UploadFileModel.FileUploadData>() {
                            @Override
                            public void onSuccess(BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String s) {
                                // The source emits one item and never completes, so onNext's
                                // dispose is what ends the chain.
                                emmiter.onNext(fileUploadData);
                            }

                            @Override
                            public void onFailure(BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String s) {
                                // The failure is signalled with an empty Throwable, so the
                                // response and message do not reach the callback.
                                emmiter.onError(new Throwable());
                            }
                        });
            }
        })
                .flatMap(new Function<UploadFileModel.FileUploadData, Observable<String>>() {
                    @Override
                    public Observable<String> apply(UploadFileModel.FileUploadData fileUploadData) throws Exception {
                        return Single.create(new SingleOnSubscribe<String>() {
                            @Override
                            public void subscribe(final SingleEmitter<String> emmiter) throws Exception {
                                // The icon value sent is the same generated filename the upload
                                // used, so the update refers to the file just stored.
                                new DevBaseInfoBusiness().uploadDevice(devId, devName, filename, new Business.ResultListener<String>() {

                                    @Override
                                    public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                                        emmiter.onError(new Throwable());
                                    }

                                    @Override
                                    public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                                        emmiter.onSuccess(s);
                                    }
                                });

                            }
                        })
                                .toObservable()
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        // Disposes after the first result, so the chain stops even though the
                        // upload source never completes.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                        // If the callback is null, the result is dropped.
                        if (uploadDeviceImgCallback != null) {
                            uploadDeviceImgCallback.onUploadSuccess(s);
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
