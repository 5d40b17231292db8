/*
 * Stands for a hotel configuration entry in the device list, with a fixed name and the unsupported
 * icon in both icon slots; a tap on the row opens TuyaHotelActivity without passing a device id.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.hotel.TuyaHotelActivity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

public class LeTuyaHotelBean extends LeTuyaBaseDevice {

    public LeTuyaHotelBean() {
        setDeviceType(DeviceType.HOTEL_BEAN);
        getResIconId()[0] = R.drawable.public_ic_un_support;
        getResIconId()[1] = R.drawable.public_ic_un_support;
        setName("酒店配置");
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, TuyaHotelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        super.setDeviceObj(deviceObj);
    }

    @Override
    public void convert(ViewFinder finder) {
        super.convert(finder);
        finder.findTextView(R.id.tuya_tv_name).setText(getName());
        finder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);

        finder.findImageView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
        // INVISIBLE, unlike GONE, hides the description but keeps its space in the layout.
        finder.findTextView(R.id.tv_type_desc).setVisibility(View.INVISIBLE);

        // The listener sits on the root view and repeats what onClick does, using the view's own
        // context instead of a passed-in one.
        finder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), TuyaHotelActivity.class);
                v.getContext().startActivity(intent);
            }
        });
    }
}
