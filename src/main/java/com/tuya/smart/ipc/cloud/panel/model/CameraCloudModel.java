/*
 * Runs cloud-storage playback for one camera device on top of the inherited mCloudCamera. It
 * queries service status and the days that have recordings, loads timeline pieces and
 * motion-detection ranges, and starts, pauses, resumes and stops playback, local recording,
 * download, snapshots and mute. Each result goes back to the UI as a message on mHandler built by
 * MessageUtil, usually with 0 for success and 1 for failure plus an optional payload. The
 * inherited isFont flag, set by onResume and cleared by onPause, gates timeline, motion and play
 * requests. getTimeLineInfo stores mWaitingTimePiece, and playCloudDataWithStartTime reads it;
 * playState is shared across the threads these calls run on.
 */
package com.tuya.smart.ipc.cloud.panel.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.utils.DeviceInfoUtils;
import com.tuya.smart.camera.base.utils.FamilyManagerUtils;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.tuya.smart.camera.uiview.timerrulerview.CalendarUtils;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.IPCCameraUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.TimeZoneUtils;
import com.tuya.smart.camera.utils.UIMediaScannerUtils;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.syteno.stencil.utils.MessageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CameraCloudModel extends BaseCloudModel implements ICameraCloudModel {
    private static final String TAG = "CameraCloudModel";

    /**
     * Makes initCloudCamera create the cloud device only once; clearCache resets it, so after
     * onDestroy a new initCloudCamera call would create the device again.
     */
    private boolean isInitCamera;
    /**
     * Holds the timeline pieces from the latest getTimeLineInfo success. Each success clears it,
     * even when the new result is empty. The getter returns this same list, so callers see later
     * changes.
     */
    private List<TimePieceBean> mTimePieceList = new ArrayList<>();
    /**
     * Holds the motion-detection ranges. Unlike mTimePieceList, an empty or failed query leaves
     * the previous contents in place.
     */
    private List<TimeRangeBean> mTimeRangeList = new ArrayList<>();
    private List<Integer> mPrefixs = new ArrayList<>();
    /**
     * The piece that playback starts from when playCloudDataWithStartTime gets -1 for both bounds.
     * Each non-empty timeline result or setWaitingTimePiece sets it. An empty timeline does not
     * clear it, so the previous piece stays.
     */
    private TimePieceBean mWaitingTimePiece;
    /**
     * Passed as the offset argument of every motion-detection query; nothing in this class changes
     * it, so each query uses 0.
     */
    private int offset = 0;
    private String mIpcUrl;
    private HBusiness mHBusiness;
    /**
     * Passed unchanged as the limit argument of getMotionDetectionInfo.
     */
    private final static int LIMIT = -1;
    /**
     * Set just before the motion-detection request and cleared in both callbacks, so it is true
     * only while a request is pending.
     */
    private boolean isRequestMotionDetect;
    /**
     * Last mute value known from the SDK, starting at 1. setMuteValue flips it between 1 and 0.
     * setResumeMute reapplies it after setPauseMute has forced 1.
     */
    private int muteValue = 1;
    private boolean isRecording;
    private boolean isDownloading;
    /**
     * Values set in this class: 0 at start and after onDestroy, 1 while a request is pending, 2
     * after a timeline loads, 3 after play or resume succeeds, 4 after pause succeeds, 5 after
     * stop or the play-end callback, and -1 on failure.
     */
    private int playState = 0;
    /**
     * Keeps the isClick argument of the last successful pause; a failed pause leaves it unchanged.
     */
    private boolean mIsClick;
    private List<CloudDayBean> mDayBeanList = new ArrayList<>();
    private CloudDayBean mCurrentDayBean;
    /**
     * Timestamp of the most recent decoded frame, written by onReceiveFrameYUVData and reset to 0
     * by clearCache.
     */
    private long mCurrentPlayTimestamp;
    /**
     * Key from the last successful status query; stays empty until the first query succeeds.
     */
    private String mEncryptKey = "";
    /**
     * Speed from the last successful setPlayCloudDataSpeed call, 1 before any call succeeds.
     */
    private int lastMultiple = 1;

    /**
     * Disposed in onDestroy. A disposed CompositeDisposable immediately disposes anything added to
     * it afterwards.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The status query runs during construction. With no camera, the 2100 failure message is sent
     * before the constructor returns, so the handler must already accept messages.
     */
    public CameraCloudModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        getCloudStorageState();
    }

    /**
     * Empties every cache, zeroes the frame timestamp and clears isInitCamera so the device is
     * created again next time.
     */
    private void clearCache() {
        mDayBeanList.clear();
        mTimePieceList.clear();
        mTimeRangeList.clear();
        mPrefixs.clear();
        setCurrentPlayTimestamp(0);
        isInitCamera = false;
    }

    @Override
    public void deleteSelectCloudData(boolean delOrAll, long startTime, long endTime) {
        if (mCloudCamera == null) {
            return;
        }

        mCloudCamera.deleteCloudVideo(getDevId(), startTime, endTime, delOrAll, TimeZoneUtils.getTimezoneGCMById(TimeZone.getDefault().getID()), new ITuyaResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Drops any queued 2078 (resume succeeded) message before reporting 2210 success.
                // On failure the SDK's error text s1 is sent with the message.
                mHandler.removeMessages(2078);
                mHandler.sendMessage(MessageUtil.getMessage(2210, 0));
            }

            @Override
            public void onError(String s, String s1) {
                mHandler.sendMessage(MessageUtil.getMessage(2210, 1, s1));
            }
        });
    }


    @Override
    public void generateMonitor(Object object) {
        if (mCloudCamera == null) {
            return;
        }
        if (object instanceof IRegistorIOTCListener) {
            mCloudCamera.generateCloudCameraView((IRegistorIOTCListener) object);
        }
    }

    @Override
    public void getCloudStorageDayList(final int servedStatus) {
        if (null == mDeviceBean) {
            return;
        }
        // Days are requested with the device's own time-zone id, resolved through TimeZoneUtils,
        // so day boundaries follow the device rather than the phone.
        String id = TimeZoneUtils.getTimeZone(mContext, DeviceInfoUtils.getDeviceTimezoneId(getDevId())).getID();
        mCloudCamera.getCloudDays(mDeviceBean.getDevId(), id, new ITuyaResultCallback<List<CloudDayBean>>() {
            @Override
            public void onSuccess(List<CloudDayBean> list) {
                // The list is cleared before adding, so a null result leaves it empty rather than
                // stale.
                mDayBeanList.clear();
                if (list != null) {
                    mDayBeanList.addAll(list);
                }
                // The result code combines the service status (10010 = in service) with whether any days exist
                int status;
                // Example: servedStatus 10010 with three days gives 10003, and with no days 10002.
                // Any other servedStatus gives 10004 with days and 10005 without.
                if (list == null || list.isEmpty()) {
                    status = servedStatus == 10010 ? 10002 : 10005;
                } else {
                    status = servedStatus == 10010 ? 10003 : 10004;
                }
                mHandler.sendMessage(MessageUtil.getMessage(2072, 0, status));
            }

            @Override
            public void onError(String s, String s1) {
                mHandler.sendMessage(MessageUtil.getMessage(2072, 1, 10006));
            }
        });
    }

    @Override
    public List<CloudDayBean> getCloudStorageDays() {
        // Returns the live list, not a copy; setCurrentCloudBean changes the status of its entries
        // in place.
        return mDayBeanList;
    }

    @Override
    public void getCloudStorageState() {
        if (mCloudCamera != null) {
            // mDeviceBean is dereferenced without a check, so the device bean must exist whenever
            // the camera does.
            mCloudCamera.queryCloudServiceStatus(mDeviceBean.getDevId(), new ITuyaResultCallback<CloudStatusBean>() {
                @Override
                public void onSuccess(CloudStatusBean bean) {
                    // Stores the key for getEncryptKey before notifying, so a handler reacting to
                    // 2100 can already read it.
                    mEncryptKey = bean.getKey();
                    mHandler.sendMessage(MessageUtil.getMessage(2100, 0, bean.getStatus()));
                }

                @Override
                public void onError(String s, String s1) {
                    // A non-numeric error code string is reported as 10006, the same code sent
                    // when there is no camera.
                    int err;
                    try {
                        // Example: the string "403" is reported as 403, while "abc" throws and
                        // becomes 10006.
                        err = Integer.valueOf(s);
                    } catch (NumberFormatException e) {
                        err = 10006;
                    }
                    mHandler.sendMessage(MessageUtil.getMessage(2100, 1, err));
                }
            });
        } else {
            mHandler.sendMessage(MessageUtil.getMessage(2100, 1, 10006));
        }
    }

    @Override
    public void getCloudStorageUrl() {
        // Created lazily once and reused; onDestroy releases it.
        if (mHBusiness == null) {
            mHBusiness = new HBusiness();
        }
        mHBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> obj, String s) {
                mHandler.sendMessage(MessageUtil.getMessage(2092, 1));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> obj, String s) {
                if (obj != null) {
                    // Only the first entry whose key is "ipc" is used. A non-null list with no
                    // such entry sends no message at all.
                    for (CloudUrlBean cloudUrlBean : obj) {
                        if ("ipc".equals(cloudUrlBean.getKey())) {
                            mIpcUrl = "https://" + cloudUrlBean.getAppDomain();
                            String param = "?instanceId=" + getUUID()
                                    + "&deviceId=" + getDevIdForCloudUrl()
                                    + "&lang=" + Locale.getDefault().getLanguage()
                                    + "&serveType=" + "cloud_storage"
                                    + "&homeId=" + FamilyManagerUtils.getCurrentHomeId();
                            mHandler.sendMessage(MessageUtil.getMessage(2092, 0, mIpcUrl + param));
                            break;
                        }
                    }
                } else {
                    mHandler.sendMessage(MessageUtil.getMessage(2092, 1));
                }

            }
        });
    }

    @Override
    public CloudDayBean getCurrentCloudBean() {
        return mCurrentDayBean;
    }

    @Override
    public long getCurrentPlayTimestamp() {
        return mCurrentPlayTimestamp;
    }

    @Override
    public String getEncryptKey() {
        return mEncryptKey;
    }

    @Override
    public int getLastMultiple() {
        return lastMultiple;
    }

    @Override
    public void getMotionDetectByRange(long startTime, long endTime) {
        if (isFont) {
            isRequestMotionDetect = true;
            mCloudCamera.getMotionDetectionInfo(mDeviceBean.getDevId(), startTime, endTime, offset, LIMIT, new ITuyaResultCallback<List<TimeRangeBean>>() {
                @Override
                public void onSuccess(List<TimeRangeBean> list) {
                    // A non-empty result replaces the list and sends an empty 2073. An empty
                    // result keeps the old list and sends 2073 with -1. An error sends 2073 with
                    // 1.
                    if (list != null && !list.isEmpty()) {
                        mTimeRangeList.clear();
                        mTimeRangeList.addAll(list);
                        mHandler.sendEmptyMessage(2073);
                    } else {
                        mHandler.sendMessage(MessageUtil.getMessage(2073, -1));
                    }
                    isRequestMotionDetect = false;
                }

                @Override
                public void onError(String s, String s1) {
                    mHandler.sendMessage(MessageUtil.getMessage(2073, 1));
                    isRequestMotionDetect = false;
                }
            });
        }
    }

    @Override
    public void getMuteValue() {
        if (mCloudCamera == null) {
            return;
        }
        muteValue = mCloudCamera.getCloudMute();
        mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue));
    }

    @Override
    public int getPlayState() {
        return playState;
    }

    @Override
    public int getSdkProvider() {
        return sdkProvider;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getTimeLineInfo(long startTime, long endTime) {
        if (isFont) {
            playState = 1;
            mCloudCamera.getTimeLineInfo(mDeviceBean.getDevId(), startTime, endTime, new ITuyaResultCallback<List<TimePieceBean>>() {
                @Override
                public void onSuccess(List<TimePieceBean> onlyKeyShare) {
                    playState = 2;
                    mTimePieceList.clear();
                    if (onlyKeyShare != null && !onlyKeyShare.isEmpty()) {
                        mTimePieceList.addAll(onlyKeyShare);
                        // The first piece becomes the default start for playback. 2074 carries
                        // that piece and is followed by 2075. An empty result sends 2074 with null
                        // and keeps the old waiting piece.
                        mWaitingTimePiece = mTimePieceList.get(0);
                        mHandler.sendMessage(MessageUtil.getMessage(2074, 0, mTimePieceList.get(0)));
                        mHandler.sendMessage(MessageUtil.getMessage(2075, 0));
                    } else {
                        mHandler.sendMessage(MessageUtil.getMessage(2074, 0, null));
                    }
                }

                @Override
                public void onError(String s, String s1) {
                    playState = -1;
                    mHandler.sendMessage(MessageUtil.getMessage(2074, 1));
                }
            });
        }
    }

    @Override
    public TimePieceBean getWaitingTimePiece() {
        return mWaitingTimePiece;
    }

    @Override
    public List<TimePieceBean> getmTimePieceList() {
        return mTimePieceList;
    }

    @Override
    public List<TimeRangeBean> getmTimeRangeList() {
        return mTimeRangeList;
    }

    @Override
    public void initCloudCamera() {
        if (null == mCloudCamera || mDeviceBean == null || isInitCamera) {
            return;
        }
        String filePath = AppUtils.getContext().getCacheDir().getPath();
        mCloudCamera.createCloudDevice(filePath, mDeviceBean.getDevId());
        isInitCamera = true;
    }

    @Override
    public boolean isClickPause() {
        return mIsClick;
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isRequestMotionDetect() {
        return isRequestMotionDetect;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playState = 0;
        if (mCloudCamera != null) {
            mCloudCamera.deinitCloudCamera();
        }
        if (mHBusiness != null) {
            mHBusiness.onDestroy();
        }
        clearCache();
        mCompositeDisposable.dispose();
    }

    @Override
    public void onPause() {
        isFont = false;
        if (mCloudCamera != null) {
            mCloudCamera.removeOnP2PCameraListener();
        }
    }

    @Override
    public void onReceiveAudioBufferData(int sessionId, int pcmData, int audioBit, long timeStamp, long frameIdx, long channel) {
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int i, int i1, int i2, int i3, long timeStamp, long frameIdx, long tag, Object camera) {
        super.onReceiveFrameYUVData(sessionId, y, u, v, i, i1, i2, i3, timeStamp, frameIdx, tag, camera);
        setCurrentPlayTimestamp(timeStamp);
    }

    @Override
    public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sessionId) {
    }

    @Override
    public void onResume() {
        isFont = true;
        if (mCloudCamera != null) {
            mCloudCamera.registorOnP2PCameraListener(this);
        }

    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
        super.onSessionStatusChanged(camera, sessionId, sessionStatus);
        if (isRecording) {
            stopCloudRecordLocalMP4();
        }
        if (isDownloading) {
            stopCloudDataDownload();
        }
    }

    @Override
    public void pausePlayCloudVideo(final boolean isClick) {
        if (mCloudCamera == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            playState = 1;
            mCloudCamera.pausePlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    mIsClick = isClick;
                    playState = 4;
                    mHandler.sendMessage(MessageUtil.getMessage(2077, 0, s));
                }

                @Override
                public void onFailure(int i, int i1, int i2) {
                    playState = -1;
                }
            });
        }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe();

    }

    @Override
    public void playCloudDataWithStartTime(int startTime, int endTime, final boolean isEvent) {
        if (isFont) {
            // Read once into a local so the null check and getStartTime use the same object. A
            // missing piece is reported as a 2076 failure even when there is no camera.
            TimePieceBean waitingTimePiece = mWaitingTimePiece;
            if (waitingTimePiece == null) {
                playState = -1;
                mHandler.sendMessage(MessageUtil.getMessage(2076, 1));
                return;
            }
            // -1 for both bounds means "start from the waiting time piece"
            if (startTime == -1 && endTime == -1) {
                startTime = waitingTimePiece.getStartTime();
            }
            // The copies are needed because startTime may have been reassigned above, and the
            // lambda can only capture effectively final variables.
            int tempStartTime = startTime;
            // Example: if getTodayEnd returns 86400000 ms for the start, the end passed on is
            // 86400000 / 1000 - 1 = 86399 seconds.
            int tempEndTime = (int) (CalendarUtils.getTodayEnd((long) startTime * 1000) / 1000) - 1;

            if (mCloudCamera == null) {
                return;
            }

            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                playState = 1;
                // The first callback reports the start result: state 3 and 2076 with 0, or -1 and
                // 2076 with 1. The second sets state 5 and sends the same 2079 codes as
                // stopPlayCloudVideo.
                mCloudCamera.playCloudDataWithStartTime(tempStartTime, tempEndTime, isEvent, new OperationCallBack() {
                    @Override
                    public void onSuccess(int i, int i1, String s, Object o) {
                        playState = 3;
                        mHandler.sendMessage(MessageUtil.getMessage(2076, 0));
                    }

                    @Override
                    public void onFailure(int i, int i1, int i2, Object o) {
                        playState = -1;
                        mHandler.sendMessage(MessageUtil.getMessage(2076, 1));
                    }
                }, new OperationCallBack() {
                    @Override
                    public void onSuccess(int i, int i1, String s, Object o) {
                        playState = 5;
                        mHandler.sendMessage(MessageUtil.getMessage(2079, 0));

                    }

                    @Override
                    public void onFailure(int i, int i1, int i2, Object o) {
                        playState = 5;
                        mHandler.sendMessage(MessageUtil.getMessage(2079, 1));

                    }
                });
            })
            .subscribeOn(Schedulers.newThread())
            .subscribe();
        }
    }

    @Override
    public void resumePlayCloudVideo() {
        if (mCloudCamera == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            playState = 1;
            mCloudCamera.resumePlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    playState = 3;
                    mHandler.sendMessage(MessageUtil.getMessage(2078, 0));
                }

                @Override
                public void onFailure(int i, int i1, int i2) {
                    playState = -1;
                }
            });
        }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe();
    }

    @Override
    public void setCurrentCloudBean(CloudDayBean bean) {
        mCurrentDayBean = bean;
        for (int i = 0; i < getCloudStorageDays().size(); i++) {
            if (bean.getUploadDay().equals(getCloudStorageDays().get(i).getUploadDay())) {
                getCloudStorageDays().get(i).setStatus(CloudDayBean.STATUS.SELECT);
            } else {
                getCloudStorageDays().get(i).setStatus(CloudDayBean.STATUS.UN_SELECT);
            }
        }
    }

    @Override
    public void setCurrentPlayTimestamp(long mCurrentPlayTimestamp) {
        this.mCurrentPlayTimestamp = mCurrentPlayTimestamp;
    }

    @Override
    public void setMuteValue() {
        if (mCloudCamera == null) {
            return;
        }
        int value = muteValue == 1 ? 0 : 1;
        mCloudCamera.setCloudMute(value, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                muteValue = Integer.parseInt(s);
                mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue));
            }

            @Override
            public void onFailure(int i, int i1, int i2) {
                mHandler.sendMessage(MessageUtil.getMessage(2024, 1));
            }
        });
    }

    @Override
    public void setPauseMute() {
        if (mCloudCamera != null) {
            mCloudCamera.setCloudMute(1, null);
        }
    }

    @Override
    public void setPlayCloudDataSpeed(final int speed) {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.setPlayCloudDataSpeed(speed, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                L.e(TAG, " setPlayCloudDataSpeed  onSuccess");
                lastMultiple = speed;
                mHandler.sendMessage(MessageUtil.getMessage(2211, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                L.e(TAG, " setPlayCloudDataSpeed  onFailure= " + errCode);
                mHandler.sendMessage(MessageUtil.getMessage(2211, 1));
            }
        });
    }

    @Override
    public void setResumeMute() {
        if (mCloudCamera != null) {
            mCloudCamera.setCloudMute(muteValue, null);
        }
    }

    @Override
    public void setWaitingTimePiece(TimePieceBean timePieceBean) {
        mWaitingTimePiece = timePieceBean;
    }


    @Override
    public void snapshot() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.snapshot(IPCCameraUtils.recordSnapshotPath(getDevId()), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {

                mHandler.sendMessage(MessageUtil.getMessage(2017, 0, s));
            }

            @Override
            public void onFailure(int i, int i1, int i2) {
                mHandler.sendMessage(MessageUtil.getMessage(2017, 1));
            }
        });
    }

    @Override
    public void startCloudDataDownload(long startTime, long endTime) {
        if (mCloudCamera == null) {
            return;
        }

        mCloudCamera.startCloudDataDownload(startTime, endTime, IPCCameraUtils.recordPathSupportQ(getDevId()), "download_" + System.currentTimeMillis(), new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                L.e(TAG, " startCloudDataDownload onSuccess");
                // isDownloading becomes true only once the start succeeds. Any failure or the
                // final callback sets it back to false, so onSessionStatusChanged stops only
                // confirmed downloads.
                isDownloading = true;
                mHandler.sendMessage(MessageUtil.getMessage(2200, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                L.e(TAG, " startCloudDataDownload onFailure= " + errCode);
                isDownloading = false;
                mHandler.sendMessage(MessageUtil.getMessage(2200, 1, errCode));
            }
        }, new ProgressCallBack() {
            @Override
            public void onProgress(int sessionId, int requestId, int progress, Object camera) {
                L.e(TAG, " startCloudDataDownload onProgress= " + progress);
                mHandler.sendMessage(MessageUtil.getMessage(2201, 0, progress));
            }
        }, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                L.e(TAG, " startCloudDataDownload Finished onSuccess");
                isDownloading = false;
                mHandler.sendMessage(MessageUtil.getMessage(2202, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                L.e(TAG, " startCloudDataDownload Finished onFailure= " + errCode);
                isDownloading = false;
                mHandler.sendMessage(MessageUtil.getMessage(2202, 1, errCode));
            }
        });
    }

    @Override
    public void startCloudRecordLocalMP4() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.startRecordLocalMp4(IPCCameraUtils.recordPath(getDevId()), String.valueOf(System.currentTimeMillis()), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                isRecording = true;
                mHandler.sendEmptyMessage(2019);
            }

            @Override
            public void onFailure(int i, int i1, int i2) {
                isRecording = false;
                mHandler.sendEmptyMessage(2018);
            }
        });
    }

    @Override
    public void stopCloudDataDownload() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.stopCloudDataDownload(new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                L.e(TAG, " stopCloudDataDownload Finished onSuccess");
                isDownloading = false;
                mHandler.sendMessage(MessageUtil.getMessage(2203, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                L.e(TAG, " stopCloudDataDownload Finished onFailure= " + errCode);
                isDownloading = false;
                mHandler.sendMessage(MessageUtil.getMessage(2203, 1));
            }
        });
    }

    @Override
    public void stopCloudRecordLocalMP4() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                isRecording = false;
                UIMediaScannerUtils scannerUtils = new UIMediaScannerUtils(MicroContext.getApplication());
                String resultPath = scannerUtils.notifyAlbum(s, "video/mp4");
                mHandler.sendMessage(MessageUtil.getMessage(2020, 0, resultPath));
            }

            @Override
            public void onFailure(int i, int i1, int i2) {
                isRecording = false;
                mHandler.sendMessage(MessageUtil.getMessage(2020, 1));
            }
        });
    }

    @Override
    public void stopPlayCloudVideo() {
        if (mCloudCamera == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            playState = 1;
            mCloudCamera.stopPlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    playState = 5;
                    mHandler.sendMessage(MessageUtil.getMessage(2079, 0));
                }

                @Override
                public void onFailure(int i, int i1, int i2) {
                    playState = 5;
                    mHandler.sendMessage(MessageUtil.getMessage(2079, 1));

                }
            });
        }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe();
    }

    @Override
    public void stopPlayCloudVideoWithoutCall() {
        if (mCloudCamera == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            playState = 1;
            mCloudCamera.stopPlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    playState = 5;
                }

                @Override
                public void onFailure(int i, int i1, int i2) {
                    playState = 5;
                }
            });
        }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe();
    }
}
