/*
 * Shows a Tuya water sensor as a read-only list item. It draws the name, room, online text and an
 * icon that is tinted when the device is offline, hides the on/off toggle, and opens the security
 * sensor screen on tap. It has no switch control and does not override parseDps, so it holds no dp
 * values.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.TuyaSecuritySensorActivity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaWaterBean extends LeTuyaBaseDevice {

    /**
     * Only the first icon slot is set, and convert reads only that slot.
     */
    public LeTuyaWaterBean() {
        getResIconId()[0] = R.drawable.public_ic_icon_sj;
        setDeviceType(DeviceType.SECURITY);
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.findTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        DefaultOnClickListener defaultOnClickListener = new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaWaterBean.this.onClick(view.getContext());
            }
        };
        viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(defaultOnClickListener);
        Object device = getDeviceObj();
        // Status text, colors and tint are applied only for a DeviceBean; for any other object,
        // only the name and icon are set.
        if (device instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) device;
            viewFinder.findTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (deviceBean.getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online) : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());
            viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));
            if (deviceBean.getIsOnline()) {
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }
        // Runs for every device object: a sensor has nothing to switch, so the toggle image is
        // always hidden.
        viewFinder.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void onClick(Context context) {
        // The debug-business flag sends the tap to the panel view instead of the native screen;
        // otherwise the device id is passed as the ID extra.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(context, TuyaSecuritySensorActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }
}
