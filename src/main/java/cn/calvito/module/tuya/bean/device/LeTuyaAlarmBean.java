/*
 * Binds a switchable device to an item view. setDeviceObj stores the device object and refreshes
 * isOpen from its dps, and convert shows name, room and online state, icon tint and an on/off
 * icon. Tapping the card opens either the panel or TuyaDeviceDetailActivity, depending on a
 * feature flag. Tapping the on/off icon sends dp 13 with the opposite of isOpen. isOpen changes
 * only in parseDps, so after a toggle the icon shows the new state only once fresh device data is
 * set and the item is bound again.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaAlarmBean extends LeTuyaBaseDevice implements SwitchControl {

    /**
     * 是否打开
     */
    private boolean isOpen;

    public LeTuyaAlarmBean() {
        setDeviceType(DeviceType.SECURITY);
        // Both icon slots are filled, but convert in this class shows only slot 0.
        getResIconId()[0] = R.drawable.public_ic_light_voice_warn_a;
        getResIconId()[1] = R.drawable.public_ic_light_voice_warn_b;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void convert(ViewFinder helper) {
        // The base binding runs first, and everything below then sets this item's own views on top
        // of it.
        super.convert(helper);
        TextView textView = helper.findTextView(R.id.tuya_tv_name);
        textView.setText(getName());
        Context context = textView.getContext();

        helper.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);

        // Routes a tap on the card to onClick(Context), using the tapped view's context.
        LeTuyaBaseDevice.DefaultOnClickListener defaultOnClickListener = new LeTuyaBaseDevice.DefaultOnClickListener() {

            @Override
            public void onClickView(View view) {
                LeTuyaAlarmBean.this.onClick(view.getContext());
            }
        };

        helper.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_bg);
        helper.findView(R.id.tuya_ll_base_item).setOnClickListener(defaultOnClickListener);

        Object deviceObj = getDeviceObj();
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            // Joins the room name and the online text, then trims. An empty room name therefore
            // yields just the status text, with no leading space.
            String newState = getRoomName() + " " + (deviceBean.getIsOnline() ? helper.getRootView().getContext().getString(R.string.tuya_online) : helper.getRootView().getContext().getString(R.string.tuya_offline));
            newState = newState.trim();

            helper.findTextView(R.id.tv_type_desc).setText(newState);

            helper.findTextView(R.id.tuya_tv_name).setTextColor(context.getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));

            helper.findTextView(R.id.tv_type_desc).setTextColor(helper.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));
            // The filter is cleared when online because the same view may still carry the offline
            // tint from an earlier bind.
            if (deviceBean.getIsOnline()) {
                helper.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                helper.findImageView(R.id.tuya_iv_icon).setColorFilter(helper.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }

        helper.findImageView(R.id.tuya_iv_onoff).setVisibility(View.VISIBLE);
        // Shows the last state read by parseDps, not a state just requested by a tap.
        helper.findImageView(R.id.tuya_iv_onoff).setImageResource(isOpen() ? R.drawable.public_icon_on : R.drawable.public_icon_off);

        helper.findImageView(R.id.tuya_iv_onoff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isOpen at tap time, sends the opposite value for dp 13, then calls release
                // on the application instance. isOpen itself is not changed here.
                if (isOpen) {
                    turnOff();
                } else {
                    turnOn();
                }
                MyApplication.getInstance().release();
            }
        });
    }

    @Override
    public boolean getSwitchStatus() {
        return isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void onClick(Context context) {
        // With the flag set, the generic panel opens. Otherwise the detail activity starts with
        // the device id under the extra key ID.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(context, TuyaDeviceDetailActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }

    @Override
    public void parseDps(DpsBean dpsBean) {
        // Only dp 13 is read, and other keys are ignored. Its value is cast to boolean, so a
        // non-Boolean value throws ClassCastException and a null value throws NullPointerException
        // on unboxing.
        if (dpsBean.getDpKey().equals("13")) {
            boolean value = (boolean) dpsBean.getDpValue();
            isOpen = value;
        }

    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        // Super runs first so the stored object is current before its dps refresh isOpen. Objects
        // of any other type leave isOpen unchanged.
        super.setDeviceObj(deviceObj);
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            parseDps(deviceBean.getDps());
        }
    }

    @Override
    public void turnOff() {
        // Sends the command only. isOpen is updated later through parseDps.
        sendDps("13", false);
    }

    @Override
    public void turnOn() {
        sendDps("13", true);
    }
}
