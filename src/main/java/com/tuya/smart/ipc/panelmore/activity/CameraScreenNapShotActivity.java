package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.ScreenNapShotPresenter;
import com.tuya.smart.ipc.panelmore.view.IScreenNapShotView;

/**
 * The motion detection area's editor (a rectangle, motion_area): the camera's last picture at the
 * screen's width, 16:9, with the area over it; the area is moved by dragging it and sized by
 * dragging its lower right corner, then saved to the camera.
 */
public class CameraScreenNapShotActivity extends BaseCameraActivity implements IScreenNapShotView {

    private ScreenNapShotPresenter mPresenter;
    private ImageView mPicture;
    private View mArea;
    private float mLastX;
    private float mLastY;
    private boolean mResizing;

    public static Intent getScreenNapShotActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraScreenNapShotActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_screen_nap_shot);
        mPicture = findViewById(R.id.iv_nap_shot);
        // the area's pixels are the picture's at the screen's width (DensityUtil's scale)
        mPicture.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        mArea = findViewById(R.id.v_nap_shot_area);
        mArea.setOnTouchListener(this::onAreaTouch);
        findViewById(R.id.dtv_napshot_cancel).setOnClickListener(v -> {
            mPresenter.cancelSnapshot();
            finish();
        });
        findViewById(R.id.dtv_napshot_save).setOnClickListener(v -> {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mArea.getLayoutParams();
            mPresenter.setScreenSnapShot(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height);
            mPresenter.publishSnapshot();
        });
        mPresenter = new ScreenNapShotPresenter(this, mDevId, this);
    }

    private boolean onAreaTouch(View v, MotionEvent e) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        // the corner that sizes the area, and its least size: 24dp
        int corner = Math.round(24 * v.getResources().getDisplayMetrics().density);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mResizing = e.getX() > v.getWidth() - corner && e.getY() > v.getHeight() - corner;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dx = Math.round(e.getRawX() - mLastX);
            int dy = Math.round(e.getRawY() - mLastY);
            if (mResizing) {
                lp.width = Math.max(corner, Math.min(lp.width + dx, mPicture.getWidth() - lp.leftMargin));
                lp.height = Math.max(corner, Math.min(lp.height + dy, mPicture.getHeight() - lp.topMargin));
            } else {
                lp.leftMargin = Math.max(0, Math.min(lp.leftMargin + dx, mPicture.getWidth() - lp.width));
                lp.topMargin = Math.max(0, Math.min(lp.topMargin + dy, mPicture.getHeight() - lp.height));
            }
            v.setLayoutParams(lp);
        } else {
            return false;
        }
        mLastX = e.getRawX();
        mLastY = e.getRawY();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void renderBitmap(Bitmap bitmap) {
        mPicture.setImageBitmap(bitmap);
    }

    @Override
    public void setNapShotView(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mArea.getLayoutParams();
        lp.leftMargin = left;
        lp.topMargin = top;
        lp.width = right - left;
        lp.height = bottom - top;
        mArea.setLayoutParams(lp);
    }
}
