/*
 * Binds a device of type OTHER to a list row and hands taps to the panel caller service. convert
 * shows the name and an icon, either loaded from the device's icon URL or a fallback drawable.
 * When the device object is a DeviceBean, convert also sets the online-dependent text and colors
 * and attaches the click and long-click handlers. A tap goes through onClick to the panel service
 * from the top activity, but only while a current family exists. A long press opens
 * TuyaDeviceDetailActivity with the device id.
 */
package cn.calvito.module.tuya.bean.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.jess.arms.http.imageloader.glide.GlideArms;
import com.jess.arms.integration.AppManager;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;

import logging.core.Logger2;

public class LeTuyaOtherBean extends LeTuyaBaseDevice {

    public LeTuyaOtherBean() {
        setDeviceType(DeviceType.OTHER);
        int[] resIconIds = getResIconId();
        // Both icon slots get the same drawable, although convert in this class draws the icon
        // from the URL or a fixed drawable rather than from this array.
        resIconIds[0] = R.drawable.public_ic_action_scene;
        resIconIds[1] = R.drawable.public_ic_action_scene;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.getTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.getView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
        // TextUtils.isEmpty treats both null and "" as empty, which selects the unsupported-device
        // drawable; any other URL is loaded into the icon view through Glide.
        if (TextUtils.isEmpty(getDeviceBean().getIconUrl())) {
            viewFinder.getImageView(R.id.tuya_iv_icon).setImageResource(R.drawable.public_ic_un_support);
        } else {
            GlideArms.with(viewFinder.getItemView().getContext()).load(getDeviceBean().getIconUrl())
                    .into(viewFinder.getImageView(R.id.tuya_iv_icon));
        }
        Object c = getDeviceObj();
        if (c instanceof DeviceBean) {
            DeviceBean bean = (DeviceBean) c;
            // Trimmed so that an empty room name leaves only the status, e.g. "" + " " + "Offline"
            // becomes "Offline".
            viewFinder.getTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (bean.getIsOnline() ? viewFinder.getItemView().getContext().getString(R.string.tuya_online) : viewFinder.getItemView().getContext().getString(R.string.tuya_offline))).trim());
            viewFinder.getTextView(R.id.tuya_tv_name).setTextColor(bean.getIsOnline() ? viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_text) :
                    viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_offline_text));
            viewFinder.getTextView(R.id.tv_type_desc).setTextColor(bean.getIsOnline() ? viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_online_text) :
                    viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_offline_text));
            // The filter is cleared when online so a tint from an earlier offline bind of this
            // view does not persist.
            if (bean.getIsOnline()) {
                viewFinder.getImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.getImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter)
                        , PorterDuff.Mode.MULTIPLY);
            }
            // Both handlers are attached only in this branch, so if the device object is not a
            // DeviceBean, this method adds no tap or long-press behavior.
            viewFinder.getView(R.id.tuya_ll_base_item).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent intent = new Intent(v.getContext(), TuyaDeviceDetailActivity.class);
                    intent.putExtra("ID", (String) getDeviceId());
                    v.getContext().startActivity(intent);
                    // Returning true consumes the long press, so the normal click handler does not
                    // also fire for it.
                    return true;
                }
            });
            viewFinder.getView(R.id.tuya_ll_base_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeTuyaOtherBean.this.onClick(v.getContext());
                }
            });
        }

    }

    @Override
    public void onClick(Context context) {
        // Without a current family the tap does nothing.
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            // The top activity must be non-null, since getClass() is called on it before the panel
            // launch.
            Activity activity = AppManager.getAppManager().getTopActivity();
            Logger2.debug("" + activity.getClass().getSimpleName());
            // 通过ServiceManager获取面板调用服务，并跳转面板。
            AbsPanelCallerService service = (AbsPanelCallerService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
            // The service receives the top activity and the device id, and the cast requires
            // getDeviceId() to return a String.
            service.goPanelWithCheckAndTip(activity, (String) getDeviceId());
        }
    }
}
