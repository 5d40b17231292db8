/*
 * Binds an infrared remote to a list row and keeps its icon in step with its product id.
 * setDeviceObj replaces both icon slots with the drawable that InfraredRemoteUtils maps from the
 * DeviceBean's product id. convert draws that icon and the name and, when a device object is
 * present, the online-dependent text and colors. Taps go to onClick, which opens
 * TuyaCommonRemoteActivity unless the FUN_DEBUG_BUSINESS flag sends them to the debug panel.
 * delete first drops the remote codes kept for this device id and then runs the base deletion.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.infrared.InfraredRemoteUtils;
import cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager;
import cn.calvito.module.tuya.mvp.ui.infrared.device.TuyaCommonRemoteActivity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.callback.DeleteCallback;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaRemoteBean extends LeTuyaBaseDevice {

    public LeTuyaRemoteBean() {
        setDeviceType(DeviceType.INFRARED);
        // This default icon fills both slots until setDeviceObj replaces it with the drawable for
        // the product id.
        resIconId[0] = resIconId[1] = R.drawable.public_icon_infrared_remote_a;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_infrared_remote_device;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.getTextView(R.id.tuya_tv_name).setText(getName());
        // Reads the field directly, so the row shows whatever icon setDeviceObj last wrote.
        viewFinder.getImageView(R.id.tuya_iv_icon).setImageResource(resIconId[0]);

        viewFinder.getView(R.id.tuya_ll_base_item).setOnClickListener(new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaRemoteBean.this.onClick(view.getContext());
            }
        });
        // The online branch needs getDeviceBean() to return a bean whenever a device object is
        // set.
        if (getDeviceObj() != null) {
            viewFinder.getTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (getDeviceBean().getIsOnline() ? viewFinder.getItemView().getContext().getString(R.string.tuya_online) :
                    viewFinder.getItemView().getContext().getString(R.string.tuya_offline))).trim());
            viewFinder.getTextView(R.id.tuya_tv_name).setTextColor(getDeviceBean().getIsOnline() ? viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_text) :
                    viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_offline_text));
            viewFinder.getTextView(R.id.tv_type_desc).setTextColor(getDeviceBean().getIsOnline() ? viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_online_text) :
                    viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_offline_text));
            // The description is made visible again because the else branch may have hidden it on
            // an earlier bind of the same view.
            viewFinder.getTextView(R.id.tv_type_desc).setVisibility(View.VISIBLE);
            if (getDeviceBean().getIsOnline()) {
                viewFinder.getImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.getImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter)
                        , PorterDuff.Mode.MULTIPLY);
            }
        } else {
            // INVISIBLE keeps the description's space, so the row layout does not shift when no
            // device object is set.
            viewFinder.getTextView(R.id.tv_type_desc).setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(Context context) {
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(context, TuyaCommonRemoteActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        super.setDeviceObj(deviceObj);
        // deviceObj must be a non-null DeviceBean, since the cast and the product-id lookup run
        // after the base class has already stored it.
        int resId = InfraredRemoteUtils.getResIdByPid(((DeviceBean) deviceObj).getProductId());
        resIconId[0] = resIconId[1] = resId;
    }

    @Override
    public void delete(DeleteCallback deleteCallback) {
        // The stored remote codes for this device id are removed first; only then does the base
        // deletion run with deleteCallback.
        RemoteCodeManager.getInstance().deleteByDevId((String) getDeviceId());
        super.delete(deleteCallback);
    }
}
