package com.tuya.smart.ipc.camera.multipanel.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;
import com.tuya.smart.ipc.camera.ui.R;

/**
 * One camera's video in the multi-camera panel's grid: its live view, its name, and the state over it
 * (connecting, offline, asleep, failed). An empty tile shows nothing.
 */
public class MultiCameraVideoView extends RelativeLayout {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final TuyaCameraView mVideoView;
    private final TextView mName;
    private final TextView mState;
    private MutilCamera mCamera;

    public MultiCameraVideoView(Context context) {
        this(context, null);
    }

    public MultiCameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.camera_multi_video_view, this, true);
        mVideoView = findViewById(R.id.camera_multi_video);
        mName = findViewById(R.id.tv_camera_multi_name);
        mState = findViewById(R.id.tv_camera_multi_state);
    }

    public void initData(MutilCamera camera) {
        mCamera = camera;
        if (camera == null || camera.isInvalid() || camera.getDevId() == null) {
            mName.setText(null);
            mState.setText(null);
            return;
        }
        mName.setText(camera.getDeviceBean().getName());
        if (mVideoView.createdView() == null) {
            Integer p2pType = TuyaIPCSdk.getCameraInstance().getP2PType(camera.getDevId());
            mVideoView.createVideoView(String.valueOf(p2pType));
        }
        showState(camera.isPreview() ? 0 : camera.isOnline() ? R.string.ipc_errmsg_stream_connect : R.string.ipc_errmsg_device_offline);
    }

    /** The state's text size for a screen of this many videos. */
    public void setLoadingView(int count) {
        mState.setTextSize(TypedValue.COMPLEX_UNIT_SP, count > 4 ? 10 : count > 1 ? 12 : 16);
    }

    private void showState(int resId) {
        if (resId == 0) {
            mState.setText(null);
            mState.setVisibility(GONE);
        } else {
            mState.setText(resId);
            mState.setVisibility(VISIBLE);
        }
    }

    /** Plays the camera's live view (connecting first); an offline or sleeping camera says so instead. */
    public void prepareFetchData() {
        final MutilCamera camera = mCamera;
        if (camera == null || camera.isInvalid() || camera.getDevId() == null) {
            return;
        }
        if (!camera.isOnline()) {
            showState(R.string.ipc_errmsg_device_offline);
            return;
        }
        if (camera.isSleep()) {
            sleepStatus();
            return;
        }
        showState(R.string.ipc_errmsg_stream_connect);
        camera.startPreview(mVideoView.createdView(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mMainHandler.post(() -> {
                    if (mCamera == camera) showState(0);
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mMainHandler.post(() -> {
                    if (mCamera == camera) showState(R.string.ipc_errmsg_stream_connectfail);
                });
            }
        });
    }

    /** The camera sleeps: its video stops. */
    public void sleepStatus() {
        if (mCamera != null) {
            mCamera.stopWhenScroll();
        }
        showState(R.string.ipc_errmsg_device_sleep_tip);
    }

    /** Wakes the sleeping camera and plays it again. */
    public void enableSleep() {
        if (mCamera == null || mCamera.isInvalid()) {
            return;
        }
        mCamera.wakeUp();
        prepareFetchData();
    }

    /** The tile left the screen: its live view stops. */
    public void onPause() {
        if (mCamera != null && mCamera.isPreview()) {
            mCamera.stopWhenScroll();
            showState(R.string.ipc_errmsg_stream_connect);
        }
    }
}
