/*
 * Builds the device-list row for a scene switch, typed SOCKET with priority 1. Where a tap goes
 * depends on two things: the app's package name, checked in convert, and a feature flag, checked
 * in onClick. Either path ends in the device panel or in TuyaSceneSwitchActivity. setDeviceObj may
 * replace the icon pair based on the product id. convert reads icon slot 0, so setDeviceObj must
 * run before convert for that icon to appear.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.TuyaSceneSwitchActivity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaSceneSwitchBean extends LeTuyaBaseDevice {

    public LeTuyaSceneSwitchBean() {
        setPriority(1);
        setDeviceType(DeviceType.SOCKET);
        // These are the default pair; setDeviceObj can overwrite both slots for known product ids.
        getResIconId()[0] = R.drawable.public_icon_onoff_a;
        getResIconId()[1] = R.drawable.public_icon_onoff_b;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        // Runs the base row binding first; the views set after it here take the values from this
        // class.
        super.convert(viewFinder);
        viewFinder.findTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);

        DefaultOnClickListener defaultOnClickListener = new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaSceneSwitchBean.this.onClick(view.getContext());
            }
        };
        //进入控制界面
        String packageName = viewFinder.getRootView().getContext().getPackageName();
        // When the package name contains either substring, a tap calls
        // gotoPanelViewControllerWithDevice directly. This path skips onClick and its feature-flag
        // check. Any other package routes through defaultOnClickListener to onClick.
        if (packageName.contains("lsdzm") || packageName.contains("moerd")) {
            viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoPanelViewControllerWithDevice();
                }
            });
        } else {
            viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(defaultOnClickListener);
        }


        Object o = getDeviceObj();
        if (o instanceof DeviceBean) {
            DeviceBean device = (DeviceBean) o;
            viewFinder.findTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (device.getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online)
                    : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());

            viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(device.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            // tuya_tv_cv follows the same online and offline colour rule as the name.
            viewFinder.findTextView(R.id.tuya_tv_cv).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(device.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(device.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

            // Online clears any tint left from an earlier offline render; offline multiplies the
            // icon by the filter colour.
            if (device.getIsOnline()) {
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }
        // No switch is shown in this row; control happens on the panel or activity screen.
        viewFinder.findImageView(R.id.tuya_iv_onoff).setVisibility(View.GONE);

    }


    @Override
    public void onClick(Context context) {
        // If the FUN_DEBUG_BUSINESS flag is set, onClick also opens the panel. Otherwise it starts
        // TuyaSceneSwitchActivity with the id under "ID", which needs getDeviceId to hold a
        // String.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(context, TuyaSceneSwitchActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }


    @Override
    public void parseDps(DpsBean dps) {
        // dps and its key must be non-null, because equals is called on the key directly.
        if (dps.getDpKey().equals("1")) {

        }
    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        super.setDeviceObj(deviceObj);
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            // parseDps runs before the icon switch, and both see the object that super has just
            // stored.
            parseDps(deviceBean.getDps());

            // The icon pair is replaced only when isLeControlView is true. getProductId must be
            // non-null, because a switch on a null String throws NullPointerException. An id not
            // listed below keeps the pair from the constructor or from an earlier call.
            if (isLeControlView()) {
                switch (deviceBean.getProductId()) {
                    case "pavlgpew3swkppx6":
                        getResIconId()[0] = R.drawable.icon_one_a;
                        getResIconId()[1] = R.drawable.icon_one_b;
                        break;
                    case "axlaycksi24fi5za":
                        getResIconId()[0] = R.drawable.icon_two_a;
                        getResIconId()[1] = R.drawable.icon_two_b;
                        break;
                    case "cny1dsyww6uxwif6":
                        getResIconId()[0] = R.drawable.icon_three_a;
                        getResIconId()[1] = R.drawable.icon_three_b;
                        break;
                    case "eeadlj0gkwm9nbcq":
                        getResIconId()[0] = R.drawable.icon_four_a;
                        getResIconId()[1] = R.drawable.icon_four_b;
                        break;
                    case "wlqadn8nivobqsfn":
                        getResIconId()[0] = R.drawable.icon_five_a;
                        getResIconId()[1] = R.drawable.icon_five_b;
                        break;
                    case "m3j6hfimgelnzqos":
                        getResIconId()[0] = R.drawable.icon_six_a;
                        getResIconId()[1] = R.drawable.icon_six_b;
                        break;
                    // This id and the next map to the same six-icon pair as the case above.
                    case "dqpl9nwacc215zwn":
                        getResIconId()[0] = R.drawable.icon_six_a;
                        getResIconId()[1] = R.drawable.icon_six_b;
                        break;
                    case "utoxdyoblhriexsz":
                        getResIconId()[0] = R.drawable.icon_six_a;
                        getResIconId()[1] = R.drawable.icon_six_b;
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
