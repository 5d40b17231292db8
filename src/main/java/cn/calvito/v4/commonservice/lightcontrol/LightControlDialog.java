/*
 * Shows a full-screen dialog, anchored at the bottom, that sets brightness and color temperature
 * for the devices of the current family. The constructors keep the devices whose ids are found,
 * and initViews seeds the thumb and progress bar from the first of them. Callers call saveState
 * when a gesture begins and pass the total delta to adjustBrightness or adjustCct, which move the
 * controls and tint the background. Then applyBrightness or applyCct sends the value to every
 * device that supports it.
 */
package cn.calvito.v4.commonservice.lightcontrol;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.familymanage.control.BrightnessControl;
import cn.calvito.v4.common.iot.data.familymanage.control.WarmWhiteControl;
import cn.calvito.v4.commonres.color.ColorInterpolator;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonservice.R;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger2;

public class LightControlDialog extends Dialog {
    /**
     * Devices the dialog drives; ids missing from the current family, or passed when no family is
     * set, are skipped, so the list may be empty.
     */
    private List<LeDevice> devices = new ArrayList<>();
    private View bgView;
    private View brightnessLayout;
    private View cctLayout;

    private TextView nameView1, nameView2;
    private NumberProgressBar progressBar;
    private int trackHeight;
    private int thumbSize;
    private ImageView thumbView;
    /**
     * The adjust methods clamp cctValue to 0..100 and brightnessValue to 1..100; brightnessValue
     * is the thumb position, where a lower value means a brighter light.
     */
    private int cctValue;
    private int brightnessValue;
    /**
     * Snapshot from saveState; each adjust call adds its delta to this snapshot and not to the
     * current value, so every delta is a total since the snapshot.
     */
    private int savedCctValue;
    private int savedBrightnessValue;

    public LightControlDialog(Context context, String deviceId) {
        super(context, R.style.public_customDialog3);
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            LeDevice leDevice = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
            if (leDevice != null) {
                devices.add(leDevice);
            }
        }
        initViews(context);
    }


    public LightControlDialog(Context context, List<String> deviceIds) {
        super(context, R.style.public_customDialog3);
        for (String deviceId : deviceIds) {
            if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                LeDevice leDevice = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
                if (leDevice != null) {
                    devices.add(leDevice);
                }
            }
        }
        initViews(context);
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.dialog_light_control;
    }

    private void initViews(Context context) {
        @SuppressLint("InflateParams")
        View contentView = View.inflate(context, getLayoutId(), null);
        bgView = contentView.findViewById(R.id.ll_dialog_bg);
        brightnessLayout = contentView.findViewById(R.id.ll_dialog_bright);
        cctLayout = contentView.findViewById(R.id.ll_dialog_cct);
        nameView1 = (TextView) contentView.findViewById(R.id.tv_dialog_name1);
        nameView2 = (TextView) contentView.findViewById(R.id.tv_dialog_name2);
        progressBar = (NumberProgressBar) contentView.findViewById(R.id.npb_dialog_brightness);
        trackHeight = ScreenUtils.dp2px(context, 300.0F);
        thumbSize = ScreenUtils.dp2px(context, 20.0F);
        thumbView = (ImageView) contentView.findViewById(R.id.iv_dialog_cct);
        if (devices.size() > 0) {
            LeDevice leDevice = devices.get(0);
            if (leDevice != null) {
                // Device brightness is divided by 10 and inverted: a brightness of 1000 gives 101
                // - 100 = 1 (thumb at the top) and 0 gives 101.
                if (leDevice instanceof BrightnessControl) {
                    // 数值越大亮度越低，对应滑块的位置
                    brightnessValue = 101 - ((BrightnessControl) leDevice).getBrightness() / 10;
                    moveThumb(brightnessValue);
                }
                if (leDevice instanceof WarmWhiteControl) {
                    // Device wy value scaled down by 10 to the progress range, e.g. 650 gives 65.
                    cctValue = ((WarmWhiteControl) leDevice).getWy() / 10;
                    Logger2.log("" + cctValue);
                    progressBar.setProgress(cctValue);
                }
                // Names appear only when exactly one device is controlled; with several, both
                // labels are cleared.
                if (devices.size() > 1) {
                    nameView1.setText("");
                    nameView2.setText("");
                } else {
                    nameView1.setText(leDevice.getName());
                    nameView2.setText(leDevice.getName());
                }
            }
        }
        setContentView(contentView);
    }

    private void moveThumb(int value) {
        // Top margin is value/100 of trackHeight, e.g. value 50 on the 300dp track puts the thumb
        // 150dp down.
        int dotOffsetY = (int) (value * 1f / 100 * trackHeight);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(thumbSize, thumbSize);
        layoutParams.topMargin = dotOffsetY;
        thumbView.setLayoutParams(layoutParams);
    }

    /**
     * Call before a drag begins so later adjust calls measure their delta from these values.
     */
    public void saveState() {
        savedCctValue = cctValue;
        savedBrightnessValue = brightnessValue;
    }

    public void applyBrightness() {
        for (LeDevice device : devices) {
            // Inverts the thumb value back to the device scale: brightnessValue 1 sends
            // (100-1+1)*10 = 1000, and 100 sends 10.
            if (device != null && device instanceof BrightnessControl) {
                ((BrightnessControl) device).changeBrightness((100 - brightnessValue + 1) * 10);
            }
        }
    }

    public void showBrightnessPanel() {
        brightnessLayout.setVisibility(View.GONE);
        cctLayout.setVisibility(View.VISIBLE);
    }

    public void showCctPanel() {
        brightnessLayout.setVisibility(View.VISIBLE);
        cctLayout.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        p.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(p);     //设置生效
    }

    public void adjustBrightness(int delta) {
        Logger2.log("" + delta);
        // Clamped to 1..100; e.g. saved 40 with delta 80 gives 120, which becomes 100.
        brightnessValue = savedBrightnessValue + delta;
        if (brightnessValue > 100) brightnessValue = 100;
        if (brightnessValue < 1) brightnessValue = 1;
        moveThumb(brightnessValue);
        // Background alpha rises as the light gets brighter: value 1 gives 100/100*160+80 = 240,
        // and value 100 gives 1/100*160+80 = 81.6, cast to 81.
        bgView.setBackgroundColor(Color.argb((int) ((100 - brightnessValue + 1) / 100.0F * 160.0F + 80.0F), 255, 255, 255));
    }

    public void applyCct() {
        for (LeDevice device : devices) {
            // Scales 0..100 back up to the device range by 10, e.g. 65 sends 650.
            if (device != null && device instanceof WarmWhiteControl) {
                ((WarmWhiteControl) device).changeWy(cctValue * 10);
            }
        }
    }

    public void adjustCct(int delta) {
        Logger2.log("" + delta);
        cctValue = savedCctValue + delta;
        if (cctValue > 100) {
            cctValue = 100;
        }
        if (cctValue < 0) {
            cctValue = 0;
        }
        progressBar.setProgress(cctValue);
        // The background takes the interpolated color for cctValue/100 and keeps the alpha rule of
        // adjustBrightness, since 101 - brightnessValue equals 100 - brightnessValue + 1.
        int colorInt = ColorInterpolator.getGradientColor(cctValue / 100.0F);
        // Unpacks the red, green and blue bytes of the packed ARGB int and drops its alpha.
        int red = (colorInt >> 16) & 0xFF;
        int green = (colorInt >> 8) & 0xFF;
        int blue = colorInt & 0xFF;
        bgView.setBackgroundColor(Color.argb((int) ((101 - brightnessValue) / 100.0F * 160.0F + 80.0F), red, green, blue));
    }

}
