/*
 * Changes a group's icon in two chained steps. First it uploads the image file through
 * UploadFileModel under the DEVICE_GROUP_ICON business tag, then it posts the resulting cloud key
 * as the group icon through PanelMoreBusiness. RxJava links the steps as in the device icon
 * upload: the upload result feeds a flatMap whose update request runs on the io scheduler, and the
 * outcome reaches UploadGroupImgCallback on the main thread. The latest subscription is kept in
 * mDisposable and disposed once the result arrives.
 */
package com.tuya.smart.panel.usecase.panelmore.data;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.panel.usecase.panelmore.interactor.repository.GroupInfoRepository;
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

public class GroupInfoRepositoryImpl implements GroupInfoRepository {

    private Disposable mDisposable;
    /**
     * This is the business tag sent with the file upload; UPLOAD_DEV_IMG_TYPE marks the file as an
     * image.
     */
    private static final String UPLOAD_DEV_IMG_BIZ = "DEVICE_GROUP_ICON";
    private static final String UPLOAD_DEV_IMG_TYPE = "image";
    private final Context mContext;

    public GroupInfoRepositoryImpl(Context context) {
        mContext = context;
    }

    @Override
    @SuppressLint({"TuyaCheckDestroy"})
    public void uploadGroupImg(final long groupId, final File file, final UploadGroupImgCallback uploadGroupImgCallback) {
        final UploadFileModel uploadFileModel = new UploadFileModel(mContext);
        Random random = new Random();
        // Unlike the device version, the first three terms are numbers, so they are added together
        // before ".png" is appended: time 1000, groupId 5 and random 7 give "1012.png".
        final String filename = System.currentTimeMillis() + groupId + random.nextInt(100) + ".png";
        // 先上传图片文件，成功后用返回的cloudKey更新群组图标
        Observable.create(new ObservableOnSubscribe<UploadFileModel.FileUploadData>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadFileModel.FileUploadData> emmiter) throws Exception {
                uploadFileModel.upload(filename, file, UPLOAD_DEV_IMG_TYPE, UPLOAD_DEV_IMG_BIZ, new Business.ResultListener<UploadFileModel.FileUploadData>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, UploadFileModel.FileUploadData result, String error) {
                        // An upload failure reaches onError as a bare Throwable, without the
                        // server's error text.
                        emmiter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, UploadFileModel.FileUploadData result, String error) {
                        // Calling onNext without onComplete leaves the upstream open, which is why
                        // onNext below disposes the subscription.
                        emmiter.onNext(result);
                    }
                });
            }
        }).flatMap(new Function<UploadFileModel.FileUploadData, Observable<String>>() {
            @Override
            public Observable<String> apply(final UploadFileModel.FileUploadData fileUploadData) throws Exception {
                return Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(final SingleEmitter<String> emmiter) throws Exception {
                        if (fileUploadData != null) {
                            final String temp = fileUploadData.cloudKey;
                            // Drops the first character of cloudKey before using it, so "xab"
                            // becomes "ab"; an empty key would throw
                            // StringIndexOutOfBoundsException here.
                            final String key = temp.substring(1, temp.length());
                            PanelMoreBusiness business = new PanelMoreBusiness();
                            business.uploadGroupImg(groupId, key, new Business.ResultListener<String>() {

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

                    }
                }).toObservable().subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each call overwrites this field, so only the newest upload's subscription can be
                // disposed from here.
                mDisposable = d;
            }

            @Override
            public void onNext(String result) {
                // Ends the chain after its one result, because the upstream never completes by
                // itself.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                // Unlike the device version, result is passed to the callback even when it is
                // null.
                if (uploadGroupImgCallback != null) {
                    uploadGroupImgCallback.onUploadSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mDisposable != null && mDisposable.isDisposed()) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                if (uploadGroupImgCallback != null) {
                    uploadGroupImgCallback.onUploadFailure();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
