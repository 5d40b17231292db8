/*
 * Builds a debug entry row that shows only a name and a not-supported icon, and opens the debug
 * screen when tapped. Unlike the other device rows, it neither calls the base convert nor looks at
 * the device's online state.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.TuyaDebugBeanActivity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

public class LeTuyaDebugBean extends LeTuyaBaseDevice {
    public LeTuyaDebugBean() {
        setDeviceType(DeviceType.DEBUG_BEAN);
        //设置默认的图标
        getResIconId()[0] = R.drawable.public_ic_un_support;
        getResIconId()[1] = R.drawable.public_ic_un_support;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void convert(ViewFinder helper) {
        // Skips super.convert, so nothing the base class binds on the row is applied here.
        helper.findTextView(R.id.tuya_tv_name).setText(getName());
        helper.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeTuyaDebugBean.this.onClick(v.getContext());
            }
        };
        helper.findView(R.id.tuya_ll_base_item).setOnClickListener(listener);
        // The on/off icon and the status line are both hidden, which leaves only the name and the
        // icon.
        helper.findImageView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
        helper.findTextView(R.id.tv_type_desc).setVisibility(View.GONE);
    }

    @Override
    public void onClick(Context activity) {
        // Starts the debug screen with no extras, so that screen receives no device id from here.
        Intent intent = new Intent(activity, TuyaDebugBeanActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setDeviceObj(Object obj) {
        super.setDeviceObj(obj);
    }
}
