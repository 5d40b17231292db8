/*
 * Opens the camera setup with an animated LED hint, a help link to a web page, a close control,
 * and a next button that runs a chain of checks before advancing. The chain runs checkWifi, then
 * checkLocationPermission, then showGpsDialog, and only showGpsDialog moves the host
 * TuyaAddCameraActivity's pager to index 1. If Wi-Fi is off, the chain stops with a toast. A
 * denied location permission does not stop it; it only adds a toast before the location-services
 * check. startLedAnimation and the click handlers use fields assigned in initView, so initView
 * must run first.
 */
package cn.calvito.module.tuya.mvp.ui.add.camera.setup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.add.camera.TuyaAddCameraActivity;
import cn.calvito.module.tuya.mvp.ui.web.TuyaWebActivity;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.utils.LocationUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.android.common.utils.WiFiUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class CameraStartPage extends BasePage {
    /**
     * Built from the tuya_led_anim resource in initView; null until then.
     */
    private AnimationDrawable animationDrawable;
    private TextView helpText;
    private ImageView ledTip;

    public CameraStartPage(Activity activity) {
        super(activity);
    }

    /**
     * Last step of the chain. When location services are off, it asks the user to turn them on;
     * otherwise it advances straight to index 1.
     */
    private void showGpsDialog() {
        if (!LocationUtils.isLocationEnabled()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity);
            Theme theme = FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT;
            builder.theme(theme);
            builder.backgroundColor(mActivity.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_pager_bg));
            builder.title(R.string.tuya_need_open_gps);
            builder.content(R.string.tuya_app_get_wifi_name);
            builder.positiveText(R.string.tuya_open_location);
            builder.negativeText(R.string.tuya_input_action);
            builder.positiveColor(mActivity.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Besides opening the system location settings, this sets the activity's
                    // needResume flag; the pager is not moved here.
                    LocationUtils.openLocationSettings();
                    ((TuyaAddCameraActivity) mActivity).setNeedResume(true);
                }
            });
            // Declining still advances to index 1, so the flow goes on with location services off.
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    ((TuyaAddCameraActivity) mActivity).getTuyaVp().setCurrentItem(1);
                }
            });
            builder.show();
        } else {
            ((TuyaAddCameraActivity) mActivity).getTuyaVp().setCurrentItem(1);
        }
    }

    /**
     * Requires initView to have run, since animationDrawable is assigned only there.
     */
    public void startLedAnimation() {
        animationDrawable.start();
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_camera_one, null);
        mRootView.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkWifi(v.getContext());
            }
        });
        // The camera view closes the whole activity instead of going back a page.
        mRootView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        ledTip = (ImageView) mRootView.findViewById(R.id.led_tip);
        ledTip.setImageResource(R.drawable.tuya_led_anim);
        // The cast holds only while tuya_led_anim is an animation drawable; any other resource
        // type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) ledTip.getDrawable();
        helpText = (TextView) mRootView.findViewById(R.id.tuya_camera_help);
        helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpText.getPaint().setAntiAlias(true);
        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help page in TuyaWebActivity, passing the address under "URL" and a
                // localized title under "TITLE".
                Intent intent = new Intent(mActivity, TuyaWebActivity.class);
                intent.putExtra("URL", "https://images.tuyacn.com/smart/connect-scheme/ULQsfLVAdAlf2oaQ/1522673415g26zvdy5ak1zfq282tupojemi_0.htm");
                intent.putExtra("TITLE", mActivity.getString(R.string.tuya_help));
                mActivity.startActivity(intent);
            }
        });
        return mRootView;
    }


    /**
     * 检查wifi是否开启
     */
    public void checkWifi(Context context) {
        // Only checks whether the Wi-Fi radio is enabled, not whether the phone is connected to a
        // network.
        WifiManager wifiManager = WiFiUtil.getWifiManager(context);
        if (!wifiManager.isWifiEnabled()) {
            ToastHelper.showToastResId(R.string.tuya_hint_connect_wifi_next);
            return;
        }
        checkLocationPermission();
    }

    /**
     * Checks only ACCESS_FINE_LOCATION, but when it is missing it requests the whole location
     * permission group.
     */
    public void checkLocationPermission() {
        if (!AndPermission.hasPermissions(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AndPermission
                    .with(mActivity)
                    .runtime()
                    .permission(Permission.Group.LOCATION)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            showGpsDialog();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // Re-checks fine location after a denial and shows the toast only if
                            // that permission is still missing, then goes on to showGpsDialog
                            // either way.
                            if (!AndPermission.hasPermissions(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                ToastUtils.show(mActivity.getString(R.string.tuya_hint_no_gps_right));
                            }
                            showGpsDialog();
                        }
                    })
                    .start();
        } else {
            showGpsDialog();
        }
    }
}
