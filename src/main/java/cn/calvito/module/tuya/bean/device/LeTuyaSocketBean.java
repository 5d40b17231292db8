/*
 * Models a Tuya smart socket as a list row that shows its state and sends on/off commands.
 * Whenever setDeviceObj receives a Tuya DeviceBean, parseDps reads data point "1" into isOpen.
 * turnOn and turnOff write that same point through sendDps. convert binds the row from the cached
 * state and the bean's online flag. Under the BusinessEdition flag the whole card toggles the
 * switch and a long press opens the detail screen. Otherwise a separate on/off icon toggles the
 * switch and a card click opens the detail screen, which onClick picks according to
 * FUN_DEBUG_BUSINESS.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.TuyaSocketActivity;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.hjq.toast.ToastUtils;
import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaSocketBean extends LeTuyaBaseDevice implements SwitchControl {
    /**
     * Last on/off state reported by data point "1". It stays false until a DeviceBean with dps
     * arrives. Only parseDps writes it, so sending a command does not change it by itself.
     */
    private boolean isOpen;

    /**
     * Priority 2 and both icon slots are set here. convert only ever shows slot 0.
     */
    public LeTuyaSocketBean() {
        setPriority(2);
        setDeviceType(DeviceType.SOCKET);
        getResIconId()[0] = R.drawable.public_icon_onoff_a;
        getResIconId()[1] = R.drawable.public_icon_onoff_b;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.findTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        // This default card click opens the detail screen. The BusinessEdition branch below
        // replaces it with a toggle listener.
        DefaultOnClickListener defaultOnClickListener = new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaSocketBean.this.onClick(view.getContext());
            }
        };
        viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(defaultOnClickListener);
        final Object obj = getDeviceObj();
        if (obj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) obj;
            // The subtitle is the room name plus an online or offline label, trimmed. For example,
            // an empty room name gives " Online", which is trimmed to "Online".
            viewFinder.findTextView(R.id.tv_type_desc)
                    .setText((getRoomName() + " " + (deviceBean.getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online) : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());
            if (deviceBean.getIsOnline()) {
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                // When the device is offline, the icon is dimmed by multiplying it with the theme
                // filter colour.
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
            // In this branch the on/off icon is hidden and the card itself carries the state. The
            // card background and text colours are chosen from online first, then from isOpen.
            if (FeatureFlags.getInstance().isFlagSet("BusinessEdition")) {
                viewFinder.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
                if (deviceBean.getIsOnline()) {
                    if (getSwitchStatus()) {
                        viewFinder.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_on_bg);
                        viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_white));
                        viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_white));
                        viewFinder.findTextView(R.id.tuya_tv_cv).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_white));
                    } else {
                        viewFinder.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_off_bg);
                        viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                        viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                        viewFinder.findTextView(R.id.tuya_tv_cv).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                    }
                } else {
                    // On an offline card, the name uses the item text colour but the subtitle and
                    // tuya_tv_cv are white.
                    viewFinder.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_offline_bg);
                    viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                    viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_white));
                    viewFinder.findTextView(R.id.tuya_tv_cv).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_white));
                }

                viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The online flag is read at click time from the DeviceBean captured when
                        // the row was bound. An offline device only shows a toast and sends
                        // nothing.
                        if (!deviceBean.getIsOnline()) {//offline
                            ToastUtils.show(v.getContext().getString(R.string.tuya_hint_offline_cant_control));
                            return;
                        }
                        readyControl();
                        // The toggle direction comes from the cached isOpen. If it is true, false
                        // is sent to point "1", and the reverse.
                        if (getSwitchStatus()) {
                            turnOff();
                        } else {
                            turnOn();
                        }
                        MyApplication.getInstance().release();
                    }
                });
                // Returning true consumes the long press, so a toggle click does not also fire.
                viewFinder.findView(R.id.tuya_ll_base_item).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onClick(v.getContext());
                        return true;
                    }
                });
            } else {
                // Outside BusinessEdition, the icon reflects isOpen. Tapping it toggles the switch
                // with no online check and no readyControl call.
                viewFinder.findImageView(R.id.tuya_iv_onoff).setVisibility(View.VISIBLE);
                viewFinder.findImageView(R.id.tuya_iv_onoff).setImageResource(getSwitchStatus() ? R.drawable.public_icon_on : R.drawable.public_icon_off);
                viewFinder.findImageView(R.id.tuya_iv_onoff).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getSwitchStatus()) {
                            turnOff();
                        } else {
                            turnOn();
                        }
                        MyApplication.getInstance().release();
                    }
                });
            }
        }

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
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
        // The device id is cast to String for the "ID" extra, so a non-String id throws
        // ClassCastException.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(context, TuyaSocketActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }

    @Override
    public void parseDps(DpsBean dps) {
        // Only key "1" is used. A non-Boolean value throws ClassCastException, and a null value
        // throws NullPointerException on unboxing.
        if (dps.getDpKey().equals("1")) {
            isOpen = (boolean) dps.getDpValue();
        }
    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        super.setDeviceObj(deviceObj);
        // Re-parsing each time a new bean is set keeps isOpen in line with the latest reported
        // dps.
        if (deviceObj instanceof com.tuya.smart.sdk.bean.DeviceBean) {
            parseDps(((com.tuya.smart.sdk.bean.DeviceBean) deviceObj).getDps());
        }
    }

    @Override
    public void turnOff() {
        // Sends false to point "1". isOpen only changes once parseDps later sees the reported
        // value.
        sendDps("1", false);
    }

    @Override
    public void turnOn() {
        sendDps("1", true);
    }
}
