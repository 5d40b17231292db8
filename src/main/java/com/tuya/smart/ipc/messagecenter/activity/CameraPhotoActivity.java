package com.tuya.smart.ipc.messagecenter.activity;

import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.messagecenter.presenter.CameraPhotoPresenter;
import com.tuya.smart.ipc.messagecenter.view.ICameraPhotoView;

/**
 * A camera message's picture (written from CameraPhotoPresenter and ICameraPhotoView): the picture, and
 * deleting its message, which closes the screen.
 */
public class CameraPhotoActivity extends BaseCameraMediaActivity implements ICameraPhotoView {

    private CameraPhotoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraPhotoPresenter(this, this);
        SimpleDraweeView picture = findViewById(R.id.iv_message_media_picture);
        picture.setVisibility(View.VISIBLE);
        if (mPlayUrl != null) {
            picture.setImageURI(mPlayUrl);
        }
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
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
