/*
 * Builds the list row for a SECURITY-type sensor that opens TuyaSecuritySensorActivity on a tap.
 * convert binds the name, icon and click listener. If the held object is a Tuya DeviceBean, it
 * then sets the room and online text, the text colors and the icon tint from that object's online
 * flag. No data point is read here, so the row shows only identity and connectivity, with no
 * switch.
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

public class LeTuyaGasBean extends LeTuyaBaseDevice {
    public LeTuyaGasBean() {
        //设置默认的图标
        getResIconId()[0] = R.drawable.public_ic_icon_yqbj;
        setDeviceType(DeviceType.SECURITY);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void convert(ViewFinder helper) {
        super.convert(helper);
        helper.findTextView(R.id.tuya_tv_name).setText(getName());

        helper.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);

        // Bound before the DeviceBean check, so the row opens its screen even when the held object
        // is of another type.
        helper.findView(R.id.tuya_ll_base_item).setOnClickListener(new DefaultOnClickListener() {
            @Override
            public void onClickView(View v) {
                LeTuyaGasBean.this.onClick(v.getContext());
            }
        });
        Object t = getDeviceObj();
        if (t instanceof DeviceBean) {
            DeviceBean device = (DeviceBean) t;
            helper.findTextView(R.id.tv_type_desc).setText(
                    (getRoomName() + " " + (device.getIsOnline() ? helper.getRootView().getContext().getString(R.string.tuya_online) : helper.getRootView().getContext().getString(R.string.tuya_offline))).trim()
            );
            // Name and status colors follow the online flag, and both lines share one offline
            // color.
            helper.findTextView(R.id.tuya_tv_name).setTextColor(helper.getRootView().getContext().getResources().getColor(device.getIsOnline()?R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            helper.findTextView(R.id.tv_type_desc).setTextColor(helper.getRootView().getContext().getResources().getColor(device.getIsOnline()?R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

            if (device.getIsOnline()) {
                helper.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                // An offline device gets its icon tinted with a multiply filter; the online branch
                // clears the filter so a reused view loses an earlier tint.
                helper.findImageView(R.id.tuya_iv_icon).setColorFilter(helper.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }
        // The on/off icon is hidden for every row of this kind, whatever the held object is.
        helper.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
    }


    @Override
    public void onClick(Context activity) {
        // With FUN_DEBUG_BUSINESS set, a tap goes to the base class's panel routine. Otherwise the
        // sensor activity gets the device id, cast to String, under the ID extra.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(activity, TuyaSecuritySensorActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            activity.startActivity(intent);
        }
    }
}
