package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;

/**
 * The picture's brightness, contrast and sharpness: value data points of the camera, with the
 * bounds, step and unit of their schemas. A write is answered with 17001 (brightness), 17002
 * (contrast) or 17003 (sharpness), arg1 0 when the camera took it.
 */
public class CameraDisplayAdjustModel extends BasePanelMoreModel implements ICameraDisplayAdjustModel {
    private static final String DP_BRIGHT = "basic_bright";
    private static final String DP_CONTRAST = "basic_contrast";
    private static final String DP_SHARPNESS = "basic_sharpness";

    public CameraDisplayAdjustModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    private boolean supports(String dpCode) {
        return mMQTTCamera != null && mMQTTCamera.querySupportByDPCode(dpCode);
    }

    private int progress(String dpCode) {
        Integer value = mMQTTCamera == null ? null : mMQTTCamera.queryValueByDPCode(dpCode, Integer.class);
        return value == null ? 0 : value;
    }

    private ValueSchemaBean schema(String dpCode) {
        return mMQTTCamera == null ? null : mMQTTCamera.querySchemaPropertyByDPCode(dpCode, ValueSchemaBean.class);
    }

    private String unit(String dpCode) {
        ValueSchemaBean schema = schema(dpCode);
        return schema == null || schema.unit == null ? "" : schema.unit;
    }

    private int[] range(String dpCode) {
        ValueSchemaBean schema = schema(dpCode);
        return schema == null ? new int[]{0, 100} : new int[]{schema.min, schema.max};
    }

    private int step(String dpCode) {
        ValueSchemaBean schema = schema(dpCode);
        return schema == null || schema.step <= 0 ? 1 : schema.step;
    }

    private void publish(String dpCode, int value, final int answer) {
        if (mMQTTCamera == null) {
            return;
        }
        mMQTTCamera.publishDP(dpCode, value, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                mHandler.sendMessage(mHandler.obtainMessage(answer, 0, 0));
            }

            @Override
            public void onPublishDpsFail(String errorCode, String errorMsg) {
                mHandler.sendMessage(mHandler.obtainMessage(answer, 1, 0));
            }
        });
    }

    @Override
    public boolean isSupportDisplayBright() {
        return supports(DP_BRIGHT);
    }

    @Override
    public boolean isSupportDisplayContrast() {
        return supports(DP_CONTRAST);
    }

    @Override
    public boolean isSupportDisplaySharpness() {
        return supports(DP_SHARPNESS);
    }

    @Override
    public int getDisplayBrightProgress() {
        return progress(DP_BRIGHT);
    }

    @Override
    public int getDisplayContrastProgress() {
        return progress(DP_CONTRAST);
    }

    @Override
    public int getDisplaySharpnessProgress() {
        return progress(DP_SHARPNESS);
    }

    @Override
    public String getDisplayBrightUnit() {
        return unit(DP_BRIGHT);
    }

    @Override
    public String getDisplayContrastUnit() {
        return unit(DP_CONTRAST);
    }

    @Override
    public String getDisplaySharpnessUnit() {
        return unit(DP_SHARPNESS);
    }

    @Override
    public int[] getDisplayBrightProgressRange() {
        return range(DP_BRIGHT);
    }

    @Override
    public int[] getDisplayContrastProgressRange() {
        return range(DP_CONTRAST);
    }

    @Override
    public int[] getDisplaySharpnessProgressRange() {
        return range(DP_SHARPNESS);
    }

    @Override
    public int getDisplayBrightStep() {
        return step(DP_BRIGHT);
    }

    @Override
    public int getDisplayContrastStep() {
        return step(DP_CONTRAST);
    }

    @Override
    public int getDisplaySharpnessStep() {
        return step(DP_SHARPNESS);
    }

    @Override
    public void setDisplayAdjustBrightProgress(int progress) {
        publish(DP_BRIGHT, progress, 17001);
    }

    @Override
    public void setDisplayAdjustContrastProgress(int progress) {
        publish(DP_CONTRAST, progress, 17002);
    }

    @Override
    public void setDisplayAdjustSharpnessProgress(int progress) {
        publish(DP_SHARPNESS, progress, 17003);
    }
}
