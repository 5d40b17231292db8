/*
 * Keeps the open state of a magnetic security sensor and binds the sensor to a list row. Whenever
 * a device object is set, setDeviceObj passes its dps to parseDps, which stores the boolean under
 * key "1" in isOpen for callers of isOpen(). convert draws the name, icon, card background and
 * online-dependent text and colors, clears any long-press handler and routes taps to onClick.
 * onClick opens TuyaSecuritySensorActivity unless the FUN_DEBUG_BUSINESS flag sends the tap to the
 * debug panel.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.TuyaSecuritySensorActivity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaMagneticBean extends LeTuyaBaseDevice {

    /**
     * Stays false until a dps with key "1" has been parsed.
     */
    private boolean isOpen;

    public LeTuyaMagneticBean() {
        int[] resIconIds = getResIconId();
        resIconIds[0] = R.drawable.public_btn_magnetic;
        setDeviceType(DeviceType.SECURITY);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_base_device;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.getTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.getImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        viewFinder.getView(R.id.tuya_ll_base_item).setOnClickListener(new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaMagneticBean.this.onClick(view.getContext());
            }
        });
        // Background and long-click handler are both reset on every bind, so the row always shows
        // the round card shape and a long press does nothing.
        viewFinder.getView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_bg);
        viewFinder.getView(R.id.tuya_ll_base_item).setOnLongClickListener(null);
        Object c = getDeviceObj();
        if (c instanceof DeviceBean) {
            DeviceBean bean = (DeviceBean) c;
            // Trimmed so that a blank room name leaves only the online or offline label.
            viewFinder.getTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (bean.getIsOnline() ? viewFinder.getItemView().getContext().getString(R.string.tuya_online) : viewFinder.getItemView().getContext().getString(R.string.tuya_offline))).trim());
            viewFinder.getTextView(R.id.tuya_tv_name).setTextColor(bean.getIsOnline() ? viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_text) :
                    viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_offline_text));
            viewFinder.getTextView(R.id.tv_type_desc).setTextColor(bean.getIsOnline() ? viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_online_text) :
                    viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_offline_text));
            // Clearing on online undoes a MULTIPLY tint that an earlier offline bind of the same
            // view may have left.
            if (bean.getIsOnline()) {
                viewFinder.getImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.getImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter)
                        , PorterDuff.Mode.MULTIPLY);
            }
        }
        viewFinder.getView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
    }

    @Override
    public void onClick(Context context) {
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
            return;
        }
        Intent intent = new Intent(context, TuyaSecuritySensorActivity.class);
        // The sensor activity gets the device through the "ID" extra, so getDeviceId() must return
        // a String.
        intent.putExtra("ID", (String) getDeviceId());
        context.startActivity(intent);
    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        super.setDeviceObj(deviceObj);
        // An object that is not a DeviceBean is still passed to the base class, but it leaves
        // isOpen unchanged.
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            parseDps(deviceBean.getDps());
        }
    }

    @Override
    public void parseDps(DpsBean dpsBean) {
        // The key must be non-null, and other keys are ignored; for key "1" the value must be a
        // non-null Boolean, because the cast and the unboxing throw otherwise.
        if (dpsBean.getDpKey().equals("1")) {
            isOpen = (boolean) dpsBean.getDpValue();
        }
    }

    public boolean isOpen() {
        return isOpen;
    }
}
