package com.tuya.smart.ipc.presetpoint.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.camera.devicecontrol.mode.CameraFocus;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;
import com.tuya.smart.ipc.presetpoint.present.CameraPresetPointPreviewPresenter;

/**
 * A preset position's preview (written from CameraPresetPointPreviewPresenter and its contract; the camera in
 * extra_camera_uuid, the point in extra_preset_point): the camera turned to the point and its live view, the pan-tilt's
 * directions held down (each the camera's ptz_control, released: ptz_stop) and zoom where the camera has them, and
 * saving the position as the point. CameraPresetPointPreviewActivityHD is its pad variant.
 */
public class CameraPresetPointPreviewActivity extends BaseCameraActivity implements CameraPresetPointPreviewContract.ICameraPresetPointPreviewView {
    public static final String EXTRA_PRESET_POINT = "extra_preset_point";

    private CameraPresetPointPreviewPresenter mPresenter;
    private TuyaCameraView mCameraView;
    private TextView mVideoState;

    public static Intent getIntent(Context context, String devId, String point) {
        return new Intent(context, CameraPresetPointPreviewActivity.class).putExtra("extra_camera_uuid", devId)
                .putExtra(EXTRA_PRESET_POINT, point);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.camera_activity_preset_point_preview);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        String point = getIntent().getStringExtra(EXTRA_PRESET_POINT);
        setTitle(point);
        mCameraView = findViewById(R.id.preset_preview_video_view);
        mVideoState = findViewById(R.id.tv_preset_preview_state);
        mPresenter = new CameraPresetPointPreviewPresenter(this, mDevId, this);
        Integer p2pType = TuyaIPCSdk.getCameraInstance().getP2PType(mDevId);
        mCameraView.createVideoView(String.valueOf(p2pType));
        mPresenter.generateMonitor(mCameraView.createdView());
        mCameraView.setLayoutParams(getLayoutParamsForVideoView(true));
        mVideoState.setOnClickListener(v -> mPresenter.doRetry());

        int direction = mPresenter.isSupportPTZ() ? mPresenter.supportDirection() : -1;
        findViewById(R.id.ll_preset_preview_ptz).setVisibility(direction < 0 ? View.GONE : View.VISIBLE);
        holdToMove(R.id.btn_preset_preview_up, PTZDirection.UP, direction == 0 || direction == 2);
        holdToMove(R.id.btn_preset_preview_down, PTZDirection.DOWN, direction == 0 || direction == 2);
        holdToMove(R.id.btn_preset_preview_left, PTZDirection.LEFT, direction == 0 || direction == 1);
        holdToMove(R.id.btn_preset_preview_right, PTZDirection.RIGHT, direction == 0 || direction == 1);
        findViewById(R.id.ll_preset_preview_zoom).setVisibility(mPresenter.isSupportFocus() ? View.VISIBLE : View.GONE);
        holdToZoom(R.id.btn_preset_preview_zoom_in, CameraFocus.ZOOM_IN);
        holdToZoom(R.id.btn_preset_preview_zoom_out, CameraFocus.ZOOM_OUT);
        findViewById(R.id.btn_preset_preview_save).setOnClickListener(v -> mPresenter.setPresetSet(point));
        // the camera turns to the chosen point
        mPresenter.rotatePoint(point);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void holdToMove(int id, PTZDirection direction, boolean supported) {
        View button = findViewById(id);
        button.setVisibility(supported ? View.VISIBLE : View.GONE);
        button.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPresenter.setPointDirection(direction);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mPresenter.stopPTZ();
            }
            return false;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void holdToZoom(int id, CameraFocus focus) {
        findViewById(id).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPresenter.setFocus(focus);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mPresenter.stopFocus();
            }
            return false;
        });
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
    public void showVideoLoading(int type, int textResId) {
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(textResId);
    }

    @Override
    public void showCameraLiveUI() {
        mVideoState.setVisibility(View.GONE);
    }

    @Override
    public void errorCameraLiveUI(int textResId, int buttonResId) {
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(getString(textResId) + "\n" + getString(buttonResId));
    }

    @Override
    public void errorMonitorUI(int textResId, int buttonResId) {
        errorCameraLiveUI(textResId, buttonResId);
    }

    @Override
    public void noDeviceOnline() {
        mVideoState.setVisibility(View.VISIBLE);
        mVideoState.setText(R.string.ipc_errmsg_device_offline);
    }
}
