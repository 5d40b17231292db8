/*
 * Holds one motion detection area for the motion_area dp and moves it between the screen and the
 * device. getScreenNapShot parses the device's JSON into the bean and posts MSG_SCREENSHOT_GET
 * with 0 plus the bean, or with 1 when the value is empty or cannot be parsed. setScreenNapShot
 * replaces the area using screen coordinates, and publishScreenNapshot serialises the bean back
 * and reports MSG_SCREENSHOT_SET on success. Publishing does nothing until a get or set has
 * created the bean, and cancelSnapshot discards it.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.camera.uiview.utils.DensityUtil;
import com.tuya.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.syteno.stencil.utils.MessageUtil;

public class ScreenNapShotModel extends BasePanelMoreModel implements IScreenNapShotModel {
    public static final int MSG_SCREENSHOT_SET = 10001;
    public static final int MSG_SCREENSHOT_GET = 10002;

    private CameraMotionDesignatedScreenBean motionDesignatedScreenBean;

    public ScreenNapShotModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
    }

    @Override
    public String getDevId() {
        if(mDeviceBean != null) {
            return mDeviceBean.getDevId();
        }
        return null;
    }

    @Override
    public void setScreenNapShot(int x0, int y0, int x1, int y1) {
        // The bean is created only when absent, so an area loaded by getScreenNapShot keeps its
        // other fields while the count is forced to 1 and region0 is replaced.
        if(motionDesignatedScreenBean == null) {
            motionDesignatedScreenBean = new CameraMotionDesignatedScreenBean();
        }
        motionDesignatedScreenBean.setNum(1);
        CameraMotionDesignatedScreenBean.Region region = PanelMoreUtils.nativeToRegion(x0, y0, x1, y1, DensityUtil.getScaleX(), DensityUtil.getScaleY(), 19.2f, 10.8f);
        motionDesignatedScreenBean.setRegion0(region);
    }

    @Override
    public void getScreenNapShot() {
        //motion_area
        if(mMQTTCamera.querySupportByDPCode("motion_area")) {
            // Devices without motion_area get no message at all, so the caller receives no reply.
            String motionArea = mMQTTCamera.queryValueByDPCode("motion_area", String.class);
            if(!TextUtils.isEmpty(motionArea)) {
                try {
                    motionDesignatedScreenBean = JSON.parseObject(motionArea, CameraMotionDesignatedScreenBean.class);
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_SCREENSHOT_GET, 0, motionDesignatedScreenBean));
                } catch (Exception e) {
                    mHandler.sendMessage((MessageUtil.getMessage(MSG_SCREENSHOT_GET, 1)));
                }
            } else {
                mHandler.sendMessage((MessageUtil.getMessage(MSG_SCREENSHOT_GET, 1)));
            }
        }
    }

    @Override
    public void publishScreenNapshot() {
        // Failures are not reported, so the screen receives no message when publishing fails.
        if(mMQTTCamera.querySupportByDPCode("motion_area")) {
            if(motionDesignatedScreenBean != null) {
                String value = JSON.toJSONString(motionDesignatedScreenBean);
                mMQTTCamera.publishDP("motion_area", value, new IPublishDpsCallback() {
                    @Override
                    public void onPublishDpsSuccess() {
                        resultSuccess(MSG_SCREENSHOT_SET, null);
                    }

                    @Override
                    public void onPublishDpsFail(String msg, String errorMsg) {

                    }
                });
            }
        }
    }

    @Override
    public void cancelSnapshot() {
        // After this, publishing does nothing until a new get or set rebuilds the bean.
        motionDesignatedScreenBean = null;
    }
}
