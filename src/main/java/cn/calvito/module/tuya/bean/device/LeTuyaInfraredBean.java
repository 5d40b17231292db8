/*
 * Shows a security sensor in the device list, with name, icon, room and online state on the row. A
 * tap opens the device panel when the debug business flag is set; otherwise it opens
 * TuyaSecuritySensorActivity with the device id under "ID".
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

public class LeTuyaInfraredBean extends LeTuyaBaseDevice {
    public LeTuyaInfraredBean() {
        getResIconId()[0] = R.drawable.public_ic_icon_pir;
        setDeviceType(DeviceType.SECURITY);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void onClick(Context context) {
        // The flag is read on each tap, so changing it takes effect without rebuilding the bean.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        }else {
            Intent intent = new Intent(context, TuyaSecuritySensorActivity.class);
            // The id must be a String for this cast to succeed.
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }

    @Override
    public void convert(ViewFinder finder) {
        super.convert(finder);
        finder.findTextView(R.id.tuya_tv_name).setText(getName());
        finder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        // The tap is routed through onClick, so the row follows the same debug-flag choice as any
        // other caller.
        finder.findView(R.id.tuya_ll_base_item).setOnClickListener(new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaInfraredBean.this.onClick(view.getContext());
            }
        });
        Object deviceObj = getDeviceObj();
        // Room, status text, colours and icon dimming are set only for a DeviceBean; for any other
        // object the description keeps whatever text and colour the view already had.
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            finder.findTextView(R.id.tv_type_desc).setText(
                    (this.getRoomName() + " " + (deviceBean.getIsOnline() ? finder.getRootView().getContext().getString(R.string.tuya_online) : finder.getRootView().getContext().getString(R.string.tuya_offline))).trim());
            finder.findTextView(R.id.tuya_tv_name).setTextColor(finder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            finder.findTextView(R.id.tv_type_desc).setTextColor(finder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

            // Clearing the filter undoes dimming left over from an offline bind of the same view.
            if (deviceBean.getIsOnline()) {
                finder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                finder.findImageView(R.id.tuya_iv_icon).setColorFilter(finder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }
        // The on/off toggle is hidden in every case, whether or not the object is a DeviceBean.
        finder.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
    }
}
