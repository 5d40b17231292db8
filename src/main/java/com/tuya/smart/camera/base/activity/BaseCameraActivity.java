package com.tuya.smart.camera.base.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.utils.PadUtil;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.utils.DensityUtil;
import com.tuya.smart.utils.WidgetUtils;

/**
 * The camera screens' base (as the multi-camera panel's BaseMultiCameraActivity): the camera named by the
 * extra "extra_camera_uuid" (mDevId; a camera the home doesn't know closes the screen, checkDevId), the
 * dark status bar, and the orientation members that the pad variants (camera.base.pad) override: the
 * screen's size, the video view's size, switching to landscape or portrait.
 */
public abstract class BaseCameraActivity extends BaseActivity {

    protected String mDevId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.attachActivity(this);
        mDevId = getIntent().getStringExtra("extra_camera_uuid");
        if (mDevId == null && savedInstanceState != null) {
            mDevId = savedInstanceState.getString("devId");
        }
        checkDevId();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("devId", mDevId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
    }

    /** A screen of a camera the home doesn't hold closes; a screen without a camera overrides this. */
    public void checkDevId() {
        if (mDevId == null || TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
            finish();
        }
    }

    @Override
    public void initSystemBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#1B1B1B"));
        }
    }

    @Override
    protected boolean isAdaptTheme() {
        return false;
    }

    /** The video view's size: the screen's width at 16:9 plus 88dp for its bar, or the whole screen. */
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isCommonThin) {
        if (isCommonThin) {
            int width = getScreenWidth();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, 0);
            layoutParams.height = 9 * width / 16 + DensityUtil.dip2px(this, 88);
            return layoutParams;
        }
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public int getScreenHeight() {
        return WidgetUtils.getScreenHeight(this);
    }

    public int getScreenWidth() {
        return WidgetUtils.getScreenWidth(this);
    }

    /** A phone's screen is never a pad held in landscape. */
    public boolean isPadLandscape() {
        return false;
    }

    /** The screen's area outside the system bars, {width, height}. */
    public int[] getSafeAreaSize(Context context) {
        int[] size = PadUtil.getSafeAreaSize(context);
        return size == null ? new int[]{0, 0} : size;
    }

    /** Whether the screen sets the window's full-screen flag in landscape. */
    protected boolean operateWindowFullScreenFlag() {
        return true;
    }

    protected void switchToLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    protected void switchToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
