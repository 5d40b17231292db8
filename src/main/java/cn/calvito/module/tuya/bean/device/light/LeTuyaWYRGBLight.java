/*
 * Controls a light with both a white level and a colour mode. Each change sends the mode value
 * first and the setting second in one sendDps call, with codes chosen by the isZigbee and isSig
 * flags. White levels go as clamped ints, and colours go as a twelve-digit upper-case hex string
 * of hue, fixed saturation and brightness.
 */
package cn.calvito.module.tuya.bean.device.light;

import logging.core.Logger2;

import android.graphics.Color;

import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.v4.common.iot.data.familymanage.control.WarmWhiteControl;
import cn.calvito.v4.common.iot.data.familymanage.control.RgbControl;

import java.util.ArrayList;
import java.util.List;

public class LeTuyaWYRGBLight extends LeTuyaLightBean implements WarmWhiteControl, RgbControl {

    @Override
    public void changeRgb(int rgb) {
        Logger2.debug("lixp changeRgb:" + Integer.toHexString(rgb));
        // Passes the brightness from getBrightness() so that only the colour changes.
        changeRgb(getBrightness(), rgb);
    }

    @Override
    public void changeWy(int wy) {
        // Levels outside 0..1000 are pinned to the nearest end, so 1200 is sent as 1000.
        if (wy < 0) {
            wy = 0;
        }
        if (wy > 1000) {
            wy = 1000;
        }
        List<DpsBean> dps = new ArrayList<>();
        // Mesh-type devices take "2" with "4"; all other devices take "21" with "23".
        if (isZigbee || isSig) {
            dps.add(new DpsBean("2", "white"));
            dps.add(new DpsBean("4", wy));
        } else {
            dps.add(new DpsBean("21", "white"));
            dps.add(new DpsBean("23", wy));
        }
        sendDps(dps);
    }

    @Override
    public int getWy() {
        // Gives back the inherited wyValue field rather than a value stored by changeWy.
        return wyValue;
    }

    @Override
    public void changeRgb(int brightness, int rgb) {
        float[] hsv = new float[3];
        // Red, green and blue are cut from the low 24 bits of rgb. Saturation and value from the
        // conversion are only logged. For example, blue 0x0000FF has hue 240, which is 00f0, so
        // brightness 100 sends 00F003E80064.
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
