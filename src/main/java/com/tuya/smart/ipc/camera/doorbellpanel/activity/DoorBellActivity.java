package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellFeedbackMode;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.DoorBellPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellView;
import com.tuya.smart.ipc.camera.ui.R;

/**
 * The doorbell's call screen (the doorbell rang; its device id in the "devId" extra, the call's message id in
 * extra_message_id): the picture the doorbell took, and answering the call, which opens the answered call's
 * screen (DoorBellDirectCameraActivity), or turning it down. Written from {@link DoorBellPresenter} and
 * {@link IDoorBellView}.
 */
public class DoorBellActivity extends BaseActivity implements IDoorBellView {

    private DoorBellPresenter mPresenter;
    private SimpleDraweeView mPicture;
    private TextView mPictureState;
    private String mDevId;
    private String mMessageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_doorbell_call);
        mDevId = getIntent().getStringExtra("devId");
        mMessageId = getIntent().getStringExtra(DoorBellDirectCameraActivity.EXTRA_MESSAGE_ID);
        mPicture = findViewById(R.id.img_door_bell_pic);
        mPictureState = findViewById(R.id.tv_door_bell_pic_state);
        findViewById(R.id.btn_door_bell_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sendCall(DoorBellFeedbackMode.ANSWER);
                TuyaIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().answerDoorBellCall(mMessageId);
                startActivity(DoorBellDirectCameraActivity.getIntent(DoorBellActivity.this, mDevId, mMessageId));
                finish();
            }
        });
        findViewById(R.id.btn_door_bell_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sendCall(DoorBellFeedbackMode.REFUSE);
                TuyaIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(mMessageId);
                finish();
            }
        });
        mPresenter = new DoorBellPresenter(this, getIntent(), this);
    }

    @Override
    public void loadPicture(String url) {
        mPictureState.setVisibility(View.GONE);
        mPicture.setImageURI(url);
    }

    @Override
    public void errorPictureStatue(String errorCode, int status) {
        mPictureState.setVisibility(View.VISIBLE);
        mPictureState.setText(R.string.ipc_doorbell_no_picture);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
