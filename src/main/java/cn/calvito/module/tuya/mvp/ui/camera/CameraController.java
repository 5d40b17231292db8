/*
 * Drives one IPC camera at a time through the camera SDK. A lazily created shared controller
 * builds the video view and the P2P object, connects, shows live video, and switches to playback
 * of recorded time slices. SDK callbacks update flags such as previewing, playingBack and
 * speaking, and report results as numbered messages to a main-looper Handler, which turns them
 * into toasts or CameraCallback calls. generateCameraView must run first, because it creates the
 * P2P object, the caches and the Handler that the other methods use; a successful connect then
 * leads to startPreview. Playback goes from a month query to a day query of time slices, caches
 * each result, and plays the first slice of the day; seekPlayback and the date dialog reuse those
 * caches, and destroy tears the session down and resets the shared state.
 */
package cn.calvito.module.tuya.mvp.ui.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.device.LeTuyaCameraBean;
import cn.calvito.module.tuya.dialog.CameraCalendarDialog;
import cn.calvito.module.tuya.mvp.ui.camera.contract.CameraCallback;
import cn.calvito.module.tuya.mvp.ui.camera.timepiece.TimePiece;
import cn.calvito.module.tuya.mvp.ui.camera.timepiece.TimePieceList;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.MessageFactory;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.middleware.p2p.ISyteNoCameraP2P;
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.camera.utils.AudioUtils;
import com.yanzhenjie.permission.AndPermission;
import com.zjun.widget.TimeRuleView;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger2;

/**
 * Implements OnP2PCameraListener with empty methods; the listener actually registered in
 * generateCameraView is a separate anonymous object.
 */
public class CameraController implements OnP2PCameraListener {

    /**
     * The one shared instance; its fields outlive any single screen, so destroy resets them before
     * another camera is used.
     */
    private static CameraController instance;

    /**
     * Creates the instance on first use; later calls return the same object with whatever state
     * the last camera left in it.
     */
    public static CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    ITuyaIPCCore ipcCore;
    /**
     * P2P session object for deviceId, made by generateCameraView; the camera operations below
     * check it for null and show a toast instead of acting.
     */
    ISyteNoCameraP2P p2pCamera;
    /**
     * UI receiver for results; may be null, is set through setCallback and is cleared by destroy.
     */
    private CameraCallback callback;

    TuyaCameraView cameraView;

    private String deviceId;

    /**
     * Time slices per day, keyed by the SDK's day key; filled by queryTimeSlicesByDay and read by
     * seekPlayback through dayKey.
     */
    protected Map<String, List<TimePiece>> dayRecordsCache;
    /**
     * Days with recordings per month, keyed by the SDK's month key; filled by
     * MyOperationDelegateCallBack and read by the date dialog to avoid repeating a month query.
     */
    protected Map<String, List<String>> monthDaysCache;

    /**
     * Day key of the last non-empty day query; it selects which cached list seekPlayback indexes.
     */
    private String dayKey;
    /**
     * Year plus two-digit month set by queryRecordDays; startPlayback replays currentRecord only
     * when both this and currentRecord are set.
     */
    private String monthKey;

    /**
     * Slice last handed to playRecord; while it is set, a month result does not start loading a
     * day again.
     */
    private TimePiece currentRecord;

    private boolean recording;
    /**
     * Keeps connect from sending a second request while one is pending; both connect callbacks
     * clear it.
     */
    private boolean connecting;
    private boolean streaming;
    /**
     * Exposed through isSpeaking; the talk callbacks set it before sending their messages.
     */
    private boolean speaking = false;
    // 4：高清，2：标清
    private int clarity = 4;

    /**
     * Passed to snapshot and setMute so they act on the live or the playback stream; startPlayback
     * sets PLAYBACK, while stopPlayback and destroy set LIVE.
     */
    private ICameraP2P.PLAYMODE playMode = ICameraP2P.PLAYMODE.LIVE;
    /**
     * Starts at 1; toggleMute flips it between 1 and 0 and then stores the value the SDK returns.
     */
    private int mute = 1;


    private CameraCalendarDialog dateDialog;

    /**
     * Latest month the date dialog will query, fixed on the first showDateDialog call; destroy
     * does not reset these two fields.
     */
    private int initYear, initMonth;
    /**
     * Set by the preview and playback callbacks and read through isPreviewing and isPlayingBack;
     * destroy resets both.
     */
    private boolean previewing = false;
    private boolean playingBack = false;

    /**
     * Main-looper Handler made by initHandler; the SDK callbacks send or post to it, so those
     * operations rely on generateCameraView having run.
     */
    private Handler handler;

    private CameraController() {
    }

    /**
     * 生成播放视图
     *
     * @param context
     * @param cameraBean
     * @param cameraView
     */
    public boolean generateCameraView(Context context, LeTuyaCameraBean cameraBean, TuyaCameraView cameraView) {
        // Setup must keep this order: P2P object, video view, binding the view to the P2P object,
        // listener, Handler, then connect.
        Logger2.log("generateCameraView");
        //获取设备ID
        deviceId = (String) cameraBean.getDeviceId();
        //通过工具类，根据设备ID创建底层通信功能类
        ipcCore = TuyaIPCSdk.getCameraInstance();
        // If the SDK core is unavailable, no P2P object is created here.
        if (ipcCore != null) {
            p2pCamera = ipcCore.createCameraP2P(cameraBean.getDeviceId());
        }
        this.cameraView = cameraView;
        // The view callback and the P2P listener below only call the base class, so view and
        // stream events get the library's default handling.
        this.cameraView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object view) {
                super.onCreated(view);
            }

            @Override
            public void startCameraMove(int actionType) {
                super.startCameraMove(actionType);
            }

            @Override
            public void onActionUP() {
                super.onActionUP();
            }

            @Override
            public void videoViewClick() {
                super.videoViewClick();
            }
        });
        // New caches for each camera, so keys cached for a previous device are not reused.
        monthDaysCache = new HashMap<>();
        dayRecordsCache = new HashMap<>();

        Logger2.log("generateCameraView:" + deviceId);
        // Stays 0 when no core can report a type; the type, passed as text, picks which video view
        // createVideoView builds.
        int p2PType = 0;
        ITuyaIPCCore tuyaIPCCore = TuyaIPCSdk.getCameraInstance();
        if (tuyaIPCCore != null) {
            p2PType = tuyaIPCCore.getP2PType(deviceId);
        }
        //根据P2P类型生成视频显示View
        this.cameraView.createVideoView(p2PType + "");
        //获取new出来的视频显示View并检测是否new成功
        Object vie = this.cameraView.createdView();
        // Returns before the Handler is created and before connecting, so a failed view leaves the
        // controller unconnected.
        if (vie == null) {
            Logger2.log("失败");
            return false;
        }
        //传入VideoView，生成view层
        p2pCamera.generateCameraView(vie);
        //注册P2P回调监听
        p2pCamera.registerP2PCameraListener(new AbsP2pCameraListener() {
            @Override
            public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
                super.onSessionStatusChanged(camera, sessionId, sessionStatus);
            }

            /**
             * 帧数据回调接口
             */
            @Override
            public void receiveFrameDataForMediaCodec(int sessionId, byte[] frameData, int frameSize, int frameType, byte[] extraData, boolean keyFrame, int channel) {
                super.receiveFrameDataForMediaCodec(sessionId, frameData, frameSize, frameType, extraData, keyFrame, channel);
            }

            /**
             * YUV 帧数据回调接口
             */
            @Override
            public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int frameRate, int keyFrame, long timestamp, long progress, long duration, Object camera) {
                super.onReceiveFrameYUVData(sessionId, y, u, v, width, height, frameRate, keyFrame, timestamp, progress, duration, camera);
            }

            /**
             * 音频流回调
             */
            @Override
            public void onReceiveAudioBufferData(int sampleRate, int channels, int bitWidth, long timestamp, long progress, long duration) {
                super.onReceiveAudioBufferData(sampleRate, channels, bitWidth, timestamp, progress, duration);
            }


            /**
             * 喇叭音频回声回调
             */
            @Override
            public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {
                super.onReceiveSpeakerEchoData(pcm, sampleRate);
            }
        });

        // The Handler must exist before connect, because connect's callbacks send their result to
        // it.
        initHandler(context);


        // 连接摄像头
        connect();

        return true;
    }

    /**
     * 初始化handler，统一逻辑处理
     *
     * @param context
     */
    private void initHandler(Context context) {
        Logger2.log("initHandler");
        // Bound to the main looper so toasts and CameraCallback calls run on the UI thread,
        // whatever thread the SDK callbacks use.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Logger2.log("handleMessage:" + msg.what);
                // In every case arg1 0 means success; any other value shows a toast instead of
                // updating the UI.
                switch (msg.what) {
                    // 设备创建结果
                    case 2099:
                        if (msg.arg1 == 0) {
                            // Retries the connection after 2000 ms; destroy's
                            // removeCallbacksAndMessages drops this if it is still pending.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    connect();
                                }
                            }, 2000);
                        } else {
                            ToastHelper.showToast("create device fail");
                        }
                        break;
                    // 连接结果
                    case 2033:
                        // A successful connect goes straight on to the live preview.
                        if (msg.arg1 == 0) {
                            startPreview();
                        } else {
                            ToastHelper.showToast("connect fail");
                        }
                        break;
                    // 静音状态改变
                    case 2024:
                        if (msg.arg1 == 0) {
                            if (callback != null) {
                                // Reports whether mute is 1, using the value toggleMute stored
                                // from the SDK reply.
                                callback.setTalking(mute == 1);
                            }
                        } else {
                            ToastHelper.showToast("operation fail");
                        }
                        break;
                    // 画面质量改变
                    case 2054:
                        if (msg.arg1 == 0) {
                            if (callback != null) {
                                // Reports whether clarity is 4 (HD), using the value toggleHd just
                                // stored.
                                callback.setRecording(clarity == 4);
                            }
                        } else {
                            ToastHelper.showToast("operation fail");
                        }
                        break;
                    // 拍照返回
                    case 2017:
                        if (msg.arg1 == 0) {
                            //拍照成功
                            if (callback != null) {
                                callback.hideLoading();
                            }
                        } else {
                            ToastHelper.showToast("operation fail");
                        }
                        break;
                    // 开启说话结果
                    case 2022:
                        if (msg.arg1 == 0) {
                            if (callback != null) {
                                // speaking was set in the startAudioTalk callback before this
                                // message was sent, so it reflects the result.
                                callback.setPlaying(speaking);
                            }
                        } else {
                            ToastHelper.showToast("operation fail");
                        }
                        break;
                    // 关闭说话结果
                    case 2023:
                        if (msg.arg1 == 0) {
                            if (callback != null) {
                                callback.setPlaying(speaking);
                            }
                        } else {
                            ToastHelper.showToast("operation fail");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 连接
     */
    public void connect() {
        Logger2.log("connect:" + deviceId);
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        // A call while a request is pending is ignored; the flag clears in either callback so a
        // later retry can go through.
        if (!connecting) {
            connecting = true;
            p2pCamera.connect(deviceId, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    connecting = false;
                    // The result goes through the Handler as message 2033; success there starts
                    // the preview.
                    handler.sendMessage(MessageFactory.obtain(2033, 0));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    Logger2.log("errCode:" + errCode);
                    connecting = false;
                    handler.sendMessage(MessageFactory.obtain(2033, 1, errCode));
                }
            });
        }
    }

    /**
     * 开始预览
     */
    public void startPreview() {
        Logger2.log("preview:" + deviceId);
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        // Flags are set in the SDK callback itself; UI work is posted to the Handler.
        p2pCamera.startPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                Logger2.log("start preview onSuccess");
                streaming = true;
                previewing = true;
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onConnected();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Logger2.log("start preview onFailure：" + requestId + "_" + errCode);
                streaming = false;
                previewing = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // An errCode of -1 is shown as the timeout text; any other code is
                            // shown as the bare number.
                            callback.showMessage(errCode == -1 ? MyApplication.getInstance().getString(R.string.tuya_connect_timeout) : "" + errCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        // Asks the SDK to disconnect only when it reports a session in progress; otherwise nothing
        // is sent.
        if (p2pCamera.isConnecting()) {
            p2pCamera.disconnect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    Logger2.log("disconnect onSuccess：" + requestId);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    Logger2.log("disconnect onFailure：" + requestId + "_" + errCode);
                }
            });
        }
    }

    private boolean hasAudioPermission() {
        // Checked against the application context, so no Activity is needed.
        return AndPermission.hasPermissions(MyApplication.getInstance(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 开始说话
     */
    public void startSpeaking() {
        Logger2.log("startSpeaking");
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        // Without the RECORD_AUDIO permission no talk request is sent; the hint toast shows and
        // the callback can ask for the permission.
        if (!hasAudioPermission()) {
            ToastHelper.showToastResId(R.string.tuya_hint_allow_right);
            if (callback != null) {
                callback.permission();
            }
            return;
        }
        p2pCamera.startAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // Stored before message 2022 so the handler reads the new value.
                speaking = true;
                handler.sendMessage(MessageFactory.obtain(2022, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Logger2.log("startSpeaking:" + errCode);
                speaking = false;
                handler.sendMessage(MessageFactory.obtain(2022, 1));
            }
        });
    }

    /**
     * 结束说话
     */
    public void stopSpeaking() {
        Logger2.log("stopSpeaking");
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        p2pCamera.stopAudioTalk(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                speaking = false;
                handler.sendMessage(MessageFactory.obtain(2023, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Logger2.log("stopSpeaking:" + errCode);
                // speaking ends false on failure too, so the UI shows talk as off whatever the
                // outcome.
                speaking = false;
                handler.sendMessage(MessageFactory.obtain(2023, 1));
            }
        });
    }

    /**
     * 开始录制，录制到本地
     * @param fileName
     * @param path
     * @param context
     * @return
     */
    public int startRecording(String fileName, String path, Context context) {
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return -1;
        }
        // File name, path and context go to the SDK, which writes the MP4; recording turns true
        // only in the success callback.
        p2pCamera.startRecordLocalMp4(fileName, path, context, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                recording = true;
                handler.sendEmptyMessage(2019);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                handler.sendEmptyMessage(2018);
            }
        });
        // 0 only means the request was sent; the result comes later through the callback. -1 means
        // no camera.
        return 0;
    }

    /**
     * 停止录制，录制到本地
     */
    public int stopRecording() {
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return -1;
        }
        p2pCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                recording = false;
                // On success the SDK's data string goes with message 2020.
                handler.sendMessage(MessageFactory.obtain(2020, 0, data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                // recording is cleared on failure as well as on success.
                recording = false;
                handler.sendMessage(MessageFactory.obtain(2020, 1));
            }
        });
        return 0;
    }

    /**
     *    停止所有的动作，代码销毁
     */
    public void destroy() {
        Logger2.log("onDestroy:" + deviceId);
        // Disconnects first, while the P2P object still exists, before destroyP2P below.
        disconnect();
        if (handler != null) {
            // Drops pending messages and posted runnables, including a retry connect queued by
            // case 2099, so none of them run after teardown.
            handler.removeCallbacksAndMessages(null);
        }
        if (dateDialog != null) {
            // Unhooks the listener before dismissing, so a late selection cannot start a query
            // against the torn-down session.
            dateDialog.setOnDateSelectListener(null);
            dateDialog.dismiss();
            dateDialog = null;
        }
        callback = null;
        playMode = ICameraP2P.PLAYMODE.LIVE;
        dayKey = null;
        // The caches are null until generateCameraView runs, hence the checks.
        if (dayRecordsCache != null) {
            dayRecordsCache.clear();
        }
        if (monthDaysCache != null) {
            monthDaysCache.clear();
        }
        if (p2pCamera != null) {
            p2pCamera.removeOnP2PCameraListener();
            p2pCamera.destroyP2P();
        }
        // Clearing currentRecord and monthKey makes the next startPlayback query record days again
        // instead of replaying an old slice.
        currentRecord = null;
        monthKey = null;
        previewing = false;
        playingBack = false;
        speaking = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isPlayingBack() {
        return playingBack;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void onPause(Context context) {
        Logger2.log("onPause:" + deviceId);
        //将音频切换回正常模式
        AudioUtils.changeToNomal(context);

    }

    public void onResume(Context context) {
        Logger2.log("onResume:" + deviceId);
    }


    /**
     * Handles a month query result; it keeps the requested year and month because the SDK callback
     * only returns the JSON text, and the dialog and toast need them.
     */
    private class MyOperationDelegateCallBack implements OperationDelegateCallBack {

        private int year;
        private int month;

        public MyOperationDelegateCallBack(int year, int month) {
            this.year = year;
            this.month = month;
            Logger2.log("MyOperationDelegateCallBack：" + year + "_" + month);
        }

        @Override
        @SuppressLint("StringFormatMatches")
        public void onSuccess(int sessionId, int requestId, String data) {
            if (p2pCamera == null) {
                ToastUtils.show(R.string.tuya_no_connect_camera);
                return;
            }
            // data is JSON that fastjson maps to MonthDays; its list holds day numbers as strings.
            MonthDays monthDays = JSON.parseObject(data, MonthDays.class);
            Logger2.log("queryRecordDaysByMonth:" + p2pCamera.getMonthKey() + "_" + data);
            final List<String> dataDays = monthDays.getDataDays();
            // Month results are cached under the SDK's month key, while the month change (onDateSelect) looks them
            // up by year plus two digit month (for example 2024 and 3 give "202403"); the two must
            // match for the cache to hit.
            monthDaysCache.put(p2pCamera.getMonthKey(), dataDays);
            // A non-empty month marks its days in the open dialog and, when nothing has played
            // yet, loads the first listed day, which leads on to playback.
            if (dataDays.size() > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dateDialog != null && dateDialog.isShowing()) {
                            dateDialog.addSchemeDates(year, month, dataDays);
                        }
                    }
                });
                if (currentRecord == null) {
                    // For example, a list starting "05", "12" loads day 5 of this year and month.
                    queryTimeSlicesByDay(year, month, Integer.valueOf(dataDays.get(0)));
                }
            } else {
                Logger2.log("该月没有录像记录");
                // The message text is formatted with the year and month kept by the constructor.
                ToastHelper.showToast(String.format(MyApplication.getInstance().getString(R.string.tuya_hint_no_record_in_date), year, month));
            }
        }

        @Override
        public void onFailure(int sessionId, int requestId, int errCode) {
            Logger2.log("queryRecordDaysByMonth onFailure:" + errCode);
        }
    }

    @SuppressLint("TimberArgCount")
    private void queryRecordDays() {
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        Calendar calendar = Calendar.getInstance();// 初始一下
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        Logger2.log(String.format("获取到的年月 %s %s", year, month));
        // Same year-plus-two-digit-month form the dialog uses as its cache key; month 7 becomes
        // "07".
        monthKey = String.valueOf(year) + String.format("%02d", month);

        p2pCamera.queryRecordDaysByMonth(year, month, new MyOperationDelegateCallBack(year, month));
    }

    private void playRecord(TimePiece record) {
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        if (record == null) {
            Logger2.log(MyApplication.getInstance().getString(R.string.tuya_no_playback));
            return;
        }

        // Stored before starting, so a later startPlayback can replay this slice and month results
        // stop loading a new day.
        currentRecord = record;
        // The times multiplied by 1000 are used only in the log lines; startPlayBack below gets
        // the raw values.
        long start = record.getStartTime() * 1000L;
        long end = record.getEndTime() * 1000L;
        long play = record.getPlayTime() * 1000L;
        Logger2.log("回放 start " + TuyaUtil.formatDate(start, "yyyy-MM-dd HH:mm:ss"));
        Logger2.log("回放 end " + TuyaUtil.formatDate(end, "yyyy-MM-dd HH:mm:ss"));
        Logger2.log("回放 play " + TuyaUtil.formatDate(play, "yyyy-MM-dd HH:mm:ss"));
        // The first callback reports the start of playback and the second reports its end; only a
        // started playback sets playingBack.
        p2pCamera.startPlayBack(record.getStartTime(), record.getEndTime(), record.getPlayTime(), new OperationDelegateCallBack() {

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                Logger2.log("startPlayBack1:");
                streaming = true;
                playingBack = true;

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Logger2.log("startPlayBack2:" + errCode);
                streaming = false;
                playingBack = false;

            }
        }, new OperationDelegateCallBack() {

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                Logger2.log("startPlayBack3:");
                streaming = false;
                playingBack = false;

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Logger2.log("startPlayBack4:" + errCode);
                streaming = false;
                playingBack = false;
            }
        });
    }

    /**
     * 停止预览并且开始回放
     */
    public void startPlayback() {
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        // The mode switches first, so a snapshot or mute issued now targets the playback stream.
        playMode = ICameraP2P.PLAYMODE.PLAYBACK;
        // stopPreview gets a null callback, so its result is not observed.
        p2pCamera.stopPreview(null);  //关闭预览

        //已有当前录像片段则直接回放，否则先查询录像日期
        if (monthKey != null && currentRecord != null) {
            playRecord(currentRecord);
        } else {
            // That path queries the current month, then its first day with records, then plays
            // that day's first slice.
            queryRecordDays();
        }
    }

    /**
     * 停止回放，切回直播模式
     */
    public void stopPlayback() {
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        // Sets the mode and stops playback; the live preview is not restarted here.
        playMode = ICameraP2P.PLAYMODE.LIVE;
        p2pCamera.stopPlayBack(null);  //停止回放
    }

    /**
     * 显示日期选择
     *
     * @param context
     */
    public void showDateDialog(Context context) {
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        // initYear is 0 only before the first call, so the latest month is taken once.
        if (initYear == 0) {
            Calendar calendar = Calendar.getInstance();// 初始一下
            initYear = calendar.get(Calendar.YEAR);
            initMonth = calendar.get(Calendar.MONTH) + 1;
        }
        // A new dialog on each call; the field keeps the latest one so month results and destroy
        // can reach it.
        dateDialog = new CameraCalendarDialog(context);
        dateDialog.setOnDateSelectListener(new CameraCalendarDialog.OnDateSelectListener() {

            @Override
            public void onDateSelect(int year, int month) {
                Logger2.log("月份变动：" + year + "_" + month);
                // 不查询当前月份之后的月份
                if (year > initYear) {
                    return;
                }
                if (year == initYear && month > initMonth) {
                    return;
                }
                Logger2.log("需要查询");
                String cacheKey = year + String.format("%02d", month);
                // A cached month fills the dialog at once without a new query; otherwise a query
                // runs and its callback adds the days.
                if (monthDaysCache.containsKey(cacheKey)) {
                    dateDialog.addSchemeDates(year, month, monthDaysCache.get(cacheKey));
                } else {
                    ToastHelper.showToastResId(R.string.tuya_query_plz_wait);
                    if (p2pCamera != null) {
                        p2pCamera.queryRecordDaysByMonth(year, month, new MyOperationDelegateCallBack(year, month));
                    }
                }
            }

            @Override
            public void onDateSelect(int year, int month, int day) {
                ToastHelper.showToastResId(R.string.tuya_query_plz_wait);
                // Loads that day's slices and starts playing the first one; the dialog closes
                // without waiting for the result.
                queryTimeSlicesByDay(year, month, day);
                dateDialog.dismiss();
            }
        });
        dateDialog.show();
    }

    /**
     * 开始拉流回放
     */
    public void seekPlayback(int position, int second) {
        // position indexes the list cached for dayKey and second is an offset from that slice's
        // start; for example, a slice starting at 1000 with second 30 plays from 1030.
        Logger2.log("startPlayBack:" + position + "_" + second);
        List<TimePiece> records = dayRecordsCache.get(dayKey);
        // With no cached day, or a position past the end, nothing happens.
        if (records != null && records.size() > position) {
            TimePiece record = records.get(position);
            record.setPlayTime(record.getStartTime() + second);
            playRecord(record);
        }
    }


    private void queryTimeSlicesByDay(final int year, final int month, final int day) {
        Logger2.log("getCameraVideoRecordByDay：" + year + "_" + month + "_" + day);
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        p2pCamera.queryRecordTimeSliceByDay(year, month, day, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                Logger2.log("queryRecordTimeSliceByDay onSuccess:");
                TimePieceList timePieceList;
                // data is JSON that fastjson maps to TimePieceList.
                timePieceList = JSON.parseObject(data, TimePieceList.class);
                final List<TimePiece> records = timePieceList.getTimePieces();
                // An empty or missing list leaves the caches, currentRecord and the timeline
                // unchanged.
                if (records != null && records.size() != 0) {
                    Logger2.log("key:" + p2pCamera.getDayKey());
                    Logger2.log("size:" + records.size());
                    Logger2.log("key:" + p2pCamera.getDayKey() + "_" + records.size());
                    // Cached under the SDK's day key and that key remembered, so seekPlayback
                    // indexes this same list.
                    dayRecordsCache.put(p2pCamera.getDayKey(), records);
                    dayKey = p2pCamera.getDayKey();
                    TimePiece record = records.get(0);
                    // The first slice plays from its start.
                    record.setPlayTime(record.getStartTime());
                    Logger2.log("444--回放播放时间 start " + TuyaUtil.formatDate(record.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                    currentRecord = record;
                    playRecord(record);


                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                        // The day key is parsed as yyyyMMdd in the default time zone, which gives
                        // that day's local midnight in milliseconds.
                        long timpStamp = simpleDateFormat.parse(p2pCamera.getDayKey()).getTime();
                        Logger2.log("时间戳：" + timpStamp);
                        if (callback != null) {
                            // Converted to seconds so the slice times below become offsets from
                            // midnight; a slice starting 3600 after midnight gets startTime 3600.
                            int startTimeStamp = (int) (timpStamp / 1000);
                            List<TimeRuleView.TimePart> timePieces = new ArrayList<>();
                            for (TimePiece record1 : records) {
                                int startTime = record1.getStartTime();
                                int endTime = record1.getEndTime();
                                TimeRuleView.TimePart tp = new TimeRuleView.TimePart();
                                tp.startTime = startTime - startTimeStamp;
                                tp.endTime = endTime - startTimeStamp;
                                timePieces.add(tp);
                            }
                            // The ruler update is posted to the main-looper Handler and checks
                            // callback again, since destroy may clear it meanwhile.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.showTimeRules(timePieces);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Logger2.log("queryRecordTimeSliceByDay onFailure:" + errCode);

            }
        });
    }

    public int getClarity() {
        return clarity;
    }

    /**
     * 抓拍
     */
    public void takeSnapshot(Context context, String fileName) {
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        // playMode makes the SDK capture from the live or the playback stream; the file name and
        // context go straight to the SDK.
        p2pCamera.snapshot(fileName, context, playMode, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // Success sends 2017, where the handler hides the loading view.
                handler.sendMessage(MessageFactory.obtain(2017, 0, data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                handler.sendMessage(MessageFactory.obtain(2017, 1));
            }
        });
    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    /**
     * 修改分辨率
     *
     */
    public void toggleHd() {
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        // Flips 4 to 2 and 2 to 4; any other stored value also requests 4.
        int targetMode = clarity == 4 ? 2 : 4;
        Logger2.log("changeHd:" + targetMode);
        ToastHelper.showToastResId(R.string.tuya_changing_plz_wait);
        p2pCamera.setVideoClarity(targetMode, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                Logger2.log("changeHd 1:" + requestId);
                // The stored clarity comes from the SDK's reply text, not from targetMode.
                clarity = Integer.valueOf(data);
                handler.sendMessage(MessageFactory.obtain(2054, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Logger2.log("changeHd 2:" + errCode);
                handler.sendMessage(MessageFactory.obtain(2054, 1));
            }
        });
    }

    /**
     * 开启/关闭静音
     *
     */
    public void toggleMute() {
        Logger2.log("changeMute");
        if (p2pCamera == null) {
            ToastUtils.show(R.string.tuya_no_connect_camera);
            return;
        }
        // 1 becomes 0, and any other value becomes 1.
        int targetMode = mute == 1 ? 0 : 1;
        p2pCamera.setMute(playMode, targetMode, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                Logger2.log("changeMute onSuccess:");
                // mute takes the value the SDK returns, which case 2024 then reports.
                mute = Integer.valueOf(data);
                handler.sendMessage(MessageFactory.obtain(2024, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Logger2.log("changeMute onFailure:" + errCode);
                handler.sendMessage(MessageFactory.obtain(2024, 1));
            }
        });
    }


    /**
     * Collects the cameras in the current family's device list that report online; with no current
     * family the list is empty.
     */
    public static List<LeTuyaCameraBean> getOnlineCameras() {
        List<LeTuyaCameraBean> leCameraList = new ArrayList<>();
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (currentFamily != null) {

            for (LeDevice deviceData : currentFamily.getDeviceData().getList()) {
                if (deviceData instanceof LeTuyaCameraBean) {
                    LeTuyaCameraBean camera = (LeTuyaCameraBean) deviceData;
                    if (camera.getDeviceBean().getIsOnline()) {
                        Map<String, Object> skills = camera.getDeviceBean().getSkills();
                        if (skills != null && skills.size() != 0) {
                            int p2pType = (int) skills.get("p2pType");
                        }
                        try {
                            leCameraList.add(camera);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return leCameraList;
    }


    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {

    }

    @Override
    public void receiveFrameDataForMediaCodec(int sessionId, byte[] frameData, int frameSize, int frameType, byte[] extraData, boolean keyFrame, int channel) {

    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int frameRate, int keyFrame, long timestamp, long progress, long duration, Object camera) {

    }

    @Override
    public void onReceiveAudioBufferData(int sampleRate, int channels, int bitWidth, long timestamp, long progress, long duration) {

    }

    @Override
    public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {

    }
}
