/*
 * Holds the pm10, pm25, pm1, temp and hum readings of a device and binds the device to a list row.
 * setDeviceObj passes the bean's dps to parseDps. parseDps turns a Double or Integer value under
 * keys "101" to "105" into one of the five int fields that the getters read; the setters overwrite
 * those fields directly. convert shows the name, a fixed icon and the online-dependent text,
 * colors and tap handler. onClick opens TuyaPm25Activity with the device id unless
 * FUN_DEBUG_BUSINESS sends the tap to the debug panel.
 */
package cn.calvito.module.tuya.bean.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.device.TuyaPm25Activity;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.DecimalFormat;

public class LeTuyaPm25Bean extends LeTuyaBaseDevice {

    /**
     * All five readings stay 0 until a matching dps is parsed or a setter is called, and each
     * value is kept until the same key arrives again.
     */
    private int pm10;
    private int pm25;
    private int pm1;
    private int temp;
    private int hum;

    public LeTuyaPm25Bean() {
        setDeviceType(DeviceType.OTHER);
        int[] resIconIds = getResIconId();
        resIconIds[0] = R.drawable.public_icon_pm25_a;
        resIconIds[1] = R.drawable.public_icon_pm25_a;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_other_device;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        super.convert(viewFinder);
        viewFinder.getTextView(R.id.tuya_tv_name).setText(getName());
        viewFinder.getImageView(R.id.tuya_iv_icon).setImageResource(getResIconId()[0]);
        Object c = getDeviceObj();
        // The tap handler is attached only in this branch, so this method gives a row with a
        // non-DeviceBean object no click handling.
        if (c instanceof DeviceBean) {
            DeviceBean bean = (DeviceBean) c;
            // Room name and status are joined and trimmed, so an empty room name gives just the
            // status text.
            viewFinder.getTextView(R.id.tv_type_desc).setText((getRoomName() + " " + (bean.getIsOnline() ? viewFinder.getItemView().getContext().getString(R.string.tuya_online) : viewFinder.getItemView().getContext().getString(R.string.tuya_offline))).trim());
            viewFinder.getTextView(R.id.tuya_tv_name).setTextColor(bean.getIsOnline() ? viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_text) :
                    viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_offline_text));
            viewFinder.getTextView(R.id.tv_type_desc).setTextColor(bean.getIsOnline() ? viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_online_text) :
                    viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_item_offline_text));
            // The tint is cleared when online so that a filter from an earlier offline bind of
            // this view is removed.
            if (bean.getIsOnline()) {
                viewFinder.getImageView(R.id.tuya_iv_icon).clearColorFilter();
            } else {
                viewFinder.getImageView(R.id.tuya_iv_icon).setColorFilter(viewFinder.getItemView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter)
                        , PorterDuff.Mode.MULTIPLY);
            }
            viewFinder.getView(R.id.tuya_ll_base_item).setOnClickListener(new DefaultOnClickListener() {
                @Override
                public void onClickView(View view) {
                    LeTuyaPm25Bean.this.onClick(view.getContext());
                }
            });
        }
        viewFinder.getView(R.id.tuya_iv_onoff).setVisibility(View.GONE);
    }

    @Override
    public void onClick(Context context) {
        // Exactly one route is taken: the debug panel when the flag is set, otherwise the activity
        // with the "ID" extra.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
            gotoPanelViewControllerWithDevice();
        } else {
            Intent intent = new Intent(context, TuyaPm25Activity.class);
            intent.putExtra("ID", (String) getDeviceId());
            context.startActivity(intent);
        }
    }

    @Override
    public void setDeviceObj(Object deviceObj) {
        super.setDeviceObj(deviceObj);
        // Parses only if the base class exposes a DeviceBean after storing the object; otherwise
        // the readings keep their previous values.
        if (getDeviceBean() != null) {
            parseDps(getDeviceBean().getDps());
        }
    }


    @Override
    public void parseDps(DpsBean dpsBean) {
        // A value of any other type, or a key outside "101" to "105", changes nothing.
        if (dpsBean.getDpValue() instanceof Double) {
            if (dpsBean.getDpKey().equals("101")) {
                // DecimalFormat("0") rounds to a whole number with half-even rounding before the
                // string is parsed: 35.7 gives "36" and 12.5 gives "12", so Double readings are
                // rounded, not truncated.
                pm10 = Integer.parseInt(new DecimalFormat("0").format((Double) dpsBean.getDpValue()));
            }
            if (dpsBean.getDpKey().equals("102")) {
                pm25 = Integer.parseInt(new DecimalFormat("0").format((Double) dpsBean.getDpValue()));
            }
            if (dpsBean.getDpKey().equals("103")) {
                pm1 = Integer.parseInt(new DecimalFormat("0").format((Double) dpsBean.getDpValue()));
            }
            if (dpsBean.getDpKey().equals("104")) {
                temp = Integer.parseInt(new DecimalFormat("0").format((Double) dpsBean.getDpValue()));
            }
            if (dpsBean.getDpKey().equals("105")) {
                hum = Integer.parseInt(new DecimalFormat("0").format((Double) dpsBean.getDpValue()));
            }
        } else if (dpsBean.getDpValue() instanceof Integer) {
            // Integer values are stored unchanged; the cast unboxes the Integer.
            if (dpsBean.getDpKey().equals("101")) {
                pm10 = (int) dpsBean.getDpValue();
            }
            if (dpsBean.getDpKey().equals("102")) {
                pm25 = (int) dpsBean.getDpValue();
            }
            if (dpsBean.getDpKey().equals("103")) {
                pm1 = (int) dpsBean.getDpValue();
            }
            if (dpsBean.getDpKey().equals("104")) {
                temp = (int) dpsBean.getDpValue();
            }
            if (dpsBean.getDpKey().equals("105")) {
                hum = (int) dpsBean.getDpValue();
            }
        }
    }

    public int getPm10() {
        return pm10;
    }

    public int getPm25() {
        return pm25;
    }

    public int getPm1() {
        return pm1;
    }

    public int getTemp() {
        return temp;
    }

    public int getHum() {
        return hum;
    }

    /**
     * The setters bypass parseDps, and a later dps with the same key overwrites the value they
     * set.
     */
    public void setPm10(int pm10) {
        this.pm10 = pm10;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public void setPm1(int pm1) {
        this.pm1 = pm1;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setHum(int hum) {
        this.hum = hum;
    }

}
