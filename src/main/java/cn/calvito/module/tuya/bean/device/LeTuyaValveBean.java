/*
 * Shows a Tuya valve as a list item whose on/off toggle is backed by a single dp, "1".
 * setDeviceObj runs the device's dps through parseDps, which sets isOpen, and convert draws the
 * card and toggle from that value. The toggle sends the opposite state through sendDps, while a
 * tap on the card opens the generic detail screen.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaValveBean extends LeTuyaBaseDevice implements SwitchControl {

    /**
     * Mirrors dp 1; false until that dp is parsed, and changed only by parseDps.
     */
    private boolean isOpen;

    public LeTuyaValveBean() {
        setDeviceType(DeviceType.SECURITY);
        getResIconId()[0] = R.drawable.public_ic_valve_a;
        getResIconId()[1] = R.drawable.public_ic_valve_b;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.findTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        DefaultOnClickListener defaultOnClickListener = new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaValveBean.this.onClick(view.getContext());
            }
        };
        viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(defaultOnClickListener);
        Object device = getDeviceObj();
        if (device instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) device;
            viewFinder.findTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (deviceBean.getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online) : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());
            // Name and subtitle colors switch between their online and offline variants.
            viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));
            if (deviceBean.getIsOnline()) {
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }

        // This sits outside the DeviceBean check, so the toggle is shown and wired even when the
        // device object is of another type.
        viewFinder.findImageView(R.id.tuya_iv_onoff).setVisibility(View.VISIBLE);
        viewFinder.findImageView(R.id.tuya_iv_onoff).setImageResource(isOpen ? R.drawable.public_icon_on : R.drawable.public_icon_off);
        viewFinder.findImageView(R.id.tuya_iv_onoff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the cached isOpen without changing it, so the shown state changes
                // only after parseDps sees dp 1 again.
                if (isOpen) {
                    turnOff();
                } else {
                    turnOn();
                }
                MyApplication.getInstance().release();
            }
        });
    }


    @Override
    public boolean getSwitchStatus() {
        return isOpen;
    }

    @Override
    public void turnOn() {
        // Only dp 1 is sent, as a boolean; turnOff sends false on the same dp.
        sendDps("1", true);
    }

    @Override
    public void turnOff() {
        sendDps("1", false);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void onClick(Context context) {
        // The debug-business flag goes to the panel view; otherwise the detail screen gets the
        // device id as the ID extra.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(context, TuyaDeviceDetailActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }

    @Override
    public void parseDps(DpsBean dpsBean) {
        if (dpsBean.getDpKey().equals("1")) {
            // Other dp keys are ignored, and the value of dp 1 is read as a Boolean.
            isOpen = ((Boolean) dpsBean.getDpValue()).booleanValue();
        }
    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        super.setDeviceObj(deviceObj);
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            parseDps(deviceBean.getDps());
        }
    }

    public boolean isOpen() {
        return isOpen;
    }
}
