/*
 * Converts an RGB colour into a light command: Android's HSV conversion supplies the hue, which is
 * packed with a fixed saturation and the brightness into a hex string. That string is sent with
 * the mode value "colour" as two data points through the inherited sendDps.
 */
package cn.calvito.module.tuya.bean.device.light;

import logging.core.Logger2;

import android.graphics.Color;

import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.v4.common.iot.data.familymanage.control.RgbControl;

import java.util.ArrayList;
import java.util.List;

public class LeTuyaRGBLight extends LeTuyaLightBean implements RgbControl {
    @Override
    public void changeRgb(int rgb) {
        Logger2.debug("lixp changeRgb:" + Integer.toHexString(rgb));
        // Keeps the light's current brightness from getBrightness(), so only the colour changes.
        changeRgb(getBrightness(), rgb);
    }

    @Override
    public void changeRgb(int brightness, int rgb) {
        float[] hsv = new float[3];
        // The masks drop any alpha byte, and only hsv[0] is used. For example, rgb 0x00FF00 gives
        // hue 120, so brightness 500 yields 0078, 03e8 and 01f4, which are sent as 007803E801F4.
        Color.RGBToHSV((0xff0000 & rgb) >> 16, (0xff00 & rgb) >> 8, 0xff & rgb, hsv);
        Logger2.debug("lixp changeRgb:" + hsv[0] + "_" + hsv[1] + "_" + hsv[2]);

        // hue, full saturation and brightness, four hex digits each
        String colour = String.format("%04x", (int) hsv[0]) + String.format("%04x", 1000) + String.format("%04x", brightness);
        Logger2.debug("[颜色]" + colour);
        List<DpsBean> dps = new ArrayList<>();
        // Zigbee and Sig mesh devices use codes "2" and "5"; the others use "21" and "24".
        if (isZigbee || isSig) {
            dps.add(new DpsBean("2", "colour"));
            dps.add(new DpsBean("5", colour.toUpperCase()));
        } else {
            dps.add(new DpsBean("21", "colour"));
            dps.add(new DpsBean("24", colour.toUpperCase()));
        }
        sendDps(dps);
    }
}
