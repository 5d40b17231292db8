/*
 * Binds a camera device to an item view. setDeviceObj stores the device object and scans its dps
 * to record which features the device reports, and convert shows name, room and online state and
 * icon tint, with the on/off icon hidden. A tap on the card always opens the generic panel. The
 * four support flags start false and are only ever set to true, so once a key has been seen its
 * flag stays set for the life of this object.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class LeTuyaCameraBean extends LeTuyaBaseDevice {


    /**
     * 是否支持ptz
     */
    private boolean isSupportPtz = false;
    /**
     * 是否支持sd卡录制
     */
    private boolean isSupportSdRecord = false;
    /**
     * 是否支持动态检测
     */
    private boolean isSupportMotionWarm = false;
    /**
     * 是否支持sd卡
     */
    private boolean isSupportSd = false;

    public LeTuyaCameraBean() {
        setDeviceType(DeviceType.CAMERA);
        // Both slots hold the same drawable, and convert sets that drawable directly instead of
        // reading the slots.
        getResIconId()[0] = R.drawable.public_icon_fan_a;
        getResIconId()[1] = R.drawable.public_icon_fan_a;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void convert(ViewFinder helper) {
        // 更新view
        helper.findImageView(R.id.tuya_iv_icon).setImageResource(R.drawable.public_icon_fan_a);

        // Unlike LeTuyaAlarmBean.convert, this binding does not call super.convert and sets no
        // card background.
        TextView textView = helper.findTextView(R.id.tuya_tv_name);
        textView.setText(getName());

        Context context = textView.getContext();
        helper.findView(R.id.tuya_ll_base_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeTuyaCameraBean.this.onClick(v.getContext());
            }
        });

        Object deviceObj = getDeviceObj();
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;

            // Trimming drops the leading space when the room name is empty, so an empty room gives
            // just the online or offline text.
            String newState = getRoomName() + " " + (deviceBean.getIsOnline() ? helper.getRootView().getContext().getString(R.string.tuya_online) : helper.getRootView().getContext().getString(R.string.tuya_offline));
            newState = newState.trim();

            helper.findTextView(R.id.tv_type_desc).setText(newState);


            helper.findTextView(R.id.tuya_tv_name).setTextColor(context.getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));

            helper.findTextView(R.id.tv_type_desc).setTextColor(helper.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));
            // Clearing is needed so a view tinted by an earlier offline bind shows normal colors
            // once the device is online.
            if (deviceBean.getIsOnline()) {
                helper.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                helper.findImageView(R.id.tuya_iv_icon).setColorFilter(helper.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }

        // This item has no switch, so the on/off icon is removed from the layout rather than just
        // hidden.
        helper.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
    }

    public boolean isSupportMotionWarm() {
        return isSupportMotionWarm;
    }

    public boolean isSupportPtz() {
        return isSupportPtz;
    }

    public boolean isSupportSd() {
        return isSupportSd;
    }

    public boolean isSupportSdRecord() {
        return isSupportSdRecord;
    }

    @Override
    public void onClick(Context context) {
        gotoPanelViewControllerWithDevice();
    }

    @Override
    public void parseDps(Map<String, Object> map) {
        super.parseDps(map);
    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        super.setDeviceObj(deviceObj);
        // Checks getDeviceBean rather than the raw object, so dps are parsed only when the base
        // class exposes a device bean.
        if (getDeviceBean() != null) {
            parseDps(getDeviceBean().getDps());
        }
    }

    @Override
    public void parseDps(DpsBean dpsBean) {
        // Each key is tested on its own, and a key can match at most one branch. A flag is set by
        // the key's presence alone, whatever the dp value is, and nothing here sets it back to
        // false.
        if (dpsBean.getDpKey().equals("110")) {
            isSupportSd = true;
        }
        if (dpsBean.getDpKey().equals("119")) {
            isSupportPtz = true;
        }
        if (dpsBean.getDpKey().equals("150")) {
            isSupportSdRecord = true;
        }
        if (dpsBean.getDpKey().equals("134")) {
            isSupportMotionWarm = true;
        }
    }
}
