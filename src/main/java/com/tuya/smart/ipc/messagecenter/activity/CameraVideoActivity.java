package com.tuya.smart.ipc.messagecenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.camera.uiview.view.CloudProgressView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.messagecenter.presenter.CameraVideoPlayerPresenter;
import com.tuya.smart.ipc.messagecenter.videoplayer.VideoPlayerController;
import com.tuya.smart.ipc.messagecenter.view.ICameraVideoPlayView;

import java.util.Map;

/**
 * A camera message's video (written from CameraVideoPlayerPresenter and ICameraVideoPlayView): played when the
 * player is ready, paused and resumed or played again by its button, its progress, and deleting its message.
 */
public class CameraVideoActivity extends BaseCameraMediaActivity implements ICameraVideoPlayView {

    private CameraVideoPlayerPresenter mPresenter;
    private TextView mState;
    private TextView mProgress;
    private Button mPlay;
    private CloudProgressView mProgressView;
    private boolean mStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = findViewById(R.id.tv_message_media_state);
        mProgress = findViewById(R.id.tv_message_media_progress);
        mPlay = findViewById(R.id.btn_message_media_play);
        mState.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.VISIBLE);
        mPlay.setVisibility(View.VISIBLE);
        mPresenter = new CameraVideoPlayerPresenter(this, mDevId, this);
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.isPlaying()) {
                    mPresenter.videoPause();
                } else if (!mStarted || mPresenter.isPlayEnd()) {
                    startPlay();
                } else {
                    mPresenter.videoResume();
                }
            }
        });
        View delete = findViewById(R.id.btn_message_media_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteMessage(getIntent().getStringExtra("messageId"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void startPlay() {
        mStarted = true;
        mPresenter.videoPlay(mMediaUrl, getIntent().getIntExtra("playDuration", 0), mEncryptKey);
    }

    @Override
    public void updatePlayStateView(VideoPlayerController.VideoPlayState state) {
        boolean playing = state == VideoPlayerController.VideoPlayState.PLAY;
        mState.setText(playing ? R.string.ipc_message_playing : R.string.ipc_message_paused);
        mPlay.setText(playing ? R.string.ipc_message_pause : R.string.ipc_message_play);
    }

    @Override
    public void updatePlayProgress(Map<String, Integer> progress) {
        Integer position = progress.get("progress");
        Integer duration = progress.get("duration");
        showProgress(position == null ? 0 : position, duration == null ? 0 : duration);
    }

    @Override
    public void finishPlay() {
        mState.setText(R.string.ipc_message_play_end);
        mPlay.setText(R.string.ipc_message_play);
    }

    @Override
    public void showDownloadDialog() {
        if (mProgressView == null) {
            mProgressView = new CloudProgressView(this);
        }
        mProgressView.showDialog();
    }

    @Override
    public void showDownloadProgress(int progress) {
        if (mProgressView != null) {
            mProgressView.setProgressTxt(progress, "");
        }
    }

    @Override
    public void hideDownloadDialog() {
        if (mProgressView != null) {
            mProgressView.onDestroy();
            mProgressView = null;
        }
    }
}
