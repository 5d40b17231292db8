/*
 * Connects DeviceTopNormalFragment's annotated fields to views found under a given root and routes
 * clicks on the add-device and weather rows to its onViewClicked. The constructor fills every
 * field and fails if a required view id is absent or has the wrong type. unbind reverses this
 * once, nulling the fields and detaching the two listeners.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main.top;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hlzn.smart.life.R;

public class DeviceTopNormalFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private DeviceTopNormalFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View weatherTopView;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View addDeviceView;

    @UiThread
    public DeviceTopNormalFragment_ViewBinding(final DeviceTopNormalFragment target, View source) {
        this.target = target;

        View view;
        target.rlTop =  Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.ivHomeIcon =  Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'ivHomeIcon'", ImageView.class);
        target.tvFamilyName =  Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
        target.tvAdd =  Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        // Looked up as a plain View so the same reference can be cast into the field and also
        // receive the click listener.
        view =  Utils.findRequiredView(source, R.id.ll_add_device, "field 'llAddDevice' and method 'onViewClicked'");
        target.llAddDevice =  Utils.castView(view, R.id.ll_add_device, "field 'llAddDevice'", LinearLayout.class);
        addDeviceView = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDate =  Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvWeatherTemp =  Utils.findRequiredViewAsType(source, R.id.tv_weather_temp, "field 'tvWeatherTemp'", TextView.class);
        target.tvWeatherTempC =  Utils.findRequiredViewAsType(source, R.id.tv_weather_temp_c, "field 'tvWeatherTempC'", TextView.class);
        target.tvWeatherCity =  Utils.findRequiredViewAsType(source, R.id.tv_weather_city, "field 'tvWeatherCity'", TextView.class);
        target.tvWeatherDesc =  Utils.findRequiredViewAsType(source, R.id.tv_weather_desc, "field 'tvWeatherDesc'", TextView.class);
        view =  Utils.findRequiredView(source, R.id.ll_weather_top, "field 'llWeatherTop' and method 'onViewClicked'");
        target.llWeatherTop =  Utils.castView(view, R.id.ll_weather_top, "field 'llWeatherTop'", LinearLayout.class);
        weatherTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWeatherSelectCityTop =  Utils.findRequiredViewAsType(source, R.id.tv_weather_select_city_top, "field 'tvWeatherSelectCityTop'", TextView.class);
        target.ivCamera =  Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        target.cbanDevice =  Utils.findRequiredViewAsType(source, R.id.cban_device, "field 'cbanDevice'", ConvenientBanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceTopNormalFragment target = this.target;
        // A repeated call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the fragment is no longer reachable from this object.
        this.target = null;

        target.rlTop = null;
        target.ivHomeIcon = null;
        target.tvFamilyName = null;
        target.tvAdd = null;
        target.llAddDevice = null;
        target.tvDate = null;
        target.tvWeatherTemp = null;
        target.tvWeatherTempC = null;
        target.tvWeatherCity = null;
        target.tvWeatherDesc = null;
        target.llWeatherTop = null;
        target.tvWeatherSelectCityTop = null;
        target.ivCamera = null;
        target.cbanDevice = null;

        // Removing the listeners drops the anonymous listeners that hold the fragment, so the
        // views no longer reference it.
        addDeviceView.setOnClickListener(null);
        addDeviceView = null;
        weatherTopView.setOnClickListener(null);
        weatherTopView = null;
    }
}
