/*
 * Is the single main-list entry for SIG devices. It fixes its device type and display name when
 * built, binds an icon and name into its row, and opens SigMainActivity when the row is tapped.
 */
package cn.calvito.leiot.module.miveren.bean;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.ui.main.SigMainActivity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

public class MainItemMiveRenBean extends LeDevice {
    public MainItemMiveRenBean() {
        this.setDeviceType(DeviceType.SIG_DEVICE);
        this.setName("Sig设备");
    }

    @Override
    public void convert(ViewFinder finder) {
        finder.findImageView(R.id.sig_iv_icon).setImageResource(R.drawable.public_ic_action_scene);
        finder.findTextView(R.id.sig_tv_name).setText(getName());
        finder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps go through onClick(Context), so a direct call of that method follows
                // the same path.
                MainItemMiveRenBean.this.onClick(view.getContext());
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.sig_item_base_device;
    }

    @Override
    public void onClick(Context context) {
        // The context must be able to start an activity; a non-activity context may need
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, SigMainActivity.class));
    }
}
