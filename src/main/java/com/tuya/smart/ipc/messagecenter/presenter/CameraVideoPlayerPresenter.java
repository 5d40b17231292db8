/*
 * Presenter for the cloud video player page. View actions are forwarded to a CameraVideoPlayModel,
 * and the model's results return as Handler messages that handleMessage maps onto the view.
 * Playback calls pair video with sound: play and resume start the voice, and pause and stop end
 * it. Downloads report their start, progress and end through messages, and a download still
 * running is cancelled when the page pauses.
 */
package com.tuya.smart.ipc.messagecenter.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.messagecenter.model.CameraVideoPlayModel;
import com.tuya.smart.ipc.messagecenter.model.ICameraVideoPlayModel;
import com.tuya.smart.ipc.messagecenter.videoplayer.VideoPlayerController;
import com.tuya.smart.ipc.messagecenter.view.ICameraVideoPlayView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CameraVideoPlayer
 */
public class CameraVideoPlayerPresenter extends BasePresenter {

    private static final String TAG = "CameraVideoPlayerPresenter";
    private ICameraVideoPlayView playView;
    private ICameraVideoPlayModel playModel;

    public CameraVideoPlayerPresenter(Context context, String devId, ICameraVideoPlayView iCameraVideoPlayView) {
        super(context);
        playView = iCameraVideoPlayView;
        // The model gets mHandler so that its playback and download replies arrive in
        // handleMessage.
        playModel = new CameraVideoPlayModel(context, devId, mHandler);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Download progress carries an Integer in obj and play progress a Map<String, Integer>;
        // both are cast without checks. Most state changes apply only when arg1 is 0.
        switch (msg.what) {
            case 11005:
                playView.finishActivity();
                break;
            case 10107:
                L.d(TAG, "download video msg progress " + msg.obj);
                playView.showDownloadProgress((Integer) msg.obj);
                break;
            case 10108:
                playView.hideDownloadDialog();
                // The download dialog is always hidden here, and only an arg1 of 1 adds a failure
                // toast.
                if (msg.arg1 == 1) {
                    playView.showToast(R.string.fail);
                }
                break;
            case 10109:
                playView.hideDownloadDialog();
                break;
            //下载视频开始
            case 10106:
                //下载视频出错信息
                if (msg.arg1 == 0) {
                    playView.showDownloadDialog();
                } else {
                    L.e(TAG, "download video msg err: " + msg.obj);
                    playView.showToast(R.string.fail);
                }
                break;
            case 10100:
                playView.updatePlayProgress((Map<String, Integer>) msg.obj);
                break;

            case 10099:
                if (msg.arg1 == 0)
                    playView.startPlay();
                break;
            case 10102:
                if (msg.arg1 == 0) {
                    playView.updatePlayStateView(VideoPlayerController.VideoPlayState.PAUSE);
                }
                break;
            case 10104:
                if (msg.arg1 == 0) {
                    playView.finishPlay();
                }
                break;
            case 10103:
                if (msg.arg1 == 0) {
                    playView.updatePlayStateView(VideoPlayerController.VideoPlayState.PLAY);
                }
                break;
            case 10101:
                // Resumes playback in the model and marks the view as playing without waiting for
                // a reply message.
                playModel.resumeVideo();
                playView.updatePlayStateView(VideoPlayerController.VideoPlayState.PLAY);
                break;
            default:
        }
        return super.handleMessage(msg);
    }

    /**
     * 重播视频
     */
    public void videoPlay(String url, int playDuration, String encryKey) {
        // The sound is started right after the video, so both begin from the same call.
        playModel.playVideo(url, playDuration, encryKey);
        playModel.playVideoVoice();
    }

    /**
     * 暂停
     */
    public void videoPause() {
        playModel.pauseVideo();
        playModel.stopVideoVoice();
    }

    public void videoStop() {
        playModel.stopVideo();
        playModel.stopVideoVoice();
    }

    public void videoResume() {
        playModel.resumeVideo();
        playModel.playVideoVoice();
    }

    /**
     * 删除消息
     */
    public void deleteMessage(String messageId) {
        // Wraps the single id in a list because the model deletes by list.
        List<String> idList = new ArrayList<>();
        idList.add(messageId);
        playModel.deleteMessage(idList);
    }

    public void shareVideo(String msgId, String url) {
        playModel.shareVideo(msgId, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playModel.onDestroy();
    }

    public void generateMonitor(IRegistorIOTCListener mIRegistorIOTCListener) {
        playModel.generateMonitor(mIRegistorIOTCListener);
    }

    public int getSdkProvider() {
        // Always 2, whatever the device.
        return 2;
    }

    public void onPause() {
        // Only a running download is cancelled; playback state is not changed here.
        if (playModel.isDownloading()) {
            playModel.cancelDownload();
        }
    }

    public void onResume() {
        playModel.onResume();
    }

    public boolean isPlaying() {
        return playModel.isPlaying();
    }

    public void downloadVideo(String url, String savePath) {
        playModel.downloadVideo(url, savePath);
    }

    public void cancelDownload() {
        playModel.cancelDownload();
    }

    public boolean isPlayEnd() {
        // True only when the model reports STATE_COMPLETED; any other state returns false.
        return playModel.getPlayState() == CameraVideoPlayModel.CloudPlayState.STATE_COMPLETED;
    }
}
