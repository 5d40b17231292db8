/*
 * A base activity for camera screens that resolves the device id, applies the camera theme and a
 * dark status bar, and pairs lifecycle setup with teardown. onCreate registers the activity with
 * ActivityUtils, restores mDevId from the saved bundle and sets the theme; onDestroy detaches it.
 * Each onResume registers a new headset receiver, selects the audio mode and pauses other audio
 * through afChangeListener, and onPause unregisters that receiver and disposes the same listener.
 * Subclasses call checkDevice to confirm the device and use the layout, screen-size, toolbar and
 * orientation helpers.
 */
package com.tuya.smart.ipc.camera.multipanel.activity;

import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.base.utils.CameraUIThemeUtils;
import com.tuya.smart.camera.base.utils.StatusBarCompat;
import com.tuya.smart.camera.uiview.utils.DensityUtil;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.AudioUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.broadcast.HeadsetPlugReceiver;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.utils.WidgetUtils;
import com.syteno.stencil.base.activity.BaseActivity;

/**
 * 所有相机类基类
 */
public abstract class BaseMultiCameraActivity extends BaseActivity {


    private static final String TAG = "BaseMultiCameraActivity";

    /**
     * Device id; restored from the devId entry of the saved bundle in onCreate and replaced by the
     * intent's extra_camera_uuid in checkDevice.
     */
    protected String mDevId;

    private HeadsetPlugReceiver mHeadsetPlugReceiver;

    /**
     * 检测设备
     *
     * @return true 设备存在，false 设备不存在
     */
    protected boolean checkDevice() {
        // An extra_camera_uuid in the intent always wins: it replaces mDevId and the result is
        // whether the home data holds a device bean for it. Without that extra the result is false
        // if no id is known yet, and true with no lookup if mDevId was already set, for example
        // from the saved bundle.
        Intent intent = getIntent();
        if (mDevId == null) {
            if (intent != null && intent.getStringExtra("extra_camera_uuid") != null) {
                mDevId = intent.getStringExtra("extra_camera_uuid");
                return TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) != null ? true : false;
            }
            return false;
        } else {
            if (intent != null && intent.getStringExtra("extra_camera_uuid") != null) {
                mDevId = intent.getStringExtra("extra_camera_uuid");
                return TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) != null ? true : false;
            }
        }
        return true;
    }


    /**
     * 获取VideoView 的布局
     *
     * @param isCommonThin 是否需要设置固定的视频比例
     * @return LayoutParams
     */
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isCommonThin) {
        // Fixed mode uses the full screen width and a 16:9 height plus 88 dp; otherwise the view
        // fills its parent.
        if (isCommonThin) {
            int width = getScreenWidth();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
            layoutParams.width = width;
            // Example: width 1080 gives 9 * 1080 / 16 = 607 px, as integer division truncates
            // 607.5, plus 88 dp converted to pixels.
            layoutParams.height = (int) (9 * width / 16) + DensityUtil.dip2px(88);
            return layoutParams;
        } else {
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
    }

    protected int getScreenHeight() {
        return WidgetUtils.getScreenHeight(this);
    }

    protected int getScreenWidth() {
        return WidgetUtils.getScreenWidth(this);
    }

    @Override
    public void initSystemBarColor() {
        // The status bar always gets this one fixed dark color, whatever theme initTheme picks.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"));
    }

    protected void initTheme() {
        // Called from onCreate after super.onCreate and the bundle restore, so views inflated
        // afterwards use this theme.
        int themeId = CameraUIThemeUtils.getCurrentThemeResId();
        setTheme(themeId);
    }

    @Override
    protected void initToolbar() {
        // Looked up only once; if a subclass layout lacks toolbar_top_view, mToolBar stays null
        // and setDisplayHomeAsUpEnabled does nothing.
        if (mToolBar == null) {
            mToolBar = (Toolbar) findViewById(R.id.toolbar_top_view);
        }
    }

    protected boolean operateWindowFullScreenFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with detachActivity in onDestroy.
        ActivityUtils.attachActivity(this);
        if (savedInstanceState != null) {
            mDevId = savedInstanceState.getString("devId");
        }
        initTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A fresh receiver is registered on every onResume, so this unregister must stay in
        // onPause to keep the two paired; the field is null only before the first onResume.
        if (mHeadsetPlugReceiver != null) {
            unregisterReceiver(mHeadsetPlugReceiver);
        }
        // Releases with the same afChangeListener instance that pauseMusic received in onResume.
        AudioUtils.dispose(AppUtils.getContext(), afChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerHeadSetPlugListener();
        AudioUtils.choiceAudioModel(AppUtils.getContext(), 0);
        AudioUtils.pauseMusic(AppUtils.getContext(), afChangeListener);
        L.d("Current ClassName: ", getClass().getSimpleName());
    }

    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
            // A null listener falls back to onBackPressed.
            if (listener != null) {
                mToolBar.setNavigationOnClickListener(listener);
            } else {
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * 横屏
     */
    protected void switchToLandscape() {
        // A fixed requested orientation keeps the screen in landscape until it is switched again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 竖屏
     */
    protected void switchToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected boolean isAdaptTheme() {
        return false;
    }

    private void registerHeadSetPlugListener() {
        // Listens for both wired headset plugs and Bluetooth headset connection changes;
        // HeadsetPlugReceiver handles them.
        mHeadsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(mHeadsetPlugReceiver, filter);
    }


    /**
     * Focus changes are ignored; the single instance is what pauseMusic and dispose both receive.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };


}
