package com.tuya.smart.ipc.messagecenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.messagecenter.presenter.CameraAudioPresenter;
import com.tuya.smart.ipc.messagecenter.view.ICameraAudioView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A camera message's sound (written from CameraAudioPresenter and ICameraAudioView): played when the player is
 * ready, paused, resumed or played again by its button, its progress, and deleting its message.
 */
public class CameraAudioActivity extends BaseCameraMediaActivity implements ICameraAudioView {

    private CameraAudioPresenter mPresenter;
    private TextView mState;
    private TextView mProgress;
    private Button mPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = findViewById(R.id.tv_message_media_state);
        mProgress = findViewById(R.id.tv_message_media_progress);
        mPlay = findViewById(R.id.btn_message_media_play);
        mState.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.VISIBLE);
        mPlay.setVisibility(View.VISIBLE);
        mPresenter = new CameraAudioPresenter(this, mDevId == null ? "" : mDevId, this, mMediaUrl, mEncryptKey);
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.playPauseAudio(mMediaUrl, mEncryptKey);
            }
        });
        View delete = findViewById(R.id.btn_message_media_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = new ArrayList<>();
                ids.add(getIntent().getStringExtra("messageId"));
                mPresenter.deleteMessage(ids);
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
    public void showAudioPlaying() {
        mState.setText(R.string.ipc_message_playing);
        mPlay.setText(R.string.ipc_message_pause);
    }

    @Override
    public void showAudioPause() {
        mState.setText(R.string.ipc_message_paused);
        mPlay.setText(R.string.ipc_message_play);
    }

    @Override
    public void updatePlayProgress(Map<String, Long> progress) {
        Long position = progress.get("progress");
        Long duration = progress.get("duration");
        showProgress(position == null ? 0 : position, duration == null ? 0 : duration);
    }
}
