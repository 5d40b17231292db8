/*
 * Models a light in the device list: its switch state, brightness, wy value and feature flags.
 * setDeviceObj must run first. It marks the light as Zigbee or Sig mesh from the product category
 * code, sets isW, isY and isRGB from the pid and the dps keys present, reads values through
 * parseDps, then sets isAux and isMusic. The protocol flags choose the data-point keys: "1", "3"
 * and "4" for Zigbee or Sig mesh, "20", "22" and "23" otherwise. These keys are used for reading,
 * and for switch and brightness also for sending, except that a Sig mesh switch goes through the
 * mesh SDK. convert draws either a business-edition card that toggles on tap or a standard row
 * with an on/off icon.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.view.View;

import logging.core.Logger2;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.dialog.TuyaLightControlDialog;
import cn.calvito.module.tuya.dialog.TuyaOfflineHintDialog;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.familymanage.control.BrightnessControl;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.hjq.toast.ToastUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

public class LeTuyaLightBean extends LeTuyaBaseDevice implements SwitchControl, BrightnessControl {
    private boolean isAux;
    private boolean isMusic;
    private boolean isOpen;
    private boolean isRGB;
    /**
     * Starts true. setDeviceObj makes it false only when the pid equals TuyaPid.RGB's pid, and
     * leaves it alone when there is no pid.
     */
    private boolean isW = true;
    private boolean isY;
    //亮度等
    protected int brightness = 0;
    /**
     * Last reported wy value, read from key "4" on Zigbee or Sig mesh and "23" otherwise. A Double
     * report is truncated to an int.
     */
    protected int wyValue = 0;


    public LeTuyaLightBean() {
        setDeviceType(DeviceType.LIGHT);
        getResIconId()[0] = R.drawable.public_icon_light_a;
        getResIconId()[1] = R.drawable.public_icon_light_b;
    }

    @Override
    public void changeBrightness(int newValue) {
        // The value is clamped to 10..1000 before sending, so 5 goes out as 10 and 1200 as 1000.
        // The brightness field is not touched here; it follows the next report for the key.
        if (newValue < 10) {
            newValue = 10;
        }
        if (newValue > 1000) {
            newValue = 1000;
        }
        // A Zigbee or Sig mesh light takes key "3" here, like parseDps and turnOn/turnOff.
        sendDps(((isZigbee || isSig) ? "3" : "22"), newValue);
    }


    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        // Beyond the base class's part, nothing is drawn unless the device object is a DeviceBean.
        Object obj = getDeviceObj();
        if (obj instanceof DeviceBean) {
            final DeviceBean deviceBean = (DeviceBean) obj;
            viewFinder.findImageView(R.id.tuya_iv_icon).setImageResource(R.drawable.public_icon_light_a);
            viewFinder.findTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (deviceBean.getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online) : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());
            if (deviceBean.getIsOnline()) {
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }

            // With the "BusinessEdition" flag, the whole card is the switch and the on/off icon is
            // hidden. Online and open gives the on background with white text. Online and closed
            // gives the off background with theme text. Offline gives the offline background with
            // a theme-colored name and white description and cv text.
            if (cn.calvito.v4.commonres.FeatureFlags.getInstance().isFlagSet("BusinessEdition")) {
                viewFinder.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
                if (deviceBean.getIsOnline()) {
                    if (isOpen) {

                        viewFinder.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_on_bg);
                        viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(
                                R.color.public_white));
                        viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(
                                R.color.public_white));
                        viewFinder.findTextView(R.id.tuya_tv_cv).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(
                                R.color.public_white));
                    } else {
                        viewFinder.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_off_bg);
                        viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(
                                R.color.public_theme_item_text));
                        viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(
                                R.color.public_theme_item_text));
                        viewFinder.findTextView(R.id.tuya_tv_cv).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(
                                R.color.public_theme_item_text));
                    }
                } else {
                    viewFinder.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_offline_bg);
                    viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(
                            R.color.public_theme_item_text));
                    viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(
                            R.color.public_white));
                    viewFinder.findTextView(R.id.tuya_tv_cv).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(
                            R.color.public_white));

                }
                viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on an offline device only shows a toast. Otherwise the toggle
                        // direction comes from isOpen as last set by parseDps or setOpen, because
                        // turnOn and turnOff do not change it. The send sits between
                        // readyControl() and MyApplication's release().
                        if (!deviceBean.getIsOnline()) {
                            ToastUtils.show(v.getContext().getString(R.string.tuya_hint_offline_cant_control));
                            return;
                        }
                        readyControl();

                        if (isOpen) {
                            turnOff();
                        } else {
                            turnOn();
                        }
                        MyApplication.getInstance().release();
                    }
                });
                // A long press opens the same dialog or panel as the standard row's tap. Returning
                // true consumes the event, so the tap listener does not also toggle the light.
                viewFinder.findView(R.id.tuya_ll_base_item).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onClick(v.getContext());
                        return true;
                    }
                });
            } else {
                viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
                viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

                // In the standard layout, the icon shows the on or off drawable for isOpen and
                // toggles the light when tapped, while a tap on the row itself opens onClick.
                viewFinder.findView(R.id.tuya_iv_onoff).setVisibility(View.VISIBLE);
                viewFinder.findImageView(R.id.tuya_iv_onoff).setImageResource(isOpen ? R.drawable.public_icon_on : R.drawable.public_icon_off);
                viewFinder.findImageView(R.id.tuya_iv_onoff).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readyControl();

                        if (isOpen) {
                            turnOff();
                        } else {
                            turnOn();
                        }
                        MyApplication.getInstance().release();
                    }
                });


                viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LeTuyaLightBean.this.onClick(v.getContext());
                    }
                });
            }
        }
    }

    @Override
    public int getBrightness() {
        return brightness;
    }

    /**
     * Returns the same value as isOpen(), exposed through SwitchControl.
     */
    @Override
    public boolean getSwitchStatus() {
        return isOpen;
    }

    public int getWyValue() {
        return wyValue;
    }

    /**
     * Pid-based flags, recomputed at the end of each setDeviceObj. A null pid matches none of the
     * constants, so both flags end up false.
     */
    private void initFunByPid() {
        //来设置是否显示音律
        isAux = getTuyaPid() == TuyaPid.WSublight || getTuyaPid() == TuyaPid.WYRGB_Music_Sub || getTuyaPid() == TuyaPid.WYSublight;
        isMusic = getTuyaPid() == TuyaPid.RGB_Music || getTuyaPid() == TuyaPid.WYRGB_Music_Sub;
    }

    public boolean isAux() {
        return isAux;
    }

    public boolean isMusic() {
        return isMusic;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isRGB() {
        return isRGB;
    }

    public boolean isW() {
        return isW;
    }

    public boolean isY() {
        return isY;
    }

    @Override
    public void onClick(Context context) {

        // The inherited isLeControlView selects the in-app control dialog; otherwise the generic
        // panel opens. getDeviceBean() must be non-null here.
        if (isLeControlView) {
            TuyaLightControlDialog controlDialog = new TuyaLightControlDialog(context, this);
            controlDialog.show();
            // For an offline device, the hint dialog shows on top of the control dialog. If it is
            // dismissed after a reconnect request, the control dialog is closed as well.
            if (!getDeviceBean().getIsOnline()) {
                TuyaOfflineHintDialog tuyaOfflineHintDialog = new TuyaOfflineHintDialog(context, this);
                tuyaOfflineHintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (tuyaOfflineHintDialog.isReconnectRequested()) {
                            controlDialog.dismiss();
                        }
                    }
                });
                tuyaOfflineHintDialog.show();
            }

        } else {
            gotoPanelViewControllerWithDevice();
        }
    }

    @Override
    public void parseDps(DpsBean dpsBean) {
        String dpKey = dpsBean.getDpKey();
        // Which keys are read depends on isZigbee and isSig, so these flags must be set before
        // parsing; setDeviceObj sets them first. The switch value is cast to Boolean without a
        // type check.
        if (isZigbee || isSig) {
            if (dpKey.equals("1")) {
                isOpen = (Boolean) dpsBean.getDpValue();
            } else if (dpKey.equals("4")) { //冷暖
                Object value = dpsBean.getDpValue();
                // Numeric values may arrive as Integer or Double. A Double is truncated, so 512.9
                // becomes 512. Any other type leaves the field unchanged.
                if (value instanceof Integer) {
                    wyValue = (Integer) dpsBean.getDpValue();
                } else if (value instanceof Double) {
                    wyValue = (int) ((Double) dpsBean.getDpValue()).doubleValue();
                }
            } else if (dpKey.equals("3")) {//亮度
                Object value = dpsBean.getDpValue();
                if (value instanceof Integer) {
                    brightness = (Integer) dpsBean.getDpValue();
                } else if (value instanceof Double) {
                    brightness = (int) ((Double) dpsBean.getDpValue()).doubleValue();
                }
            }
        } else {
            // Same handling as above, with the keys used by lights that are neither Zigbee nor Sig
            // mesh.
            if (dpKey.equals("20")) {
                isOpen = (Boolean) dpsBean.getDpValue();
            } else if (dpKey.equals("23")) { //冷暖
                Object value = dpsBean.getDpValue();
                if (value instanceof Integer) {
                    wyValue = (Integer) dpsBean.getDpValue();
                } else if (value instanceof Double) {
                    wyValue = (int) ((Double) dpsBean.getDpValue()).doubleValue();
                }
            } else if (dpKey.equals("22")) {//亮度
                Object value = dpsBean.getDpValue();
                if (value instanceof Integer) {
                    brightness = (Integer) dpsBean.getDpValue();
                } else if (value instanceof Double) {
                    brightness = (int) ((Double) dpsBean.getDpValue()).doubleValue();
                }
            }
        }
    }

    @Override
    public void setDeviceObj(Object obj) {
        super.setDeviceObj(obj);
        // When getDeviceBean() returns null, nothing is derived, so flags and values keep their
        // earlier state.
        if (getDeviceBean() != null) {
            DeviceBean deviceBean = getDeviceBean();

            // The presence test reads getCategoryCode(), while the match reads the product bean's
            // code. "zig_" sets isZigbee and "sig_" sets isSig. This method only ever sets them
            // true.
            if (deviceBean != null && deviceBean.getCategoryCode() != null) {
                Logger2.log("deviceBean.getProductBean().getCategoryCode():" + deviceBean.getProductBean().getCategoryCode());
                if (deviceBean.getProductBean().getCategoryCode().contains("zig_")) {
                    isZigbee = true;
                }
                if (deviceBean.getProductBean().getCategoryCode().contains("sig_")) {
                    isSig = true;
                }
            }

            Map<String, Object> dps = deviceBean.getDps();
            // isW is false only for the plain RGB pid.
            if (getTuyaPid() != null) {
                if (getTuyaPid().getPid().equals(TuyaPid.RGB.getPid())) {
                    isW = false;
                } else {
                    isW = true;
                }
            }

            // The presence of a key marks a feature. A Zigbee or Sig mesh light is checked for "4"
            // and "5".
            if (isZigbee || isSig) {
                if (dps.containsKey("4")) {
                    isY = true;
                }
                if (dps.containsKey("5")) {
                    isRGB = true;
                }
            } else {
                // Other lights are checked for "23" and "24". As in the mesh case, these flags are
                // only set true here, so a later map without the key keeps them true.
                if (dps.containsKey("23")) {
                    isY = true;
                }
                if (dps.containsKey("24")) {
                    isRGB = true;
                }
            }
            // parseDps runs after the protocol flags are fixed, so it reads the right keys.
            // initFunByPid comes last and depends only on the pid.
            parseDps(dps);
            initFunByPid();
        }
    }

    public void setOpen(boolean open) {
        // Changes only the local flag; nothing is sent to the device.
        isOpen = open;
    }

    @Override
    public void turnOff() {
        // A Sig mesh light is switched through the mesh instance for its mesh id, publishing
        // {"1":false} to its node id with its category code. The result is only logged, and isOpen
        // stays as it is until a report arrives.
        if (isSig) {
            Logger2.log("isSig:turnOff");
            Logger2.log("isSig:turnOff:" + getDeviceBean().getMeshId());
            Map map = new HashMap();
            map.put("1", false);
            TuyaHomeSdk.newMiveRenDeviceInstance(getDeviceBean().getMeshId()).publishDps(getDeviceBean().getNodeId(), getDeviceBean().getCategoryCode(), "{\"1\":false}", new IResultCallback() {

                @Override
                public void onSuccess() {
                    Logger2.log("onSuccess");
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    Logger2.log("onError:" + errorMessage);
                }
            });
        } else {
            // Zigbee uses key "1" and other lights use "20", matching the keys parseDps reads.
            sendDps(isZigbee ? "1" : "20", false);
        }
    }

    @Override
    public void turnOn() {
        // Same mesh path as turnOff, publishing {"1":true}.
        if (isSig) {
            Logger2.log("isSig:turnOn");
            Logger2.log("isSig:turnOn:" + getDeviceBean().getIsOnline());
            Logger2.log("isSig:turnOn:" + getDeviceBean().getIsLocalOnline());
            Logger2.log("isSig:turnOn:" + getDeviceBean().isMiveRen());
            Logger2.log("isSig:turnOn:" + getDeviceBean().isMiveRenWifi());
            Map map = new HashMap();
            map.put("1", true);
            TuyaHomeSdk.newMiveRenDeviceInstance(getDeviceBean().getMeshId()).publishDps(getDeviceBean().getNodeId(), getDeviceBean().getCategoryCode(), "{\"1\":true}", new IResultCallback() {

                @Override
                public void onSuccess() {
                    Logger2.log("onSuccess");
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    Logger2.log("onError:" + errorMessage);
                }
            });
        } else {
            sendDps(isZigbee ? "1" : "20", true);
        }
    }
}
