/*
 * Represents an infrared hub in the device list and turns its learning data points into EventBus
 * events. Rows show name, icon, room and online state. A tap opens the device panel under the
 * debug business flag, or TuyaInfraredCenterActivity otherwise. parseDps posts ResultPair codes 1
 * and 2 when learning starts or exits, and code 3 with a learned code, so screens waiting for
 * these must be registered on the default bus.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.infrared.TuyaInfraredCenterActivity;
import cn.calvito.module.tuya.pair.ResultPair;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

import org.greenrobot.eventbus.EventBus;

public class LeTuyaInfraredCenterBean extends LeTuyaBaseDevice {


    public LeTuyaInfraredCenterBean() {
        setDeviceType(DeviceType.INFRARED);
        getResIconId()[0] = R.drawable.public_icon_infrared_b;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void onClick(Context context) {
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(context, TuyaInfraredCenterActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }

    @Override
    public void convert(ViewFinder finder) {
        // super.convert is not called here, so this method alone sets up the row.
        finder.findTextView(R.id.tuya_tv_name).setText(getName());
        finder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        finder.findView(R.id.tuya_ll_base_item).setOnClickListener(new DefaultOnClickListener() {
            @Override
            public void onClickView(View view) {
                LeTuyaInfraredCenterBean.this.onClick(view.getContext());
            }
        });
        Object deviceObj = getDeviceObj();
        if (deviceObj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) deviceObj;
            finder.findTextView(R.id.tv_type_desc).setText(
                    (this.getRoomName() + " " + (deviceBean.getIsOnline() ? finder.getRootView().getContext().getString(R.string.tuya_online) : finder.getRootView().getContext().getString(R.string.tuya_offline))).trim());
            finder.findTextView(R.id.tuya_tv_name).setTextColor(finder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            finder.findTextView(R.id.tv_type_desc).setTextColor(finder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

            if (deviceBean.getIsOnline()) {
                finder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                finder.findImageView(R.id.tuya_iv_icon).setColorFilter(finder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }
        // The description is forced visible on every bind, even when no DeviceBean supplied its
        // text.
        finder.findTextView(R.id.tv_type_desc).setVisibility(View.VISIBLE);
        finder.findView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
    }

    @Override
    public void parseDps(DpsBean dpsBean) {
        //回调 key 为 1，值为 study 开始学习，为 study_exit 退出学习
        if (dpsBean.getDpKey().equals("1") ) {
            // Any other value under key 1 posts nothing. The event carries this bean so that
            // subscribers can tell which hub changed state.
            if ("study".equals(dpsBean.getDpValue())) {
                EventBus.getDefault().post(new ResultPair(1, LeTuyaInfraredCenterBean.this));
            }else if ("study_exit".equals(dpsBean.getDpValue())){
                EventBus.getDefault().post(new ResultPair(2, LeTuyaInfraredCenterBean.this));
            }
        }

        // Key 2 is checked separately, not as an else, but a DpsBean has one key, so at most one
        // branch posts. The payload joins the device id and the value with an underscore: id "abc"
        // and value "def" give "abc_def".
        if (dpsBean.getDpKey().equals("2")){
            //学习遥控返回码
            EventBus.getDefault().post(new ResultPair(3,getDeviceId().toString()+"_"+dpsBean.getDpValue().toString()));
        }
    }

}
