/*
 * Shows a security-type Tuya device, which has no switch, as a list row, and opens its detail
 * screen on click. convert fills in the name, icon, and a trimmed room-plus-online subtitle. It
 * also picks name and subtitle colours and an icon tint from the DeviceBean's online flag, and
 * always hides the on/off icon. onClick opens the generic panel when FUN_DEBUG_BUSINESS is set,
 * and otherwise TuyaSecuritySensorActivity with the device id.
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

public class LeTuyaSomkeBean extends LeTuyaBaseDevice {
    public LeTuyaSomkeBean() {
        // Only icon slot 0 is set, because convert reads nothing else.
        getResIconId()[0] = R.drawable.public_ic_icon_ywbj;
        setDeviceType(DeviceType.SECURITY);
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.findTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaSomkeBean.this.onClick(view.getContext());
            }
        });

        final Object obj = getDeviceObj();
        // If the device object is not a DeviceBean, the subtitle, colours and tint are left as
        // they were. Name, icon and click are still bound.
        if (obj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) obj;
            viewFinder.findTextView(R.id.tv_type_desc)
                    .setText((getRoomName() + " " + (((DeviceBean) obj).getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online) : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());

            // Online and offline use separate theme colours for the name and for the subtitle.
            viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(((DeviceBean) obj).getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

            if (deviceBean.getIsOnline()) {
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }

        // The on/off icon is hidden whether or not a DeviceBean is present.
        viewFinder.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void onClick(Context context) {
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(context, TuyaSecuritySensorActivity.class);
            // The id is cast to String for the "ID" extra, so a non-String id throws
            // ClassCastException.
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }
}
