/*
 * Wraps a gateway device for the device list. When a device object is set, it sorts the gateway
 * into one or more kinds by product id, falling back to capability bits when no id matches, and it
 * may also switch on debug mode or record a feature flag. The list row shows name, room and online
 * state, and the icon is dimmed while the gateway is offline. A tap opens either the device panel
 * or one of two gateway activities, passing the device id under "ID". The kind list starts with
 * the unknown marker and only grows.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import logging.core.Logger2;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.TuyaGatewayActivity;
import cn.calvito.module.tuya.mvp.ui.device.TuyaGatewayPadActivity;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public class LeTuyaGatewayBean extends LeTuyaBaseDevice {
    //-1未识别
    public static final int GW_TYPE_UNKOWN = -1;
    //0 le网关
    public static final int GW_TYPE_LE = 0;
    //1涂鸦zigbee、网关
    public static final int GW_TYPE_TY_ZIGBEE = 1;
    //2涂鸦mesh网关
    public static final int GW_TYPE_TY_MESH = 2;

    /**
     * Gateway kinds found so far, as GW_TYPE_* values. Entries are only added, each at most once,
     * so the unknown marker from the constructor stays after a real kind is found; an X3 id, for
     * example, leaves the list as [-1, 0, 1].
     */
    private ArrayList<Integer> gwType = new ArrayList<>();


    /**
     * Seeds the kind list with GW_TYPE_UNKOWN, so the list is not empty before classification
     * runs.
     */
    public LeTuyaGatewayBean() {
        setDeviceType(DeviceType.GATEWAY);
        getResIconId()[0] = R.drawable.public_icon_gateway_a;
        gwType.add(GW_TYPE_UNKOWN);
    }

    @Override
    public boolean isOnline() {
        if (getDeviceObj() instanceof DeviceBean) {
            return ((DeviceBean) getDeviceObj()).getIsOnline();
        }
        return false;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void convert(ViewFinder finder) {
        // Row setup beyond the base binding runs only for a DeviceBean; any other object leaves
        // the row as super.convert drew it.
        super.convert(finder);
        if (getDeviceObj() instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) getDeviceObj();
            finder.findImageView(R.id.tuya_iv_icon).setImageResource(R.drawable.public_icon_gateway_a);
            finder.findTextView(R.id.tuya_tv_name).setText(getName());
            // Room name and status are joined with a space and trimmed, so an empty room name
            // shows just the online or offline word.
            finder.findTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (deviceBean.getIsOnline() ? finder.getRootView().getContext().getString(R.string.tuya_online) : finder.getRootView().getContext().getString(R.string.tuya_offline))).trim());
            finder.findTextView(R.id.tuya_tv_name).setTextColor(finder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            finder.findTextView(R.id.tv_type_desc).setTextColor(finder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));
            finder.findView(R.id.tuya_ll_base_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check keeps equals from running on a missing product id. Only the
                    // ZIGBEE_YUYIN_GW id bypasses onClick and opens the panel directly, so a tap
                    // on that row skips the debug-flag and pad checks.
                    if (!(null == getDeviceBean().getProductId()) && getDeviceBean().getProductId().equals(TuyaPid.ZIGBEE_YUYIN_GW.getPid())) {
                        gotoPanelViewControllerWithDevice();
                    } else {
                        LeTuyaGatewayBean.this.onClick(view.getContext());
                    }
                }
            });
            // The filter is cleared when online so that an icon dimmed by an earlier bind of the
            // same view does not stay dimmed.
            if (deviceBean.getIsOnline()) {
                finder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                finder.findImageView(R.id.tuya_iv_icon).setColorFilter(finder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
            finder.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(Context context) {
        // The debug flag takes priority over every product id check. Past that point,
        // a null product id matches no known id and falls through to the gateway screen.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else if (TuyaPid.GW_XIAOKE_PAD.getPid().equals(getDeviceBean().getProductId())) {
            gotoPanelViewControllerWithDevice();
        } else if (TuyaPid.GW_PAD_SIG.getPid().equals(getDeviceBean().getProductId())){
            // The cast means getDeviceId must return a String here, or a ClassCastException is
            // thrown before the activity starts.
            Intent intent = new Intent(context, TuyaGatewayPadActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, TuyaGatewayActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in this bean.
     */
    public ArrayList<Integer> getGwType() {
        return gwType;
    }

    /**
     * Replaces the list outright. Later setDeviceObj calls add to the new list, and no unknown
     * marker is seeded into it.
     */
    public void setGwType(ArrayList<Integer> gwType) {
        this.gwType = gwType;
    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        // Classification below runs only for a DeviceBean and reads its product id; other objects
        // get only the base handling.
        super.setDeviceObj(deviceObj);
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;

            /*
             * 检测到有 x3 网关时，激活debug模式
             */
            if (deviceBean.getProductId().equals(TuyaPid.GW_PRO_X3.getPid()) || deviceBean.getProductId().equals(TuyaPid.GW_PRO_OLD_X3.getPid())){
                // Debug mode is only switched on here and never back off, so one such gateway
                // keeps it on in the TuyaHomeManager instance.
                TuyaHomeManager.getInstance().setDebugMode(true);
                Logger2.log("2021年4月22日 有x3网关");
            }

            /*
             * 检测到有sig网关时，记录 FUN_HAS_PAD_SIG_GW 标记
             */
            if (deviceBean.getProductId().equals(TuyaPid.GW_PAD_SIG.getPid())){
                // The flag is written only when it is not already set, and nothing here clears it.
                if (!FeatureFlags.getInstance().isFlagSet("FUN_HAS_PAD_SIG_GW")) {
                    FeatureFlags.getInstance().setFlag("FUN_HAS_PAD_SIG_GW",true);
                }
                Logger2.log("2021年5月15日 有sig网关");
            }
            // Set when the product id matches any known gateway id; only unmatched gateways fall
            // back to the ability bits.
            boolean flag = false;
            // x1,x1p,x2,x3,x2p,ble
            if (deviceBean.getProductId().equals(TuyaPid.GW_PRO_X1.getPid())
                    || deviceBean.getProductId().equals(TuyaPid.GW_PRO_X1P.getPid())
                    || deviceBean.getProductId().equals(TuyaPid.GW_PRO_X2.getPid())
                    || deviceBean.getProductId().equals(TuyaPid.GW_PRO_X3.getPid())
                    || deviceBean.getProductId().equals(TuyaPid.GW_PRO_OLD_X3.getPid())
                    || deviceBean.getProductId().equals(TuyaPid.GW_PRO_X2P.getPid())
                    || deviceBean.getProductId().equals(TuyaPid.GW_PRO_BLE.getPid())) {
                if (!gwType.contains(GW_TYPE_LE)) {
                    gwType.add(GW_TYPE_LE);
                }
                flag = true;
            }
            if(deviceBean.getProductId().equals(TuyaPid.GW_PAD_SIG.getPid())){
                if (!gwType.contains(GW_TYPE_LE)) {
                    gwType.add(GW_TYPE_LE);
                }
                flag = true;
            }
            // The X3 ids also matched the first list, so an X3 gets both the LE and the zigbee
            // kind.
            if (deviceBean.getProductId().equals(TuyaPid.ZIGBEE_GW1.getPid())
                    || deviceBean.getProductId().equals(TuyaPid.ZIGBEE_GW2.getPid())
                    || deviceBean.getProductId().equals(TuyaPid.GW_PRO_X3.getPid())
                    || deviceBean.getProductId().equals(TuyaPid.GW_PRO_OLD_X3.getPid())
                    || deviceBean.getProductId().equals(TuyaPid.ZIGBEE_YUYIN_GW.getPid())) {
                if (!gwType.contains(GW_TYPE_TY_ZIGBEE)) {
                    gwType.add(GW_TYPE_TY_ZIGBEE);
                }
                flag = true;
            }
            if (!flag) {
                // Zigbee is checked before mesh and the two branches exclude each other. Ability 6
                // has bit 0x04 set and gets only the zigbee kind, ability 2 gets mesh, and ability
                // 0 or 1 adds nothing.
                int ability = deviceBean.getAbility();
                if ((ability & 0x04) == 0x04) {//能力位 0x04 zigbee
                    if (!gwType.contains(GW_TYPE_TY_ZIGBEE)) {
                        gwType.add(GW_TYPE_TY_ZIGBEE);
                    }
                } else if ((ability & 0x02) == 0x02) {//能力位 0x02 mesh
                    if (!gwType.contains(GW_TYPE_TY_MESH)) {
                        gwType.add(GW_TYPE_TY_MESH);
                    }
                }
            }
        }
    }
}
