package com.tuya.smart.ipc.messagecenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.ipc.camera.ui.R;

/**
 * A camera message's video or sound recording: its title and time, and where it lies. The recordings are
 * the camera's (a device): there is no video here to play.
 */
public class CameraVideoActivity extends BaseCameraMediaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView state = findViewById(R.id.tv_message_media_state);
        state.setVisibility(View.VISIBLE);
        state.setText(getString(R.string.ipc_message_video_not_playable, mPlayUrl == null ? "" : mPlayUrl));
    }
}
