/*
 * Models a Tuya touch wall switch with up to four gangs as a list item. setDeviceObj feeds the
 * device's dps into parseDps, which records each gang's on state, the mac and the panel type, and
 * for matched product ids picks the icon pair and gang count. convert draws the card from that
 * state. Taps either toggle every gang together through sendDps or open a detail screen that
 * onClick picks from the product id and panel type. getDpInfo separately fetches the device's dp
 * names from the cloud and caches them in preferences.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.api.DpListInfoBean;
import cn.calvito.module.tuya.mvp.ui.device.tough.TuyaToughSwitchActivity;
import cn.calvito.module.tuya.mvp.ui.device.tough.newkind.Tought8WeiSwitchActivity;
import cn.calvito.module.tuya.mvp.ui.device.tough.newkind.ToughtNewSwitchActivity;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;

public class LeTuyaTouchSwitchBean extends LeTuyaBaseDevice implements SwitchControl {

    /**
     * Gang state keyed by dp id. parseDps stores only keys "1" to "4", so turnOn and turnOff reach
     * at most those four gangs. An empty map sends nothing and reads as off.
     */
    private HashMap<String, Boolean> switchStateMap = new HashMap<>();
    /**
     * Gang count; stays 0 unless setDeviceObj matches one of the four product ids that set it.
     */
    private int switchNum = 0;
    /**
     * Filled from dp 106; stays empty until that dp has been parsed.
     */
    private String mac = "";

    /**
     * Raw panel type from dp 104, and -1 until that dp is reported; onClick also routes on the
     * values 65 and 66.
     */
    private int switchType = -1;
    /**
     * True only for panel types of 2 or less, as decided in initZhuFuKongBy104.
     */
    private boolean isLeZhufuKongFun = false;
    /*是否是主控
     *
     * */
    private boolean isMainControl = true;
    /**
     * Set only by panel type 2, which also forces isMainControl; once set it stays true until
     * setNewMainControl changes it.
     */
    private boolean isNewMainControl = false;
    //特殊属性的，不需要刷新图标
    private boolean isSpType = false;

    /**
     * Starts with the generic touch-switch icon pair; setDeviceObj may replace it with a pair
     * matching the gang count.
     */
    public LeTuyaTouchSwitchBean() {
        setDeviceType(DeviceType.SOCKET);
        getResIconId()[0] = R.drawable.ic_tough_switch_icon_on;
        getResIconId()[1] = R.drawable.ic_tough_switch_icon_off;
    }

    /**
     * Decodes the dp 104 value. For example, 2 turns on the function flag and both main flags; 0
     * gives main; 1 or any negative value gives not main. 65 only clears the function flag and
     * leaves both main flags as they were.
     */
    private void initZhuFuKongBy104(int value) {
        switchType = value;
        if (value <= 2) {
            isLeZhufuKongFun = true;
            if (value == 2) {
                isMainControl = true;
                isNewMainControl = true;
            } else {
                isMainControl = (value == 0);
            }
        } else {
            isLeZhufuKongFun = false;
        }
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.findTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        // By default a tap anywhere on the card opens the detail screen; the business-edition
        // branch below replaces this listener with a toggle.
        DefaultOnClickListener defaultOnClickListener = new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaTouchSwitchBean.this.onClick(view.getContext());
            }
        };
        viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(defaultOnClickListener);
        Object device = getDeviceObj();
        if (device instanceof DeviceBean) {
            final DeviceBean deviceBean = (DeviceBean) device;

            // Subtitle is the room name followed by the online or offline text; trim removes the
            // leading space when the room name is empty.
            viewFinder.findTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (deviceBean.getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online) : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());
            if (deviceBean.getIsOnline()) {
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                // An offline device's icon is tinted by multiplying it with the filter color;
                // online devices have any earlier tint cleared.
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }

            // In the business edition there is no separate on/off image. The card background and
            // text colors carry the state, with one look each for on, off and offline.
            if (FeatureFlags.getInstance().isFlagSet("BusinessEdition")) {
                viewFinder.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
                if (deviceBean.getIsOnline()) {
                    // The card counts as on if any single gang is on.
                    if (getSwitchStatus()) {
                        viewFinder.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_on_bg);
                        viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_white));
                        viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_white));
                        viewFinder.findTextView(R.id.tuya_tv_cv).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_white));
                    } else {
                        viewFinder.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_off_bg);
                        viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                        viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                        viewFinder.findTextView(R.id.tuya_tv_cv).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                    }
                } else {
                    viewFinder.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_offline_bg);
                    viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                    viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_white));
                    viewFinder.findTextView(R.id.tuya_tv_cv).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_white));
                }
                // A tap toggles all gangs at once: if any gang is on, every gang is turned off,
                // otherwise every gang is turned on. An offline device only shows a toast.
                viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(v -> {
                    if (!deviceBean.getIsOnline()) {
                        ToastUtils.show(v.getContext().getString(R.string.tuya_hint_offline_cant_control));
                        return;
                    }

                    readyControl();
                    if (getSwitchStatus()) {
                        turnOff();
                    } else {
                        turnOn();
                    }
                    MyApplication.getInstance().release();
                });
                // A long press takes over the role of opening the detail screen that the plain tap
                // had.
                viewFinder.findView(R.id.tuya_ll_base_item).setOnLongClickListener(v -> {
                    onClick(v.getContext());
                    return true;
                });

            } else {
                // In the standard edition, the small on/off image shows the combined state and
                // toggles the same way as the business card, but with no offline check.
                viewFinder.findImageView(R.id.tuya_iv_onoff).setVisibility(View.VISIBLE);
                viewFinder.findImageView(R.id.tuya_iv_onoff).setImageResource(getSwitchStatus() ? R.drawable.public_icon_on : R.drawable.public_icon_off);
                viewFinder.findImageView(R.id.tuya_iv_onoff).setOnClickListener(view -> {
                    if (getSwitchStatus()) {
                        turnOff();
                    } else {
                        turnOn();
                    }
                    MyApplication.getInstance().release();
                });
            }
            // For the special product the toggle image stays hidden, whichever branch ran above.
            if (isSpType) {
                viewFinder.findImageView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
            }
        }
    }


    @Override
    public boolean getSwitchStatus() {
        // Returns true as soon as any gang is true; null values and an empty map read as off.
        // Example: {1=false, 2=true} gives true.
        for (String key : switchStateMap.keySet()) {
            Boolean value = switchStateMap.get(key);
            if (value != null && value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void turnOn() {
        // The special product accepts no switching from this class.
        if (isSpType) {
            return;
        }
        // Sends one dp per known gang, all with the same value. This class writes the map only in
        // parseDps and setSwitchStateMap, so sending does not change the stored state.
        for (String key : switchStateMap.keySet()) {
            sendDps(key, true);
        }
    }

    @Override
    public void turnOff() {
        if (isSpType) {
            return;
        }
        for (String key : switchStateMap.keySet()) {
            sendDps(key, false);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void onClick(Context context) {
        // The debug-business flag skips the native screens and goes to the panel view.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            // The product id check comes first, so that product opens Tought8WeiSwitchActivity
            // whatever its panel type. After it, types 65 and 66 pick their screens and everything
            // else gets the default one. Each route passes the device id as the ID extra.
            if (getDeviceBean().getProductId().equals(TuyaPid.TOUGHSWTICH_4_3.getPid())) {
                Intent intent = new Intent(context, Tought8WeiSwitchActivity.class);
                intent.putExtra("ID", (String) getDeviceId());
                context.startActivity(intent);
            } else if (switchType == 65) {
                Intent intent = new Intent(context, ToughtNewSwitchActivity.class);
                intent.putExtra("ID", (String) getDeviceId());
                context.startActivity(intent);
            } else if (switchType == 66) {
                Intent intent = new Intent(context, Tought8WeiSwitchActivity.class);
                intent.putExtra("ID", (String) getDeviceId());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, TuyaToughSwitchActivity.class);
                intent.putExtra("ID", (String) getDeviceId());
                context.startActivity(intent);
            }
        }
    }

    /**
     * 刷新状态
     */
    @Override
    public void parseDps(DpsBean dpsBean) {
        // Each DpsBean carries one dp. Keys 1 to 4 overwrite that gang's entry, so a gang appears
        // in the map only after its dp has been seen once.
        if (dpsBean.getDpKey().equals("1")) {
            switchStateMap.put("1", (Boolean) dpsBean.getDpValue());
        }
        if (dpsBean.getDpKey().equals("2")) {
            switchStateMap.put("2", (Boolean) dpsBean.getDpValue());
        }
        if (dpsBean.getDpKey().equals("3")) {
            switchStateMap.put("3", (Boolean) dpsBean.getDpValue());
        }
        if (dpsBean.getDpKey().equals("4")) {
            switchStateMap.put("4", (Boolean) dpsBean.getDpValue());
        }
        if (dpsBean.getDpKey().equals("106")) {
            mac = (String) dpsBean.getDpValue();
        }
        // The panel type may arrive as a Double or an Integer, and a Double is truncated, so 65.0
        // becomes 65. A value of any other type is ignored and the previous type is kept.
        if (dpsBean.getDpKey().equals("104")) {//设置面板类型，主控还是子控等等 104
            if (dpsBean.getDpValue() instanceof Double) {
                int value = ((Double) dpsBean.getDpValue()).intValue();
                initZhuFuKongBy104(value);
            } else if (dpsBean.getDpValue() instanceof Integer) {
                initZhuFuKongBy104((Integer) dpsBean.getDpValue());

            }
        }

    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        // The base class stores the object first. The current dps are parsed before the product id
        // is examined.
        super.setDeviceObj(deviceObj);
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            parseDps(deviceBean.getDps());
            // Product-specific icons and gang counts apply only when isLeControlView is true. An
            // unmatched id keeps the constructor's icons and a switchNum of 0.
            if (isLeControlView()) {
                switch (deviceBean.getProductId()) {
                    case "tj8sr3yxp0cqalbk":
                        getResIconId()[0] = R.drawable.ic_tough_switch_icon_one_on;
                        getResIconId()[1] = R.drawable.ic_tough_switch_icon_one_off;
                        switchNum = 1;
                        break;
                    case "5zkpavp5cxonvvxl":
                        getResIconId()[0] = R.drawable.ic_tough_switch_icon_two_on;
                        getResIconId()[1] = R.drawable.ic_tough_switch_icon_two_off;
                        switchNum = 2;
                        break;
                    case "kbp6a3sa72p3tgpg":
                        getResIconId()[0] = R.drawable.ic_tough_switch_icon_three_on;
                        getResIconId()[1] = R.drawable.ic_tough_switch_icon_three_off;
                        switchNum = 3;
                        break;
                    case "lroj54nnitbqwfct":
                        getResIconId()[0] = R.drawable.ic_tough_switch_icon_four_on;
                        getResIconId()[1] = R.drawable.ic_tough_switch_icon_four_off;
                        switchNum = 4;
                        break;
                    // This product keeps the default icons and gang count but becomes the special
                    // type that hides the toggle and ignores turnOn and turnOff.
                    case "bb2g2m8jbmngg08t":
                        isSpType = true;
                        break;
                }
            }
        }
    }

    public int getSwitchNum() {
        return switchNum;
    }


    /**
     * Stores the given map itself rather than a copy, so changes made by either side are seen by
     * both, including turnOn and turnOff.
     */
    public void setSwitchStateMap(HashMap<String, Boolean> switchStateMap) {
        this.switchStateMap = switchStateMap;
    }

    @Override
    public String getMac() {
        return mac;
    }

    public boolean isMainControl() {
        return isMainControl;
    }


    public boolean isNewMainControl() {
        return isNewMainControl;
    }


    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public boolean isLeZhufuKongFun() {
        return isLeZhufuKongFun;
    }

    public void setMainControl(boolean mainControl) {
        isMainControl = mainControl;
    }

    public void setNewMainControl(boolean newMainControl) {
        isNewMainControl = newMainControl;
    }

    public void setSwitchNum(int switchNum) {
        this.switchNum = switchNum;
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, Boolean> getSwitchStateMap() {
        return switchStateMap;
    }

    public boolean isSpType() {
        return isSpType;
    }

    /**
     * Asks the cloud API for the device's dp list and caches each dp name in preferences under
     * device id + "[#]" + dp id; for example, device abc with dp 1 gives the key abc[#]1. The
     * results arrive in the callback and nothing is returned to the caller.
     */
    public void getDpInfo() {
        Logger2.debug("getDpInfo");
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("devId", getDeviceBean().getDevId());
        requestData.put("gwId", getDeviceBean().getDevId());
        TuyaHomeSdk.getRequestInstance().requestWithApiName("s.m.dev.dp.get", "2.0", requestData, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger2.debug(s);
                // The TypeToken keeps the generic List element type, so Gson builds DpListInfoBean
                // objects rather than maps.
                Type dpListInfoType = new TypeToken<List<DpListInfoBean>>(){}.getType();
                List<DpListInfoBean> dpListInfoBeanList = new Gson().fromJson(s, dpListInfoType);
                // A reply that is null or empty stores nothing.
                if (dpListInfoBeanList == null) {
                    return;
                }
                for (DpListInfoBean infoBean : dpListInfoBeanList) {
                    Logger2.debug(infoBean.getName() + "__" + infoBean.getDpId());
                    PreferenceUtils.getInstance().put(getDeviceBean().getDevId() + "[#]" + infoBean.getDpId(), (Object) infoBean.getName());
                }
            }

            @Override
            public void onError(String s, String s1) {
                // Shows only the second error string as a toast; nothing is cached.
                ToastUtils.show(s1);
            }

        });

    }
}
