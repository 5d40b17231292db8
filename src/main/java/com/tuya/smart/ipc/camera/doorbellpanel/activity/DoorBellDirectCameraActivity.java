package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.camera.uiview.slideunlock.SlideUnlockView;
import com.tuya.smart.ipc.camera.doorbellpanel.adapter.CameraLockAdapter;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.CameraLockBean;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.DoorBellDirectCameraPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellDirectCameraView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;

/**
 * The answered doorbell call (written from DoorBellDirectCameraPresenter and IDoorBellDirectCameraView; the doorbell in
 * extra_camera_uuid, the call in extra_message_id): the doorbell's live view, talking once the call is answered by
 * this user, the doorbell's access locks (a tap switches one), the door lock bound to the doorbell (its button opens the
 * unlock slider, a swipe unlocks it) and hanging up. The call screen's answer opens it.
 */
public class DoorBellDirectCameraActivity extends BaseCameraActivity implements IDoorBellDirectCameraView {
    public static final String EXTRA_MESSAGE_ID = "extra_message_id";

    private DoorBellDirectCameraPresenter mPresenter;
    private TuyaCameraView mCameraView;
    private TextView mVideoState;
    private TextView mTalk;
    private View mOpenDoor;
    private SlideUnlockView mSlideUnlock;
    private RecyclerView mLocks;

    public static Intent getIntent(Context context, String devId, String messageId) {
        return new Intent(context, DoorBellDirectCameraActivity.class).putExtra("extra_camera_uuid", devId)
                .putExtra(EXTRA_MESSAGE_ID, messageId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.camera_activity_doorbell_direct);
        mCameraView = findViewById(R.id.doorbell_direct_video_view);
        mVideoState = findViewById(R.id.tv_doorbell_direct_state);
        mTalk = findViewById(R.id.tv_doorbell_direct_talk);
        mOpenDoor = findViewById(R.id.btn_doorbell_direct_open_door);
        mSlideUnlock = findViewById(R.id.suv_doorbell_direct_unlock);
        mLocks = findViewById(R.id.rv_doorbell_direct_locks);
        mLocks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mPresenter = new DoorBellDirectCameraPresenter(this, mDevId, this);
        mPresenter.setMessageId(getIntent().getStringExtra(EXTRA_MESSAGE_ID));
        Integer p2pType = TuyaIPCSdk.getCameraInstance().getP2PType(mDevId);
        mCameraView.createVideoView(String.valueOf(p2pType));
        mPresenter.generateMonitor(mCameraView.createdView());
        mVideoState.setOnClickListener(v -> mPresenter.doRetry());
        mOpenDoor.setOnClickListener(v -> mPresenter.openDoor());
        mSlideUnlock.setOnSwipeUnlockListener(() -> mPresenter.openDoorRequest());
        findViewById(R.id.btn_doorbell_direct_hang_up).setOnClickListener(v -> {
            mPresenter.finishDoorBellCall();
            finish();
        });
        // the lock bound to the doorbell, then the access locks among its data points (their names and order asked
        // from the cloud by the same business)
        mPresenter.queryBoundDoorLock();
        mPresenter.accessLockSupport();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showCameraInfoConnect(String state) {
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(state);
    }

    @Override
    public void showCameraInfoFailed() {
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(R.string.ipc_errmsg_stream_connectfail);
    }

    @Override
    public void showCameraPlayView(boolean accepted) {
        mVideoState.setVisibility(View.GONE);
    }

    @Override
    public void setCameraViewRotateAngle(int rotateAngle) {
        mCameraView.setRotation(rotateAngle);
    }

    @Override
    public void showSpeakView(boolean talking) {
        mTalk.setVisibility(talking ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSpeakerOpera(boolean isOpenMute) {
        mTalk.setEnabled(isOpenMute);
    }

    @Override
    public void showDoorLock() {
        mOpenDoor.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSlideUnlockView() {
        mSlideUnlock.reset();
        mSlideUnlock.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResetSlideUnlockView() {
        mSlideUnlock.reset();
    }

    @Override
    public void showAcceptOpenView() {
        mSlideUnlock.setVisibility(View.GONE);
        mOpenDoor.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSupportLocks(List<CameraLockBean> locks) {
        mLocks.setVisibility(View.VISIBLE);
        mLocks.setAdapter(new CameraLockAdapter(locks, position -> {
            CameraLockBean lock = locks.get(position);
            mPresenter.changeLockStatus(lock.getDpCode(), !lock.isUnLock());
        }));
    }

    @Override
    public void updateSupportLock(int position) {
        if (mLocks.getAdapter() != null) {
            mLocks.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void showLoading() {
        ProgressUtil.showLoading(this, "");
    }

    @Override
    public void hideLoading() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.showToast(this, resId);
    }
}
