/*
 * Models one Bluetooth Mesh light node. User actions for switch, brightness and color temperature
 * become Generic OnOff, Light Lightness or Light CTL Temperature messages, which are passed to
 * sendControlMessage. Incoming status and vendor packages update the cached isOpen, bright, wy and
 * configuration fields. Every send path splits on device id. Above 32767 (0x7FFF, the top of the
 * Mesh unicast range), it sends an unacknowledged message with the SDK-wide transition values and
 * also writes preferences. Otherwise it sends an acknowledged message with this node's own
 * transition step and time. convert and getDescInfo render the cached values.
 */
package cn.calvito.leiot.module.miveren.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.leiot.module.miveren.LeSigModuleCenter;
import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOpParsePackage;
import cn.calvito.leiot.module.miveren.ui.device.light.SigLightActivity;
import cn.calvito.v4.common.iot.data.city.HexFormatter;
import cn.calvito.v4.common.iot.data.familymanage.control.BrightnessControl;
import cn.calvito.v4.common.iot.data.familymanage.control.RgbControl;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.familymanage.control.WarmWhiteControl;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import logging.core.Logger2;
import no.nordicsemi.android.mesh.transport.ApplicationMessage;
import no.nordicsemi.android.mesh.transport.GenericOnOffSet;
import no.nordicsemi.android.mesh.transport.GenericOnOffSetUnacknowledged;
import no.nordicsemi.android.mesh.transport.GenericOnOffStatus;
import no.nordicsemi.android.mesh.transport.LightCtlTemperatureSet;
import no.nordicsemi.android.mesh.transport.LightCtlTemperatureSetUnacknowledged;
import no.nordicsemi.android.mesh.transport.LightLightnessSet;
import no.nordicsemi.android.mesh.transport.LightLightnessSetUnacknowledged;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * Subclasses only set the isY/isRGB flags in their constructors, so all behavior of every light
 * variant lives here.
 */
public class LeMiveRenBaseLightBean extends BaseLeMiveRenBean implements SwitchControl, BrightnessControl, WarmWhiteControl, RgbControl {
    private boolean isY;//是否有暖光（带温度功能）
    private boolean isW = true;//是否能调整暖光，默认能调整
    int bright = 0;//亮度值
    int wy = 0;//色温值
    /**
     * Passed as the transition steps of acknowledged sends; OP_LIGHT_TRANS overwrites it with the
     * lower six bits of its byte, so 0–63.
     */
    private int lightTranStep = 0x0F;//default tar step 15
    /**
     * Passed as the transition resolution of acknowledged sends; OP_LIGHT_TRANS fills it from the
     * top two bits, so 0–3.
     */
    private int lightTranTime = 0x00;//时间
    /**
     * sdzt, zkbMin/zkbMax, fdzt, ldkg and dgpl are written only by parseLeVendorMessage or their
     * setters and read back through getters; no other method here uses them.
     */
    private int sdzt = 0;
    private int zkbMin = 0;
    private int zkbMax = 0;
    int fdzt = 0;
    int ldkg = 0;
    /**
     * Changed only through setRemoteSum.
     */
    int remoteSum = 0;
    private int dgpl = 0;
    /**
     * isAllGl and isAcEnable come from the two bytes of OP_LIGHT_TYPE.
     */
    boolean isAllGl = false;
    boolean isAcEnable = false;
    private boolean isOpen;//灯的开关状态
    private boolean isRGB;//是否拥有RBG功能
    private boolean isAux;
    private boolean isMusic;
    /**
     * Set from the third byte of OP_STATUS_TARGET.
     */
    private boolean isOnAuxMark = false;

    /**
     * Writes icon slots 0 and 1 of the array returned by getResIconId, so that array must hold at
     * least two entries.
     */
    public LeMiveRenBaseLightBean(ProvisionedMeshNode node) {
        super(node);
        setDeviceType(DeviceType.LIGHT);
        getResIconId()[0] = R.drawable.public_icon_light_a;
        getResIconId()[1] = R.drawable.public_icon_light_b;
    }

    @Override
    public void changeBrightness(int brightness) {
        // A zero request is raised to 1, so the lightness sent is 65, not 0.
        if (brightness == 0) {
            brightness = 1;
        }
        Logger2.log("" + brightness);
        // Example: 500 → 500/1000·65535 = 32767.5, truncated to 32767; 1000 → 65535.
        int bright1 = (int) (brightness * 1.0 / 1000 * 65535);//[0-65535]
        Logger2.log("" + bright1);
        // A fresh random value is used as the transaction id of each message.
        int opc = new Random().nextInt();
        ApplicationMessage message;
        // getDeviceId must hold an Integer, or this cast throws; the same cast recurs in every
        // send path.
        if ((Integer) getDeviceId() > 32767) {
            message = new LightLightnessSetUnacknowledged(appKey, LeMiveRenSdk.tranStep, LeMiveRenSdk.tranTime, LeMiveRenSdk.delayTime, bright1, opc);
            // Preference keys are the network key concatenated with the device id.
            PreferenceUtils.getInstance().put(LeMiveRenSdk.getInstance().getNetkey() + (Integer) getDeviceId() + "", true);
            PreferenceUtils.getInstance().put(LeMiveRenSdk.getInstance().getNetkey() + (Integer) getDeviceId() + "", bright1);
        } else {
            message = new LightLightnessSet(appKey, lightTranStep, lightTranTime, 0x00, bright1, opc);
        }
        sendControlMessage(((Integer) getDeviceId()).intValue(), message);
        // Cached in 0–65535 form for getBrightness and getDescInfo; unlike turnOn/turnOff, no
        // notrifyDataChange is raised here.
        bright = bright1;
        setOpen(true);
    }

    public int getBright() {
        return bright;
    }

    @Override
    public void changeRgb(int rgb) {
        Logger2.log("" + rgb);
    }

    @Override
    public void changeRgb(int red, int rgb) {
        Logger2.log("" + rgb);
    }

    @Override
    public void changeWy(int wy1) {
        Logger2.log("" + wy1);
        // Example: 1700 → 1700/3400·19200 + 800 = 10400; 0 → 800; 3400 → 20000.
        int wy2 = (int) (wy1 * 1.0 / 3400 * 0x4B00) + 0x320;
        Logger2.log("" + wy2);
        int opc = new Random().nextInt();
        Logger2.log("" + wy2);
        ApplicationMessage message;
        if ((Integer) getDeviceId() > 32767) {
            message = new LightCtlTemperatureSetUnacknowledged(appKey, LeMiveRenSdk.tranStep, LeMiveRenSdk.tranTime, LeMiveRenSdk.delayTime, wy2, 0, opc);
            PreferenceUtils.getInstance().put(LeMiveRenSdk.getInstance().getNetkey() + (Integer) getDeviceId() + "", true);
            PreferenceUtils.getInstance().put(LeMiveRenSdk.getInstance().getNetkey() + (Integer) getDeviceId() + "", wy2);
        } else {
            message = new LightCtlTemperatureSet(appKey, lightTranStep, lightTranTime, 0x00, wy2, 0, opc);
        }
        sendControlMessage(((Integer) getDeviceId()).intValue(), message);
        // wy is kept in the 800–20000 form that getDescInfo converts back.
        wy = wy2;
        isOpen = true;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        // reset image
        viewFinder.findImageView(R.id.sig_iv_onoff).setImageResource(getSwitchStatus() ? R.drawable.public_icon_on : R.drawable.public_icon_off);
        // Toggles by the cached isOpen, not by querying the node; turnOn/turnOff then update the
        // cache and notify.
        viewFinder.findImageView(R.id.sig_iv_onoff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSwitchStatus()) {
                    turnOff();
                } else {
                    turnOn();
                }
            }
        });
        if (isOnline()) {
            viewFinder.findImageView(R.id.sig_iv_icon).clearColorFilter();
        } else {
            //修改不在线的时候头像的颜色
            viewFinder.findImageView(R.id.sig_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public String getDescInfo() {
        // Converts 0–65535 back to 0–1000: 32767 → round(499.99) = 500, shown divided by 10 as
        // 50.0.
        int lum = (int) Math.round((getBrightness() * 1000.0 / 65535));
        // Removes the 800 offset and clamps to 0–19200, so values outside the CTL range still give
        // a bounded result.
        int ct = (int) (getWy() - 0x320);
        if (ct < 0) {
            ct = 0;
        } else if (ct > 0x4B00) {
            ct = 0x4B00;
        }
        // Maps 0–19200 onto 3000–6400: wy 10400 → ct 9600 → 50·34 + 3000 = 4700.
        int cs = ((int) ((float) ct * 100 / (float) 0x4B00 * 34 + 3000));
        if (isY) {
            return String.format("", lum * 1.0f / 10) + "" + cs + "" + getRoomName();
        } else {
            return String.format("", lum * 1.0f / 10) + "";
        }
    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, SigLightActivity.class);
        intent.putExtra("", ((Integer) getDeviceId()).intValue());
        context.startActivity(intent);
    }

    @Override
    public void parseMessage(MeshMessage meshMessage) {
        super.parseMessage(meshMessage);
        if (meshMessage instanceof GenericOnOffStatus) {
            GenericOnOffStatus stau = (GenericOnOffStatus) meshMessage;
            // A status carries a target state only while a transition is running, so the present
            // state is used when target is null.
            boolean targetState = stau.getTargetState() != null ? stau.getTargetState() : stau.getPresentState();
            // Notifies only on a real change, so repeated identical statuses cause no refresh.
            if (isOpen != targetState) {
                isOpen = targetState;
                notrifyDataChange();
            }
        }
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
    public int getWy() {
        return wy;
    }


    @Override
    public void parseLeVendorMessage(List<SigCmdOpParsePackage> leOpPacks) {
        // The remote count is taken before super runs, so a change in remoteBeans made by the base
        // parser alone forces a notify.
        int remoteSizeBefore = remoteBeans.size();
        super.parseLeVendorMessage(leOpPacks);
        boolean hasRemote = remoteBeans.size() != remoteSizeBefore;
        // needNotify is only logged; the decision at the end uses hasRemote.
        boolean needNotify = hasRemote;
        //先解析厂商指令
        for (SigCmdOpParsePackage leOp : leOpPacks) {
            SigCmdOp op = leOp.getSigCmdOp();
            byte[] params = leOp.getValue();
            Logger2.log("" + String.format("", op.getOpInt()) + "" + HexFormatter.toHexString(params, ""));
            if (op == SigCmdOp.OP_COMMON_POWER) {
                // Any first byte other than 0x01 reads as off.
                boolean power = params[0] == 0x01;
                if (power != isOpen) {
                    isOpen = power;
                    needNotify = true;
                    hasRemote = true;
                }
                Logger2.log("" + isOpen);
            } else if (op == SigCmdOp.OP_COMMON_BRIGHT) {
                // The payload bytes go through swapByteOrder before hex parsing. Power, brightness
                // and CCT flag a refresh only when the value differs from the cache.
                int cBright = Integer.parseInt(HexFormatter.toHexString(HexFormatter.swapByteOrder(params), ""), 16);
                if (cBright != bright) {
                    bright = cBright;
                    needNotify = true;
                    hasRemote = true;
                }
                Logger2.log("" + bright);
            } else if (op == SigCmdOp.OP_COMMON_CCT) {
                // Parsed the same way as brightness, into the 800–20000 form that wy holds.
                int cCct = Integer.parseInt(HexFormatter.toHexString(HexFormatter.swapByteOrder(params), ""), 16);
                if (cCct != wy) {
                    wy = cCct;
                    needNotify = true;
                    hasRemote = true;
                }
                Logger2.log("" + wy);
            } else if (op == SigCmdOp.OP_DGPL) {
                // frequency and range come high byte first, as the app writes them
                dgpl = Integer.parseInt(HexFormatter.toHexString(params, ""), 16);
                Logger2.log("" + dgpl);
                // Configuration ops always request a refresh, even when the value is unchanged.
                hasRemote = true;
            } else if (op == SigCmdOp.OP_ZKB) {
                // Bytes 0–1 give the minimum and bytes 2–3 the maximum, each read high byte first.
                // A payload of two or three bytes leaves the missing tail zero-padded by
                // copyOfRange.
                zkbMin = Integer.parseInt(HexFormatter.toHexString(Arrays.copyOfRange(params, 0, 2), ""), 16);
                zkbMax = Integer.parseInt(HexFormatter.toHexString(Arrays.copyOfRange(params, 2, 4), ""), 16);
                Logger2.log("" + zkbMin + "" + zkbMax);
                hasRemote = true;
            } else if (op == SigCmdOp.OP_LIGHT_TRANS) {
                // upper two bits: transition time, lower six bits: step
                lightTranTime = (params[0] & 0xff) >> 6;
                // The & 0xff keeps a set top bit from sign-extending. Byte 0xCF gives time 3 and
                // step 15, where a plain signed shift would give −1; byte 0x4F gives time 1, step
                // 15.
                lightTranStep = params[0] & 0x3F;
                Logger2.log("" + String.format("", lightTranTime));
                Logger2.log("" + String.format("", lightTranStep));
                hasRemote = true;
            } else if (op == SigCmdOp.OP_POWER_ON_OFF_STATE) {
                // & 0xFF reads the byte as unsigned 0–255; ldkg and sdzt below are read the same
                // way.
                fdzt = params[0] & 0xFF;
                hasRemote = true;
            } else if (op == SigCmdOp.OP_SAVE_LD_SWTICH_STATE) {
                ldkg = params[0] & 0xFF;
                hasRemote = true;
            } else if (op == SigCmdOp.OP_POWER_ON_STATE) {
                sdzt = params[0] & 0xFF;
                hasRemote = true;
            } else if (op == SigCmdOp.OP_LIGHT_TYPE) {
                // Needs at least two parameter bytes.
                isAllGl = params[0] == 0x00;
                isAcEnable = params[1] == 0x01;
                hasRemote = true;
            } else if (op == SigCmdOp.OP_STATUS_TARGET) {
                // Needs at least three parameter bytes; only the third is kept.
                isOnAuxMark = params[2] == 0x01;
                Logger2.log("" + HexFormatter.toHexString(params, ""));
                hasRemote = true;
            }
        }
        Logger2.log("" + needNotify + "" + getDeviceId());
        // Any changed state or configuration refreshes listeners. Otherwise, for unicast ids, the
        // bean is stored without raising a notification.
        if (hasRemote) {
            notrifyDataChange();
        } else if ((Integer) getDeviceId() < 32767) {
            LeSigModuleCenter.getInstance().getDeviceData().putWithoutNotify((Integer) getDeviceId(), this);
        }
    }


    public boolean isW() {
        return isW;
    }

    public void setW(boolean w) {
        isW = w;
    }

    public boolean isY() {
        return isY;
    }

    /**
     * Subclass constructors set this; getDescInfo checks it to decide whether color and room name
     * appear.
     */
    public void setY(boolean y) {
        isY = y;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isRGB() {
        return isRGB;
    }

    /**
     * Only recorded; nothing in this class reads isRGB besides its getter.
     */
    public void setRGB(boolean RGB) {
        isRGB = RGB;
    }

    public int getLightTranStep() {
        return lightTranStep;
    }

    public int getLightTranTime() {
        return lightTranTime;
    }

    public int getSdzt() {
        return sdzt;
    }

    public int getZkbMin() {
        return zkbMin;
    }

    public int getZkbMax() {
        return zkbMax;
    }

    public int getFdzt() {
        return fdzt;
    }

    public int getLdkg() {
        return ldkg;
    }

    public int getRemoteSum() {
        return remoteSum;
    }

    public int getDgpl() {
        return dgpl;
    }

    public boolean isAllGl() {
        return isAllGl;
    }

    public boolean isAcEnable() {
        return isAcEnable;
    }

    /**
     * Expects the 0–65535 form that changeBrightness and the vendor parser store.
     */
    public void setBright(int bright) {
        this.bright = bright;
    }

    /**
     * Expects the 800–20000 form; getDescInfo clamps values outside it.
     */
    public void setWy(int wy) {
        this.wy = wy;
    }

    /**
     * Used as the transition steps of later acknowledged sends.
     */
    public void setLightTranStep(int lightTranStep) {
        this.lightTranStep = lightTranStep;
    }

    public void setLightTranTime(int lightTranTime) {
        this.lightTranTime = lightTranTime;
    }

    public void setSdzt(int sdzt) {
        this.sdzt = sdzt;
    }

    public void setZkbMin(int zkbMin) {
        this.zkbMin = zkbMin;
    }

    public void setZkbMax(int zkbMax) {
        this.zkbMax = zkbMax;
    }

    public void setFdzt(int fdzt) {
        this.fdzt = fdzt;
    }

    public void setLdkg(int ldkg) {
        this.ldkg = ldkg;
    }

    public void setRemoteSum(int remoteSum) {
        this.remoteSum = remoteSum;
    }

    public void setDgpl(int dgpl) {
        this.dgpl = dgpl;
    }

    public void setAllGl(boolean allGl) {
        isAllGl = allGl;
    }

    public void setAcEnable(boolean acEnable) {
        isAcEnable = acEnable;
    }

    @Override
    public void turnOn() {
        int opc = new Random().nextInt();
        if ((Integer) getDeviceId() > 32767) {
            ApplicationMessage message = new GenericOnOffSetUnacknowledged(
                    LeSigModuleCenter.targetAppKey,
                    true, opc, LeMiveRenSdk.tranStep, LeMiveRenSdk.tranTime, LeMiveRenSdk.delayTime);
            sendControlMessage(((Integer) getDeviceId()).intValue(), message);
            PreferenceUtils.getInstance().put(LeMiveRenSdk.getInstance().getNetkey() + (Integer) getDeviceId() + "", true);
        } else {
            ApplicationMessage message = new GenericOnOffSet(LeSigModuleCenter.targetAppKey,
                    true, opc, lightTranStep, lightTranTime,
                    0x00);
            sendControlMessage(((Integer) getDeviceId()).intValue(), message);
        }
        // The cache is updated right after sending, without waiting for a status; a later
        // GenericOnOffStatus corrects it through parseMessage.
        isOpen = true;
        notrifyDataChange();
    }


    @Override
    public void turnOff() {
        int opc = new Random().nextInt();
        ApplicationMessage message;
        if ((Integer) getDeviceId() > 32767) {
            message = new GenericOnOffSetUnacknowledged(
                    LeSigModuleCenter.targetAppKey,
                    false, opc, LeMiveRenSdk.tranStep, LeMiveRenSdk.tranTime, LeMiveRenSdk.delayTime);
            PreferenceUtils.getInstance().put(LeMiveRenSdk.getInstance().getNetkey() + (Integer) getDeviceId() + "", false);
        } else {
            message = new GenericOnOffSet(LeSigModuleCenter.targetAppKey,
                    false, opc, lightTranStep, lightTranTime,
                    0x00);
        }
        sendControlMessage(((Integer) getDeviceId()).intValue(), message);
        isOpen = false;
        notrifyDataChange();
    }

    public boolean isMusic() {
        return isMusic;
    }

    public void setMusic(boolean music) {
        isMusic = music;
    }

    /**
     * isAux and isMusic are only stored and returned; no other method here reads them.
     */
    public boolean isAux() {
        return isAux;
    }

    public void setAux(boolean aux) {
        isAux = aux;
    }

    public boolean isOnAuxMark() {
        return isOnAuxMark;
    }

    public void setOnAuxMark(boolean onAuxMark) {
        isOnAuxMark = onAuxMark;
    }
}
