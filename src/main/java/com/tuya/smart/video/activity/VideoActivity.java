package com.tuya.smart.video.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.VideoView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.message.R;

/**
 * Plays a message's video or sound recording (message_media_url), under the message's title and
 * date (message_media_date, seconds).
 */
public class VideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_video);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.message_media_title)).setText(extras.getString("message_media_title"));
        ((TextView) findViewById(R.id.message_media_date)).setText(
                DateFormat.format("yyyy-MM-dd HH:mm", extras.getLong("message_media_date") * 1000));
        VideoView video = findViewById(R.id.message_media_video);
        video.setVideoURI(Uri.parse(extras.getString("message_media_url")));
        video.setOnPreparedListener(player -> video.start());
    }
}
