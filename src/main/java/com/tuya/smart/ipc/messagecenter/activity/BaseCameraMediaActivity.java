package com.tuya.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.ipc.camera.ui.R;

/**
 * Base of the screens that show one attachment of a camera message (its picture, its video): the
 * message's title and time on top; {@link #getMediaActivity} makes the intent for an attachment by its
 * media type (TypeParseUtil's: 102 a picture, 104 an MJPEG video's key frames, 101 a sound, else a video).
 */
public abstract class BaseCameraMediaActivity extends BaseActivity {

    public static Intent getMediaActivity(String url, int mediaType, String scheme, Context context, String devId,
                                          boolean encrypted, String title, long time, String messageId,
                                          int[] resolution) {
        Class<?> screen = mediaType == 102 ? CameraPhotoActivity.class : mediaType == 104 ? CameraMJEPGActivity.class
                : mediaType == 101 ? CameraAudioActivity.class : CameraVideoActivity.class;
        Intent intent = new Intent(context, screen);
        intent.putExtra("message_media_url", url);
        intent.putExtra("message_media_title", title);
        intent.putExtra("message_media_date", time);
        intent.putExtra("message_media_id", messageId);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra("playUrl", url);
        intent.putExtra("mediaType", mediaType);
        intent.putExtra("scheme", scheme);
        intent.putExtra("encrypted", encrypted);
        intent.putExtra("title", title);
        intent.putExtra("date", time);
        intent.putExtra("messageId", messageId);
        intent.putExtra("resolution", resolution);
        return intent;
    }

    protected String mDevId;
    protected String mPlayUrl;
    /** The attachment's url and the key it is encrypted with ("url@key"). */
    protected String mMediaUrl = "";
    protected String mEncryptKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_message_media);
        mDevId = getIntent().getStringExtra("extra_camera_uuid");
        mPlayUrl = getIntent().getStringExtra("playUrl");
        if (mPlayUrl != null && mPlayUrl.contains("@")) {
            mMediaUrl = mPlayUrl.substring(0, mPlayUrl.lastIndexOf('@'));
            mEncryptKey = mPlayUrl.substring(mPlayUrl.lastIndexOf('@') + 1);
        } else if (mPlayUrl != null) {
            mMediaUrl = mPlayUrl;
        }
        ((TextView) findViewById(R.id.tv_message_media_title)).setText(getIntent().getStringExtra("title"));
        long seconds = getIntent().getLongExtra("date", getIntent().getIntExtra("date", 0));
        ((TextView) findViewById(R.id.tv_message_media_time)).setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", seconds * 1000L));
    }

    /** A player's position and length (ms), as "mm:ss / mm:ss". */
    protected void showProgress(long position, long duration) {
        ((TextView) findViewById(R.id.tv_message_media_progress)).setText(getString(R.string.ipc_message_progress,
                DateUtils.formatElapsedTime(position / 1000), DateUtils.formatElapsedTime(duration / 1000)));
    }
}
