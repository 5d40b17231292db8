/*
 * Builds the device-list row for a smart bed. The constructor fixes the device type and icon pair.
 * convert fills the row from the name, the room and the online state of the SDK DeviceBean, and
 * routes a tap to onClick, which opens SyteNoBedActivity with the device id. setDeviceObj stores
 * the SDK object and then passes its dps to parseDps.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.bed.SyteNoBedActivity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Device-list bean for a smart bed, typed OTHER; a tap opens SyteNoBedActivity and the row has
 * no toggle.
 */
public class LeSyteNoBedBean extends LeTuyaBaseDevice {

    public LeSyteNoBedBean() {
        setDeviceType(DeviceType.OTHER);

        // Both icon slots hold the same bed drawable, and convert only reads slot 0.
        getResIconId()[0] = R.drawable.public_ic_smart_bed;
        getResIconId()[1] = R.drawable.public_ic_smart_bed;

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        viewFinder.findTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        // Forwards a row tap to onClick(Context), using the context of the view that was tapped.
        DefaultOnClickListener defaultOnClickListener = new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeSyteNoBedBean.this.onClick(view.getContext());
            }
        };
        viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(defaultOnClickListener);

        // Status text, colours and icon tint are set only when the stored object is a DeviceBean;
        // otherwise these views keep whatever they held before.
        Object o = getDeviceObj();
        if (o instanceof DeviceBean) {
            DeviceBean device = (DeviceBean) o;
            // Room name plus status, trimmed; for example "Bedroom" online gives "Bedroom Online",
            // and an empty room gives " Offline", which trim turns into "Offline".
            viewFinder.findTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (device.getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online)
                    : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());

            viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(device.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(device.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

            // Clearing the filter when online removes a tint left by an earlier offline render of
            // the same ImageView.
            if (device.getIsOnline()) {
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }
        // The bed row has no switch, so the toggle image is always hidden.
        viewFinder.findImageView(R.id.tuya_iv_onoff).setVisibility(View.GONE);

    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, SyteNoBedActivity.class);
        // The activity reads the id under the key "ID". The cast needs getDeviceId to hold a
        // String; any other type throws ClassCastException here.
        intent.putExtra("ID", (String) getDeviceId());
        context.startActivity(intent);

    }


    @Override
    public void parseDps(DpsBean dps) {

    }


    @Override
    public void setDeviceObj(Object deviceObj) {
        // super runs first so the new object is stored before its dps are parsed.
        super.setDeviceObj(deviceObj);
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            parseDps(deviceBean.getDps());
        }
    }

}
