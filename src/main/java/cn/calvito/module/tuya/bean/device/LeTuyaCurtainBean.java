/*
 * Builds the list row for a curtain device and turns taps into position commands on data point 2.
 * Incoming reports go through parseDps, which inverts the device's value into the app's scale and
 * sets isOpen. convert reads isOpen to style the card and to choose between turnOn and turnOff.
 * setDeviceObj runs parseDps on the device's current data points as soon as the object is stored.
 * In the BusinessEdition build the whole card acts as the switch and a long press opens details;
 * otherwise a separate on/off icon toggles and a tap on the card opens the curtain screen.
 */
package cn.calvito.module.tuya.bean.device;

import logging.core.Logger2;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.TuyaCurtainActivity;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.hjq.toast.ToastUtils;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.DecimalFormat;

public class LeTuyaCurtainBean extends LeTuyaBaseDevice implements SwitchControl {
    /**
     * True when the last parsed position is anything but 0. Only parseDps sets it, and both
     * convert branches read it through getSwitchStatus to pick the card style, the on/off icon and
     * the command to send.
     */
    private boolean isOpen = false;
    /**
     * Position on the app's scale, already inverted from the device report; 0 is what turnOff's
     * 100 maps back to, and 100 is what turnOn's 0 maps back to.
     */
    private int process;

    public LeTuyaCurtainBean() {
        setDeviceType(DeviceType.CURTAIN);
        //设置默认的图标
        getResIconId()[0] = R.drawable.public_icon_blind_a;
        getResIconId()[1] = R.drawable.public_icon_blind_b;
    }

    public int getProcess() {
        return process;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    /**
     * Takes a position on the app's scale and sends its inverse on data point 2, so 30 goes out as
     * 70. The field is not changed here; it changes only when parseDps reads the next report.
     */
    public void changeProcess(int process) {
        Logger2.debug("" + process);
        // the device reports and expects the inverted position
        sendDps("2", 100 - process);
    }

    @Override
    public void convert(ViewFinder helper) {
        super.convert(helper);
        helper.findTextView(R.id.tuya_tv_name).setText(getName());
        helper.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        // Opens the detail screen on a tap. In the BusinessEdition branch below, this listener is
        // replaced by a toggle listener.
        helper.findView(R.id.tuya_ll_base_item).setOnClickListener(new DefaultOnClickListener() {
            @Override
            public void onClickView(View v) {
                LeTuyaCurtainBean.this.onClick(v.getContext());
            }
        });
        Object t = getDeviceObj();

        // Status text, icon tint and switch controls are applied only when the held object is a
        // Tuya DeviceBean; otherwise the row keeps just its name, icon and the detail click.
        if (t instanceof DeviceBean) {
            DeviceBean device = (DeviceBean) t;
            // Joins the room name and the online/offline label; trim drops the leading space when
            // the room name is empty.
            helper.findTextView(R.id.tv_type_desc).setText(
                    (getRoomName() + " " + (device.getIsOnline() ? helper.getRootView().getContext().getString(R.string.tuya_online) : helper.getRootView().getContext().getString(R.string.tuya_offline))).trim()
            );
            if (device.getIsOnline()) {
                helper.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                // An offline device gets its icon tinted with a multiply filter. The online branch
                // clears the filter, so a view reused for an online device loses an earlier tint.
                helper.findImageView(R.id.tuya_iv_icon).setColorFilter(helper.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }

            // BusinessEdition hides the separate on/off icon and makes the whole card the switch:
            // a tap toggles and a long press opens details.
            if (FeatureFlags.getInstance().isFlagSet("BusinessEdition")) {
                helper.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
                if (device.getIsOnline()) {
                    if (this.getSwitchStatus()) {
                        // Online cards take their background and text colors from the last parsed
                        // switch state. Offline cards use the offline background whatever that
                        // state is.
                        helper.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_on_bg);
                        helper.findTextView(R.id.tuya_tv_name).setTextColor(helper.getRootView().getContext().getResources().getColor(R.color.public_white));
                        helper.findTextView(R.id.tv_type_desc).setTextColor(helper.getRootView().getContext().getResources().getColor(R.color.public_white));

                    } else {
                        helper.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_off_bg);
                        helper.findTextView(R.id.tuya_tv_name).setTextColor(helper.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                        helper.findTextView(R.id.tv_type_desc).setTextColor(helper.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                    }
                }else {
                    helper.findView(R.id.tuya_ll_base_item).setBackgroundResource(R.drawable.public_shape_round_card_view_business_offline_bg);
                    helper.findTextView(R.id.tuya_tv_name).setTextColor(helper.getRootView().getContext().getResources().getColor(R.color.public_theme_item_text));
                    helper.findTextView(R.id.tv_type_desc).setTextColor(helper.getRootView().getContext().getResources().getColor(R.color.public_white));

                }

                helper.findView(R.id.tuya_ll_base_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An offline device only gets a toast; no command is sent.
                        if (!device.getIsOnline()) {
                            ToastUtils.show(v.getContext().getString(R.string.tuya_hint_offline_cant_control));
                            return;
                        }
                        readyControl();
                        // The command is chosen from isOpen as last parsed, so two quick taps
                        // before a new report both send the same command.
                        if (LeTuyaCurtainBean.this.getSwitchStatus()) {
                            turnOff();
                        } else {
                            turnOn();
                        }
                        MyApplication.getInstance().release();
                    }
                });

                helper.findView(R.id.tuya_ll_base_item).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Opens the same detail screen that a plain tap opens outside this branch;
                        // returning true consumes the event so no click follows.
                        onClick(v.getContext());
                        return true;
                    }
                });
            } else {
                helper.findImageView(R.id.tuya_iv_onoff).setVisibility(View.VISIBLE);
                // The icon shows the last parsed state. Tapping it toggles without the online
                // check used in the BusinessEdition branch.
                helper.findImageView(R.id.tuya_iv_onoff).setImageResource(this.getSwitchStatus() ? R.drawable.public_icon_on : R.drawable.public_icon_off);

                helper.findImageView(R.id.tuya_iv_onoff).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LeTuyaCurtainBean.this.getSwitchStatus()) {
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
    public boolean getSwitchStatus() {
        return isOpen;
    }

    @Override
    public void onClick(Context activity) {
        // With FUN_DEBUG_BUSINESS set, the base class's panel routine is used. Otherwise the
        // curtain screen is started with the device id, cast to String, under the ID extra.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(activity, TuyaCurtainActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            activity.startActivity(intent);
        }
    }

    @Override
    public void parseDps(DpsBean dpsBean) {
        try {
            // Only data point 2, the position, is read; reports for any other key leave the state
            // as it is.
            if (dpsBean.getDpKey().equals("2")) {
                if (dpsBean.getDpValue() instanceof Integer) {
                    this.process = (Integer) dpsBean.getDpValue();
                } else if (dpsBean.getDpValue() instanceof Double) {
                    // A Double value is rounded to a whole number through DecimalFormat's pattern
                    // 0 before parsing, so 42.7 becomes 43.
                    this.process = Integer.parseInt(new DecimalFormat("0").format(((Double) dpsBean.getDpValue()).doubleValue()));
                }
                // Converts the report into the app's scale. A report of 100, which is what turnOff
                // sends, gives 0 and marks the curtain not open; a report of 70 gives 30 and marks
                // it open.
                this.process = 100 - process;
                if (this.process == 0) {
                    this.isOpen = false;
                } else {
                    this.isOpen = true;
                }
                Logger2.debug("" + process);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the value as given, with no inversion and no change to isOpen, unlike parseDps.
     */
    public void setProcess(int process) {
        this.process = process;
    }

    @Override
    public void turnOff() {
        // Sends 100 on data point 2, which parseDps maps back to position 0 and the off state.
        sendDps("2", 100);
    }

    @Override
    public void turnOn() {
        // Sends 0 on data point 2, which parseDps maps back to position 100 and the on state.
        sendDps("2", 0);
    }

    @Override
    public void setDeviceObj(Object obj) {
        super.setDeviceObj(obj);
        // Parses the device's current data points right after the object is stored, so
        // getSwitchStatus reflects that snapshot without waiting for a later report.
        if (getDeviceBean() != null) {
            parseDps(getDeviceBean().getDps());
        }
    }
}
