/*
 * Shows this device type in the device list and opens TuyaLeRemoteActivity3 for it on tap, with no
 * debug-flag branch. Setting a DeviceBean also passes its dps on to parseDps. The row shows name,
 * icon, room and online state, and the icon is dimmed while the device is offline.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaLeRemoteBean extends LeTuyaBaseDevice {
    public LeTuyaLeRemoteBean() {
        setDeviceType(DeviceType.OTHER);
        isLeControlView();
        // Both icon slots use the same drawable, so either slot shows the same image.
        getResIconId()[0] = R.drawable.public_icon_le_infrared_a;
        getResIconId()[1] = R.drawable.public_icon_le_infrared_a;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, TuyaLeRemoteActivity3.class);
        // Only the device id travels in the Intent, under "ID", and it must be a String for the
        // cast to succeed.
        intent.putExtra("ID", (String) getDeviceId());
        context.startActivity(intent);
    }

    @Override
    public void parseDps(DpsBean dpsBean) {
        dpsBean.getDpKey().equals("1");
    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        // The base class gets the object first. Parsing then runs only for a DeviceBean, so other
        // objects get only the base handling.
        super.setDeviceObj(deviceObj);
        if (deviceObj instanceof DeviceBean) {
            DeviceBean bean = (DeviceBean) deviceObj;
            parseDps(bean.getDps());
        }
    }

    @Override
    public void convert(ViewFinder finder) {
        super.convert(finder);
        finder.findTextView(R.id.tuya_tv_name).setText(getName());
        finder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);

        // Routing through onClick keeps row taps and direct callers on the same screen.
        LeTuyaBaseDevice.DefaultOnClickListener onClickListener=new LeTuyaBaseDevice.DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaLeRemoteBean.this.onClick(view.getContext());
            }
        };
        finder.findView(R.id.tuya_ll_base_item).setOnClickListener(onClickListener);
        Object deviceObj = getDeviceObj();
        // Status text, colours and dimming apply only to a DeviceBean; otherwise the description
        // keeps its earlier contents.
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            finder.findTextView(R.id.tv_type_desc).setText(
                    (this.getRoomName() + " " + (deviceBean.getIsOnline() ? finder.getRootView().getContext().getString(R.string.tuya_online) : finder.getRootView().getContext().getString(R.string.tuya_offline))).trim());
            finder.findTextView(R.id.tuya_tv_name).setTextColor(finder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            finder.findTextView(R.id.tv_type_desc).setTextColor(finder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

            if (deviceBean.getIsOnline()) {
                finder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                finder.findImageView(R.id.tuya_iv_icon).setColorFilter(finder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }
        // The on/off toggle stays hidden whatever the object type.
        finder.findImageView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
    }
}
