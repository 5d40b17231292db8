/*
 * Builds the device-list row for a light with an on/off toggle. A row tap opens
 * TuyaSigLightActivity with the device id. The toggle reads the local isOpen flag and sends the
 * opposite command. turnOn and turnOff publish dp "1" through TuyaBlueMeshManager and set isOpen
 * at once, without waiting for the callback, so the toggle icon is redrawn from the new flag
 * straight after the call.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaBlueMeshManager;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.sig.TuyaSigLightActivity;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaSigLightBean extends LeTuyaBaseDevice implements SwitchControl {
    /**
     * Local switch state, starting false. Only turnOn and turnOff change it, so it shows the last
     * command sent from this object.
     */
    boolean isOpen = false;

    public LeTuyaSigLightBean() {
        setDeviceType(DeviceType.LIGHT);
        if (isLeControlView()) {

        }

        // Both slots use the same light drawable; convert reads slot 0.
        getResIconId()[0] = R.drawable.public_icon_light_a;
        getResIconId()[1] = R.drawable.public_icon_light_a;

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.findTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);

        DefaultOnClickListener defaultOnClickListener = new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaSigLightBean.this.onClick(view.getContext());
            }
        };
        //进入控制界面
        viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(defaultOnClickListener);


        Object o = getDeviceObj();
        // Name colour, status text and icon tint depend on the online flag, and are updated only
        // for a DeviceBean.
        if (o instanceof DeviceBean) {
            DeviceBean device = (DeviceBean) o;
            viewFinder.findTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (device.getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online)
                    : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());

            viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(device.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(device.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

            if (device.getIsOnline()) {
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }
        // The toggle image starts from isOpen: public_icon_on when true, public_icon_off when
        // false.
        viewFinder.findImageView(R.id.tuya_iv_onoff).setImageResource(isOpen ? R.drawable.public_icon_on : R.drawable.public_icon_off);
        viewFinder.findImageView(R.id.tuya_iv_onoff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, if isOpen is false, turnOn runs and sets it to true, and the next
                // line then shows public_icon_on.
                if (getSwitchStatus()) {
                    turnOff();
                } else {
                    turnOn();
                }
                // Redrawn right away because turnOn and turnOff have already updated isOpen before
                // returning.
                viewFinder.findImageView(R.id.tuya_iv_onoff).setImageResource(isOpen ? R.drawable.public_icon_on : R.drawable.public_icon_off);

            }
        });

    }


    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, TuyaSigLightActivity.class);
        // The activity reads the id under the key "ID"; the cast needs getDeviceId to hold a
        // String.
        intent.putExtra("ID", (String) getDeviceId());
        context.startActivity(intent);
    }


    @Override
    public void parseDps(DpsBean dps) {

    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        super.setDeviceObj(deviceObj);
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            parseDps(deviceBean.getDps());
        }
    }

    @Override
    public boolean getSwitchStatus() {
        // Reports the local flag, not a value read from the device.
        return isOpen;
    }

    @Override
    public void turnOff() {
        // Sends {"1":false} to this device's mesh node id and category; neither callback changes
        // any state here.
        TuyaBlueMeshManager.getInstance().getDevice().publishDps(getDeviceBean().getNodeId(), getDeviceBean().getCategory(), "{\"1\":false}", new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
        // Set right after the publish call, so the flag reads off even if the send later fails.
        isOpen = false;
    }

    @Override
    public void turnOn() {
        // Same call as turnOff, with dp "1" set to true.
        TuyaBlueMeshManager.getInstance().getDevice().publishDps(getDeviceBean().getNodeId(), getDeviceBean().getCategory(), "{\"1\":true}", new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
        isOpen = true;
    }

}
