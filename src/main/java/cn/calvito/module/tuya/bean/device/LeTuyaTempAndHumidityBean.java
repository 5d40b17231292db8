/*
 * Shows a temperature and humidity Tuya device, typed as SECURITY, as a list row with no switch.
 * convert sets the name and icon and binds a card click to onClick. When the device object is a
 * DeviceBean, it also writes a trimmed room-plus-online subtitle and tints the text and icon by
 * the online flag. The on/off icon is always hidden. onClick opens the generic panel under
 * FUN_DEBUG_BUSINESS, and otherwise TuyaTempAndHumidityActivity with the device id in the "ID"
 * extra.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.TuyaTempAndHumidityActivity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaTempAndHumidityBean extends LeTuyaBaseDevice {
    public LeTuyaTempAndHumidityBean() {
        // Only slot 0 of the icon array is filled. It is the one convert displays.
        getResIconId()[0] = R.drawable.public_ic_icon_wsd_sensor;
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
                LeTuyaTempAndHumidityBean.this.onClick(view.getContext());
            }
        });

        final Object obj = getDeviceObj();
        if (obj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) obj;
            // With an empty room name the result trims to just the online or offline label.
            viewFinder.findTextView(R.id.tv_type_desc)
                    .setText((getRoomName() + " " + (((DeviceBean) obj).getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online) : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());

            // The name colour follows the online flag. Offline uses the shared offline text
            // colour, which the subtitle uses too.
            viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(((DeviceBean) obj).getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

            if (deviceBean.getIsOnline()) {
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                // Offline icons are multiplied with the theme filter colour. Online icons have any
                // earlier filter cleared, which matters when the view is reused.
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }

        // This hides the switch icon from the shared item layout, because this device has no
        // on/off control.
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
            Intent intent = new Intent(context, TuyaTempAndHumidityActivity.class);
            // The device id is cast to String, so a non-String id throws ClassCastException before
            // the screen opens.
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }
}
