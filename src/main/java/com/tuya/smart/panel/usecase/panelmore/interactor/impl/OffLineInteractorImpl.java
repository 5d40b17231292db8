/*
 * Queries and changes a device's offline-status setting through an OfflineStatusRepository,
 * turning each Rx stream into calls on the caller's listener. Every operation subscribes an
 * Observer that stores its Disposable in a field kept for that operation, and disposes it on the
 * first onNext or onError, so only the first value of each stream is used. Disabling writes the
 * status straight away. Enabling first fetches a warning text, then writes the status, and hands
 * the text back with the result. Each new call of an operation overwrites its Disposable field, so
 * the field always refers to that operation's latest subscription.
 */
package com.tuya.smart.panel.usecase.panelmore.interactor.impl;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panel.usecase.panelmore.data.bean.Response;
import com.tuya.smart.panel.usecase.panelmore.interactor.OffLineInteractor;
import com.tuya.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.usecase.panelmore.interactor.repository.OfflineStatusRepository;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OffLineInteractorImpl implements OffLineInteractor {
    private final OfflineStatusRepository mOfflineStatusRepository;
    /**
     * Subscription of the outer enable chain; mGetOffLineWarnDisposable holds the inner status
     * write that runs inside that chain.
     */
    private Disposable mDisposable;
    private Disposable mUpdateOffLineStatusDisposable;
    private Disposable mGetOffLineWarnDisposable;
    private Disposable mGetOffLineStatusDisposable;
    private Disposable mIsSupportOffLineDisposable;
    private final String TAG = OffLineInteractorImpl.class.getSimpleName();

    public OffLineInteractorImpl(OfflineStatusRepository repository) {
        this.mOfflineStatusRepository = repository;
    }

    @Override
    public void getIsSupportOffLine(String devId, final IsSupportOffLineCallback isSupportOffLineCallback) {
        // No schedulers are applied here or in getOffLineStatus, so the threads these callbacks
        // run on depend on the repository's observable.
        mOfflineStatusRepository.getIsSupportOffLine(devId).subscribe(new Observer<Response<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIsSupportOffLineDisposable = d;
            }

            @Override
            public void onNext(Response<Boolean> value) {
                // Disposing after the first value means any later emission and onComplete are
                // ignored.
                if (mIsSupportOffLineDisposable != null && !mIsSupportOffLineDisposable.isDisposed()) {
                    mIsSupportOffLineDisposable.dispose();
                    mIsSupportOffLineDisposable = null;
                }
                if (isSupportOffLineCallback == null) {
                    return;
                }
                // A null or unsuccessful response never reaches the callback, and onError does not
                // call it either, so the caller gets no answer in those cases.
                if (value != null && value.isSuccess()) {
                    isSupportOffLineCallback.isSupportOffLine(value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mIsSupportOffLineDisposable != null && !mIsSupportOffLineDisposable.isDisposed()) {
                    mIsSupportOffLineDisposable.dispose();
                    mIsSupportOffLineDisposable = null;
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getOffLineStatus(String hdId, final OffLineStatusCallback offLineStatusCallback) {
        mOfflineStatusRepository.getOfflineStatus(hdId)
            .subscribe(new Observer<Response<Boolean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mGetOffLineStatusDisposable = d;
                }

                @Override
                public void onNext(Response<Boolean> value) {
                    // Same single-value disposal as getIsSupportOffLine.
                    if (mGetOffLineStatusDisposable != null && !mGetOffLineStatusDisposable.isDisposed()) {
                        mGetOffLineStatusDisposable.dispose();
                        mGetOffLineStatusDisposable = null;
                    }
                    if (offLineStatusCallback != null) {
                        // Unlike getIsSupportOffLine, an unsuccessful response is reported as
                        // false; value is not checked for null here.
                        if (value.isSuccess()) {
                            offLineStatusCallback.offLineStatus(value.getData());
                        } else {
                            offLineStatusCallback.offLineStatus(false);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mGetOffLineStatusDisposable != null && !mGetOffLineStatusDisposable.isDisposed()) {
                        mGetOffLineStatusDisposable.dispose();
                        mGetOffLineStatusDisposable = null;
                    }
                    // Errors are only logged; offLineStatusCallback is not called.
                    L.e(TAG, "GetOffLineStatus from cloud error!");
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void updateOfflineStatus(final String hdId, final boolean enable, final UpdateOfflineStatusListener updateOffLineStatusListener) {
        // Disabling skips the warning text: the bean returned by setOfflineStatus is passed to
        // onUpdateSuccess unchanged.
        if (!enable) {
            mOfflineStatusRepository.setOfflineStatus(hdId, enable).subscribe(new Observer<Response<UpdateOffLineBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mUpdateOffLineStatusDisposable = d;
                }

                @Override
                public void onNext(Response<UpdateOffLineBean> value) {
                    if (mUpdateOffLineStatusDisposable != null && !mUpdateOffLineStatusDisposable.isDisposed()) {
                        mUpdateOffLineStatusDisposable.dispose();
                        mUpdateOffLineStatusDisposable = null;
                    }
                    if (updateOffLineStatusListener != null) {
                        if (value.isSuccess()) {
                            updateOffLineStatusListener.onUpdateSuccess(value.getData());
                        } else {
                            // The failure carries the opposite of the requested value, here true
                            // because enable is false.
                            updateOffLineStatusListener.onUpdateFailure(!enable);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mUpdateOffLineStatusDisposable != null && !mUpdateOffLineStatusDisposable.isDisposed()) {
                        mUpdateOffLineStatusDisposable.dispose();
                        mUpdateOffLineStatusDisposable = null;
                    }
                    if (updateOffLineStatusListener != null) {
                        updateOffLineStatusListener.onUpdateFailure(!enable);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Enabling: fetch the warning text first, then update the status and attach the text to the result
            mOfflineStatusRepository.getOffLineWarnText().flatMap(new Function<Response<String>, ObservableSource<Response<UpdateOffLineBean>>>() {
                @Override
                public ObservableSource<Response<UpdateOffLineBean>> apply(final Response<String> getWarnTextResponse) throws Exception {
                    // Single.create adapts the callback-style status write into the flatMap chain,
                    // so its result or error flows to the outer Observer.
                    return Single.<Response<UpdateOffLineBean>>create(new SingleOnSubscribe<Response<UpdateOffLineBean>>() {
                        @Override
                        public void subscribe(final SingleEmitter<Response<UpdateOffLineBean>> emitter) throws Exception {
                            final Response<UpdateOffLineBean> updateStatusResponse = new Response<>();
                            final UpdateOffLineBean updateOffLineBean = new UpdateOffLineBean();
                            // The bean is filled here rather than taken from the server reply, so
                            // only its status and warning text are set.
                            updateOffLineBean.setStatus(enable);
                            // If the warning text could not be fetched, the status is never
                            // written and the chain fails, which ends in onUpdateFailure(false).
                            if (getWarnTextResponse.isSuccess()) {
                                mOfflineStatusRepository.setOfflineStatus(hdId, enable).subscribe(new Observer<Response<UpdateOffLineBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        mGetOffLineWarnDisposable = d;
                                    }

                                    @Override
                                    public void onNext(Response<UpdateOffLineBean> value) {
                                        if (mGetOffLineWarnDisposable != null && !mGetOffLineWarnDisposable.isDisposed()) {
                                            mGetOffLineWarnDisposable.dispose();
                                            mGetOffLineWarnDisposable = null;
                                        }
                                        // Any data in the reply's own bean is dropped; the emitted
                                        // response is the locally built one, marked successful,
                                        // with the warning text attached.
                                        if (value.isSuccess()) {
                                            updateStatusResponse.setSuccess(true);
                                            String warnText = getWarnTextResponse.getData();
                                            updateOffLineBean.setWarnText(warnText);
                                            updateStatusResponse.setData(updateOffLineBean);
                                            emitter.onSuccess(updateStatusResponse);
                                        } else {
                                            updateStatusResponse.setSuccess(false);
                                            // A rejected write becomes an error with a bare
                                            // Throwable. Because this chain only ever emits
                                            // successful responses, the outer onNext's failure
                                            // branch is not reached on this path; failures arrive
                                            // through onError instead.
                                            emitter.onError(new Throwable());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (mGetOffLineWarnDisposable != null && !mGetOffLineWarnDisposable.isDisposed()) {
                                            mGetOffLineWarnDisposable.dispose();
                                            mGetOffLineWarnDisposable = null;
                                        }
                                        // A transport error from the status write is forwarded
                                        // unchanged to the outer chain.
                                        emitter.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            } else {
                                L.e(TAG, "Get warn text failure!");
                                updateStatusResponse.setSuccess(false);
                                emitter.onError(new Throwable());
                            }

                        }
                    }).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<UpdateOffLineBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The outer chain subscribes on io and observes on the main thread, so the
                    // listener below runs on the main thread.
                    mDisposable = d;
                }

                @Override
                public void onNext(Response<UpdateOffLineBean> value) {
                    // Only one value is expected from the chain, so the subscription is released
                    // on receipt.
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                        mDisposable = null;
                    }
                    if (updateOffLineStatusListener != null) {
                        if (value.isSuccess()) {
                            updateOffLineStatusListener.onUpdateSuccess(value.getData());
                        } else {
                            updateOffLineStatusListener.onUpdateFailure(!enable);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                        mDisposable = null;
                    }
                    // Both a failed warning-text fetch and a failed or rejected status write end
                    // here, reporting false because enable is true on this path.
                    if (updateOffLineStatusListener != null) {
                        updateOffLineStatusListener.onUpdateFailure(!enable);
                    }
                }

                @Override
                public void onComplete() {

                }
            });

        }


    }
}
