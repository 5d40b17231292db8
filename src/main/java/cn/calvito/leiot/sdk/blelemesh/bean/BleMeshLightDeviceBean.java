/*
 * Models a mesh light whose whole state travels as one hex string. parasDataStr reads each report
 * into power, brightness, colour temperature, mode and colour, and keeps the raw string in
 * cacheParams. It notifies only the fields that differ from the cached member or from the dps map.
 * sendDp and sendDps build commands by splicing new values into cacheParams at fixed offsets and
 * send them through the gateway manager with codes 2 and 249. getDevSubType decides which fields
 * are read or written, and every send relies on cacheParams already holding a report of at least
 * 18 characters.
 */
package cn.calvito.leiot.sdk.blelemesh.bean;

import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.data.leenum.devsubtype.LightDevSubType;
import cn.calvito.leiot.data.leenum.dps.LightDp;
import cn.calvito.leiot.sdk.api.ability.SwitchAbility;
import cn.calvito.leiot.sdk.api.ability.light.BrightnessAbility;
import cn.calvito.leiot.sdk.api.callback.IControlCallback;
import cn.calvito.leiot.sdk.utils.LeLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleMeshLightDeviceBean extends BleLeMeshBaseDeviceBean implements SwitchAbility, BrightnessAbility {
    protected boolean isOpen = false;
    /**
     * -1 until a report sets it. parasDataStr also stores -1 when neither mode bit is set.
     */
    protected int mode = -1;
    /**
     * -1 until the first report; after that it is the 16-bit value from chars 2-6, from 0 to
     * 65535.
     */
    protected int bright = -1;
    /**
     * 0 to 1000 scale derived from the cold and warm bytes; -1 until a WY or WYRGB report sets it.
     */
    protected int ccty = -1;//Light_WY.getType() Light_WYRGB.getType()
    protected int color = 0;//Light_RGB.getType() Light_WRGB.getType() Light_WYRGB.getType()

    public BleMeshLightDeviceBean(LeGwPackageBean iBleMeshManger) {
        super(iBleMeshManger);

        setType(DeviceType.Light.getType());
    }

    @Override
    public void parasDataStr(String s) {
        // Report layout in hex pairs: chars 0-2 power, 2-6 brightness, 6-8 cold, 8-10 warm, 10-12
        // mode, 12-18 RGB. Keeping the whole string lets the send methods resend the fields they
        // do not change.
        this.cacheParams = s;//0202b603e803001111111111110000
        //解析电源
        boolean powerIsOpen = s.substring(0, 2).equals("02");
        boolean willRefresh = false;
        Object power = dps.get(LightDp.POWER.getDpId());
        // A field is notified when it differs from the member or when the dps map lacks it or
        // disagrees with it, so the first report after construction notifies even a matching
        // value.
        if (powerIsOpen != isOpen || power == null || !Boolean.valueOf(powerIsOpen).equals(power)) {
            isOpen = powerIsOpen;
            notifyDpChange(LightDp.POWER.getDpId(), LightDp.POWER.getType(), isOpen);
            willRefresh = true;
        }
        //解析亮度
        int b = Integer.parseInt(s.substring(2, 6), 16);
        Object brightness = dps.get(LightDp.BRIGHT.getDpId());
        if (b != bright || brightness == null || !Integer.valueOf(b).equals(brightness)) {
            bright = b;
            notifyDpChange(LightDp.BRIGHT.getDpId(), LightDp.BRIGHT.getType(), bright);
            willRefresh = true;
        }
        //解析色温
        if (getDevSubType() == LightDevSubType.Light_WY.getType() || getDevSubType() == LightDevSubType.Light_WYRGB.getType()) {
            String cold = s.substring(6, 8);
            String warm = s.substring(8, 10);
            // Starts from the cached value, so a pair where neither byte is 80 leaves the colour
            // temperature unchanged. Cold 40 with warm 80 gives 500*64/127 = 251; cold 80 with
            // warm 40 gives 1000-251 = 749.
            int colortemp = ccty;
            if (cold.equals("80") && warm.equals("80")) {
                colortemp = 500;// 两者均为 80 时取中间值
            } else if (warm.equals("80")) {
                // cold 0 - 127 转 0 - 500
                colortemp = (int) (500.0f * Integer.parseInt(cold, 16) / 127.0f);
            } else if (cold.equals("80")) {
                // warm 0 - 127 转 1000 - 500
                colortemp = 1000 - (int) (500.0f * Integer.parseInt(warm, 16) / 127.0f);
            }

            Object CCTy = dps.get(LightDp.CCT.getDpId());
            if (colortemp != ccty || CCTy == null || !Integer.valueOf(colortemp).equals(CCTy)) {
                ccty = colortemp;
                notifyDpChange(LightDp.CCT.getDpId(), LightDp.CCT.getType(), ccty);
                willRefresh = true;
            }
        }
        //解析模式
        if (getDevSubType() == LightDevSubType.Light_WRGB.getType() || getDevSubType() == LightDevSubType.Light_WYRGB.getType()) {
            // Only the mode parse is wrapped in a catch; if it fails, mode keeps its old value and
            // the colour step still runs.
            try {
                int mode = Integer.parseInt(s.substring(10, 12), 16);
                // C0 has only bit 0x40 set and gives 2, A0 has only 0x20 and gives 1, E0 gives 3,
                // and 00 gives -1. C0 and A0 are the bytes the send methods write.
                boolean brightBit = (mode & 0x40) == 0x40;
                boolean colorBit = (mode & 0x20) == 0x20;
                int devMode = -1;
                //1,'彩光模式' 2,'白光模式'
                if (brightBit && colorBit) devMode = 3;
                else if (brightBit) devMode = 2;
                else if (colorBit) devMode = 1;

                Object mModle = dps.get(LightDp.MODE.getDpId());
                if (devMode != this.mode || mModle == null || !Integer.valueOf(devMode).equals(mModle)) {
                    this.mode = devMode;
                    notifyDpChange(LightDp.MODE.getDpId(), LightDp.MODE.getType(), this.mode);
                    willRefresh = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        //颜色
        if (getDevSubType() == LightDevSubType.Light_RGB.getType() ||
                getDevSubType() == LightDevSubType.Light_WRGB.getType() ||
                getDevSubType() == LightDevSubType.Light_WYRGB.getType()) {

            // Reads chars 12-18 as one 24-bit value, the same six-digit layout the RGB branch of
            // sendDp writes.
            int c = Integer.parseInt(s.substring(12, 18), 16);

            Object colorO = dps.get(LightDp.RGB.getDpId());
            if (c != color || colorO == null || !Integer.valueOf(c).equals(colorO)) {
                color = c;
                LeLogUtil.i("lemesh onUpdate " + getMac() + " dpid:" + LightDp.RGB.getDpId() + " value:" + color);
                notifyDpChange(LightDp.RGB.getDpId(), LightDp.RGB.getType(), color);
                willRefresh = true;
            }
        }
        // Called once after all fields, with whether any dp was notified for this report.
        lastLogicCheckOnlineStatus(willRefresh);
    }

    @Override
    public void sendDp(DpBean dpBean, IControlCallback iControlCallback) {
        LeLogUtil.i("lemesh light:" + getMac() + " sendDp " + dpBean.toString());
        if (checkSendDpBean(dpBean, iControlCallback)) return;

        if (dpBean.getDpId() == LightDp.POWER.getDpId()) {
            boolean ison = (boolean) dpBean.getValue();
            if (ison) {
                // Only the power byte changes; brightness, colour temperature, mode and colour are
                // resent from the cached report.
                iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "02" + cacheParams.substring(2));
            } else {
                iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "01" + cacheParams.substring(2));
            }
        } else if (dpBean.getDpId() == LightDp.BRIGHT.getDpId()) {
            int value = (int) dpBean.getValue();
            // Brightness becomes four hex digits, so 1000 gives "03e8". The power byte is forced
            // to on.
            String f = String.format("%04x", value);
            iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "02" + f + cacheParams.substring(6));
        } else if (dpBean.getDpId() == LightDp.CCT.getDpId()) {// 色温dp
            if (getDevSubType() != LightDevSubType.Light_WY.getType() && getDevSubType() != LightDevSubType.Light_WYRGB.getType()) {
                LeLogUtil.i("lemesh light: sendDp fail not support");
                if (iControlCallback != null) iControlCallback.onFail(-1, "not support");
                return;
            }
            // Inverse of the parsing in parasDataStr. 250 gives 250/500*128 = 64, so "4080" (cold
            // 40, warm 80); 750 gives "8040"; 0 gives "0080". For 1 to 999 the scaled byte is at
            // most 7f. Parsing "4080" back yields 251, so a value can drift by rounding.
            int temp = (int) dpBean.getValue(); //0 - 1000
            String warmCold = "8080";
            if (temp == 500) {
                warmCold = "8080";
            } else if (temp < 500) {
                // 0 - 500 转 wcyy 0 - 127
                int wy = (int) ((temp * 1.0f / 500.0f) * 128);
                // wcyy 0-127
                warmCold = String.format("%02x", wy) + "80";
            } else {
                // 500 - 1000 转 wcyy 0 -127
                int wy = (int) ((1000 - temp) * 1.0f / 500.0f * 128);
                // wcyy 0-127
                warmCold = "80" + String.format("%02x", wy);
            }
            // "C0" replaces the mode byte. The power byte is forced to on.
            iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "02" + cacheParams.substring(2, 6) + warmCold + "C0" + cacheParams.substring(12));
        } else if (dpBean.getDpId() == LightDp.RGB.getDpId()) {// 设置色值
            if (getDevSubType() == LightDevSubType.Light_RGB.getType() || getDevSubType() == LightDevSubType.Light_WRGB.getType() || getDevSubType() == LightDevSubType.Light_WYRGB.getType()) {
                int colorValue = (int) dpBean.getValue();
                String hexcolor = String.format("%06x", colorValue);
                // "A0" replaces the mode byte and sets the colour bit.
                iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "02" + cacheParams.substring(2, 10) + "A0" + hexcolor + cacheParams.substring(18));
            } else {
                LeLogUtil.i("lemesh light: sendDp fail not support");
                if (iControlCallback != null) iControlCallback.onFail(-1, "not support");
                return;
            }
        } else {
            LeLogUtil.i("lemesh light: sendDp fail not support");
            if (iControlCallback != null) iControlCallback.onFail(-1, "not support");
            return;
        }
        // Success is reported as soon as the message goes to the gateway manager. The cached
        // fields change only when a later report is parsed.
        if (iControlCallback != null) iControlCallback.onSuccess();
    }

    @Override
    public void sendDps(List<DpBean> list, IControlCallback iControlCallback) {
        LeLogUtil.i("lemesh light:" + getMac() + " sendDps " + list.toString());
        if (checkSendDpBeans(list, iControlCallback)) return;
        // Keyed by dp id, so a later bean with the same id replaces an earlier one. Beans with a
        // null value are dropped.
        Map<Integer, DpBean> dpBeanHashMap = new HashMap<>();
        for (DpBean bean : list) {
            if (bean.getValue() != null) {
                dpBeanHashMap.put(bean.getDpId(), bean);
            }
        }
        // Every dp given is spliced into one copy of the cached report and sent as a single
        // message. Unsupported dp ids are skipped, and a list holding none of the handled ids
        // resends cacheParams unchanged.
        String cmd = cacheParams;
        if (dpBeanHashMap.containsKey(LightDp.POWER.getDpId())) {
            boolean ison = (boolean) dpBeanHashMap.get(LightDp.POWER.getDpId()).getValue();
            cmd = (ison ? "02" : "01") + cmd.substring(2);
        }
        if (dpBeanHashMap.containsKey(LightDp.BRIGHT.getDpId())) {
            int value = (Integer) dpBeanHashMap.get(LightDp.BRIGHT.getDpId()).getValue();
            String f = String.format("%04x", value);
            // Unlike sendDp, the power byte is not forced to on here; it comes from the list or
            // from the cache.
            cmd = cmd.substring(0, 2) + f + cmd.substring(6);
        }
        if ((getDevSubType() == LightDevSubType.Light_WY.getType() || getDevSubType() == LightDevSubType.Light_WYRGB.getType()) && dpBeanHashMap.containsKey(LightDp.CCT.getDpId())) {
            int temp = (int) dpBeanHashMap.get(LightDp.CCT.getDpId()).getValue(); //0 - 1000
            String warmCold = "8080";
            if (temp == 500) {
                warmCold = "8080";
            } else if (temp < 500) {
                // 0 - 500 转 wcyy 0 - 127
                int wy = (int) ((temp * 1.0f / 500.0f) * 128);
                // wcyy 0-127
                warmCold = String.format("%02x", wy) + "80";
            } else {
                // 500 - 1000 转 wcyy 0 -127
                int wy = (int) ((1000 - temp) * 1.0f / 500.0f * 128);
                // wcyy 0-127
                warmCold = "80" + String.format("%02x", wy);
            }
            // Uses the same conversion as sendDp and sets the mode byte to C0, but the power byte
            // is kept as it is.
            cmd = cmd.substring(0, 6) + warmCold + "C0" + cmd.substring(12);
        }
        if ((getDevSubType() == LightDevSubType.Light_RGB.getType() || getDevSubType() == LightDevSubType.Light_WRGB.getType() || getDevSubType() == LightDevSubType.Light_WYRGB.getType())
                && dpBeanHashMap.containsKey(LightDp.RGB.getDpId())) {
            int colorValue = (int) dpBeanHashMap.get(LightDp.RGB.getDpId()).getValue();
            String hexcolor = String.format("%06x", colorValue);
            // If both CCT and RGB are given, RGB runs last, so its "A0" overwrites the "C0" mode
            // byte.
            cmd = cmd.substring(0, 10) + "A0" + hexcolor + cmd.substring(18);
        }

        iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, cmd);

        // No failure path exists after the base checks, so every list that passes them reports
        // success.
        if (iControlCallback != null) iControlCallback.onSuccess();
    }

    @Override
    public void turnOn() {
        DpBean dpBean = new DpBean(LightDp.POWER.getDpId(), LightDp.POWER.getType(), true);
        // The callback is empty, so a failure reported by sendDp is dropped.
        sendDp(dpBean, new IControlCallback() {
            @Override
            public void onFail(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void turnOff() {
        DpBean dpBean = new DpBean(LightDp.POWER.getDpId(), LightDp.POWER.getType(), false);
        sendDp(dpBean, new IControlCallback() {
            @Override
            public void onFail(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public boolean getSwitchStatus() {
        return isOpen;
    }


    @Override
    public int getBrightness() {
        return bright;
    }

    @Override
    public void changeBrightness(int brightness) {
        // Passes the raw value to sendDp, which writes it as four hex digits and turns the light
        // on.
        DpBean b_dpDean = new DpBean(LightDp.BRIGHT.getDpId(), LightDp.BRIGHT.getType(), brightness);
        sendDp(b_dpDean, new IControlCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int i, String s) {

            }
        });
    }

    public int getWy() {
        return ccty;
    }

    public void changeWy(int i) {
        DpBean dpBean = new DpBean(LightDp.CCT.getDpId(), LightDp.CCT.getType(), i);
        // Takes a value from 0 to 1000. With a null callback, an unsupported subtype only logs.
        sendDp(dpBean, null);
    }

    public void changeRgb(int i) {

    }
}
