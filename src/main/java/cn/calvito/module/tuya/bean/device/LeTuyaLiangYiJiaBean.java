/*
 * Models a list-item device with four boolean states, each tied to a data-point key: "102" to
 * lightState, "103" to uvState, "104" to fgState and "105" to hgState. setDeviceObj seeds them
 * from the device's current dps map, and parseDps also takes single reports. The setters only send
 * commands, so a field changes only once a report with its key is parsed. A tap on the row runs
 * onClick, which opens a panel or TuyaLiangYiJiaActivity depending on a feature flag.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.TuyaLiangYiJiaActivity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

public class LeTuyaLiangYiJiaBean extends LeTuyaBaseDevice {
    private boolean lightState = false;
    private boolean uvState = false;
    private boolean fgState = false;
    private boolean hgState = false;

    /**
     * Both icon slots get the same drawable, so this device looks the same whichever slot is read.
     */
    public LeTuyaLiangYiJiaBean() {
        setDeviceType(DeviceType.LIANGYIJIA);
        getResIconId()[0] = R.drawable.public_icon_lyj_a;
        getResIconId()[1] = R.drawable.public_icon_lyj_a;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.findTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.findImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);

        // Tapping anywhere on the row delegates to onClick with the view's context.
        DefaultOnClickListener fkOnClickListener = new DefaultOnClickListener() {
            @Override
            public void onClickView(View v) {
                LeTuyaLiangYiJiaBean.this.onClick(v.getContext());
            }
        };

        viewFinder.findView(R.id.tuya_ll_base_item).setOnClickListener(fkOnClickListener);

        Object obj = getDeviceObj();
        if (obj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) obj;
            // The room name and status text are joined by a space and then trimmed. With room ""
            // and status S, the text " S" becomes "S". This only runs for a DeviceBean; otherwise
            // the earlier text stays.
            viewFinder.findTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (deviceBean.getIsOnline() ? viewFinder.getRootView().getContext().getString(R.string.tuya_online) : viewFinder.getRootView().getContext().getString(R.string.tuya_offline))).trim());
            viewFinder.findTextView(R.id.tuya_tv_name).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
            viewFinder.findTextView(R.id.tv_type_desc).setTextColor(viewFinder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_online_text : R.color.public_theme_device_item_offline_text));

            if (deviceBean.getIsOnline()) {
                // The online branch clears the MULTIPLY filter that the offline branch applies, so
                // a row drawn earlier as offline does not stay dimmed.
                viewFinder.findImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.findImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
        }
        viewFinder.findImageView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    public boolean isFgState() {
        return fgState;
    }

    public boolean isHgState() {
        return hgState;
    }

    public boolean isLightState() {
        return lightState;
    }

    public boolean isUvState() {
        return uvState;
    }

    @Override
    public void onClick(Context context) {
        // When the "FUN_DEBUG_BUSINESS" flag is set, the generic panel opens. Otherwise
        // TuyaLiangYiJiaActivity starts with the device id, cast to String, under the extra "ID".
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(context, TuyaLiangYiJiaActivity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }

    @Override
    public void parseDps(DpsBean dpsBean) {
        // Each key is tested on its own, and only a Boolean value is taken. Other value types or
        // keys leave every field unchanged.
        if (dpsBean.getDpKey().equals("102") && dpsBean.getDpValue() instanceof Boolean) {
            lightState = (Boolean) dpsBean.getDpValue();
        }
        if (dpsBean.getDpKey().equals("103") && dpsBean.getDpValue() instanceof Boolean) {
            uvState = (Boolean) dpsBean.getDpValue();
        }
        if (dpsBean.getDpKey().equals("104") && dpsBean.getDpValue() instanceof Boolean) {
            fgState = (Boolean) dpsBean.getDpValue();
        }
        if (dpsBean.getDpKey().equals("105") && dpsBean.getDpValue() instanceof Boolean) {
            hgState = (Boolean) dpsBean.getDpValue();
        }
    }

    @Override
    public void setDeviceObj(Object obj) {
        super.setDeviceObj(obj);
        // Only a DeviceBean carries dps. Its whole map goes to the map overload of parseDps.
        if (obj instanceof DeviceBean) {
            DeviceBean deviceBean = (DeviceBean) obj;
            parseDps(deviceBean.getDps());
        }
    }

    /**
     * This sends the command only; fgState follows once a report for "104" reaches parseDps. The
     * other three setters work the same way.
     */
    public void setFgState(boolean fgState) {
        sendDps("104", fgState);
    }

    public void setHgState(boolean hgState) {
        sendDps("105", hgState);
    }

    public void setLightState(boolean lightState) {
        sendDps("102", lightState);
    }

    public void setUvState(boolean uvState) {
        sendDps("103", uvState);
    }
}
