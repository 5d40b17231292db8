/*
 * Uploads a new group image and then sets it as the group icon, as one RxJava chain shaped like
 * the device version. The file goes up through UploadFileModel under the image type and
 * DEVICE_GROUP_ICON tag. A successful upload's data feeds, through flatMap, a group icon update on
 * an io thread. Unlike the device version, that update sends the uploaded file's cloudKey rather
 * than the local file name. The update's result string reaches the callback on the main thread,
 * and any failure ends in onUploadFailure. mDisposable keeps the latest call's subscription across
 * calls.
 */
package com.tuya.device.base.info.data.source;

import android.content.Context;

import com.tuya.device.base.info.business.DevBaseInfoBusiness;
import com.tuya.device.base.info.interactor.repository.GroupInfoRepository;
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

public class GroupInfoRepositoryImpl implements GroupInfoRepository {

    /**
     * Passed to the upload as the file type and the business tag.
     */
    private static final String UPLOAD_DEV_IMG_TYPE = "image";
    private static final String UPLOAD_DEV_IMG_BIZ = "DEVICE_GROUP_ICON";

    private final Context mContext;
    /**
     * Holds only the latest chain's subscription, because each call overwrites it.
     */
    private Disposable mDisposable;

    public GroupInfoRepositoryImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void uploadGroupImg(long groupId, File file, final UploadGroupImgCallback uploadGroupImgCallback) {
        final UploadFileModel uploadFileModel = new UploadFileModel(mContext);
        Random random = new Random();
        // Evaluated left to right, the first two operands are longs and the third an int, so they
        // are added as numbers before ".png" is appended. For example, millis 1000, groupId 5 and
        // random 7 give "1012.png".
        final String filename = System.currentTimeMillis() + groupId + random.nextInt(100) + ".png";
        Observable.create(new ObservableOnSubscribe<UploadFileModel.FileUploadData>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadFileModel.FileUploadData> emmiter) throws Exception {
                // The upload runs when the chain is subscribed, on the calling thread, because the
                // outer source has no subscribeOn.
                uploadFileModel.upload(filename, file, UPLOAD_DEV_IMG_TYPE,
                        UPLOAD_DEV_IMG_BIZ, new Business.ResultListener<UploadFileModel.FileUploadData>() {
                            @Override
                            public void onSuccess(BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String s) {
                                // Emits once and never completes, so the chain ends through
                                // onNext's dispose or through onError.
                                emmiter.onNext(fileUploadData);
                            }

                            @Override
                            public void onFailure(BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String s) {
                                // The failure carries an empty Throwable, so the response details
                                // do not reach the callback.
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
                                // A null upload result sends no update request. A null or empty
                                // cloudKey makes substring throw inside subscribe, which the
                                // Single turns into onError and so into onUploadFailure. For
                                // example, a key of "/a.png" would be sent as "a.png".
                                if (fileUploadData != null) {
                                    // the cloud key is sent without its first character
                                    String substring = fileUploadData.cloudKey.substring(1, fileUploadData.cloudKey.length());
                                    new DevBaseInfoBusiness().uploadGroupImg(groupId, substring, new Business.ResultListener<String>() {

                                        @Override
                                        public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                                            emmiter.onError(new Throwable());
                                        }

                                        @Override
                                        public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                                            // s is the update response string handed on to
                                            // onUploadSuccess.
                                            emmiter.onSuccess(s);

                                        }
                                    });
                                }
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
                        // Disposes after the first result, so the chain stops even though its
                        // source never completes.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                        // If the callback is null, the result is dropped.
                        if (uploadGroupImgCallback != null) {
                            uploadGroupImgCallback.onUploadSuccess(s);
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
