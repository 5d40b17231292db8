/*
 * Shows detailed weather for the chosen city as a list. Data is requested from WeatherManager when
 * the screen initialises, on each pull-to-refresh and after a city is picked. The answer comes
 * back as an EventWeatherMessage on the main thread, where message value 2 stops the refresh
 * spinner and rebuilds the list from WeatherManager's city-code map. The flag FUN_MAP_LOCATION
 * decides between two layouts: every map entry without icons, or only six known labels in a fixed
 * order. Each row is drawn by the inner adapter.
 */
package cn.calvito.v4.smart.mvp.ui.activity.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.v4.common.iot.data.WeatherManager;
import cn.calvito.v4.common.iot.data.event.EventWeatherMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.smart.weather.WeatherIconHelper;
import logging.core.Logger2;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherActivity extends LeNoMvpBaseActivity {


    @BindView(R.id.srl_weather)
    SmartRefreshLayout srlWeather;
    @BindView(R.id.lv_weather)
    ListView lvWeather;


    /**
     * Only starts the request; the rows are built later in eventWeatherNotify, not here.
     */
    private void requestWeather() {
        WeatherManager.getInstance().requestDetailWeather();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills srlWeather and lvWeather, which initData and loadWeatherList dereference.
        ButterKnife.bind(this);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_weather, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_action_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The spinner is stopped in eventWeatherNotify when the what-2 event arrives, not in this
        // listener.
        srlWeather.setOnRefreshListener(refreshLayout -> requestWeather());
        requestWeather();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Binds one WeatherEntry per item_weather row: an icon looked up from the title, then the
     * title and value texts.
     */
    class WeatherAdapter extends CommonListAdapter<WeatherEntry> {
        private boolean showIcon = true;

        public WeatherAdapter(Context ctx, List<WeatherEntry> datas) {
            super(ctx, datas, R.layout.item_weather);
        }

        public void setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
        }

        @Override
        public void convert(ViewHolder2 holder, WeatherEntry weatherEntry) {
            // Visibility is reset on every bind so a reused row does not keep the previous row's
            // state. The icon ends up visible only when showIcon is true and the title maps to a
            // resource, because setImageResource leaves visibility unchanged.
            holder.findImageView(com.tuya.ota.R.id.iv_weather_icon).setVisibility(showIcon ? View.VISIBLE : View.GONE);
            int resId = WeatherIconHelper.getIconRes(weatherEntry.getTitle());
            // WeatherIconHelper returns -1 for a title it has no icon for; such rows get no icon.
            if (resId == -1) {
                holder.findImageView(com.tuya.ota.R.id.iv_weather_icon).setVisibility(View.GONE);
            } else {
                holder.findImageView(com.tuya.ota.R.id.iv_weather_icon).setImageResource(resId);
            }


            holder.findTextView(R.id.tv_weather_title).setText(weatherEntry.getTitle());
            holder.findTextView(R.id.tv_weather_value).setText(weatherEntry.getValue());
        }
    }

    /**
     * Title/value pair for one row, with no setters; both strings go straight to the row's text
     * views.
     */
    class WeatherEntry {
        public WeatherEntry(String title, String value) {
            this.title = title;
            this.value = value;
        }

        private String title;
        private String value;

        public String getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }
    }


    /**
     * Builds a new adapter on each call instead of updating the old one, reading the current map
     * from WeatherManager. Returns early once the activity is finishing, so no list is attached to
     * a closing screen.
     */
    private void loadWeatherList() {
        if (isFinishing()) {
            return;
        }
        WeatherAdapter adapter;
        List<WeatherEntry> list = new ArrayList<>();
        boolean showIcon = true;
        HashMap<String, String> myDevData = WeatherManager.getInstance().getCityCodeMap();
        if (FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
            showIcon = false;
            // HashMap iteration order decides the row order here, so rows can come out in any
            // order.
            for (String key : myDevData.keySet()) {
                list.add(new WeatherEntry(key, myDevData.get(key)));
            }
        } else {
            // Each label's localised string is the map key, and labels absent from the map are
            // skipped. For example, a map holding only the temperature and humidity keys gives two
            // rows: temperature first, then humidity.
            if (myDevData.containsKey(getString(R.string.app_weather_wind_speed))) {
                list.add(new WeatherEntry(getString(R.string.app_weather_wind_speed), myDevData.get(getString(R.string.app_weather_wind_speed))));
            }
            if (myDevData.containsKey(getString(R.string.app_weather_pm25))) {
                list.add(new WeatherEntry(getString(R.string.app_weather_pm25), myDevData.get(getString(R.string.app_weather_pm25))));
            }
            if (myDevData.containsKey(getString(R.string.app_weather_temp))) {
                list.add(new WeatherEntry(getString(R.string.app_weather_temp), myDevData.get(getString(R.string.app_weather_temp))));
            }
            if (myDevData.containsKey(getString(R.string.app_weather_hum))) {
                list.add(new WeatherEntry(getString(R.string.app_weather_hum), myDevData.get(getString(R.string.app_weather_hum))));
            }
            if (myDevData.containsKey(getString(R.string.app_weather_air_level))) {
                list.add(new WeatherEntry(getString(R.string.app_weather_air_level), myDevData.get(getString(R.string.app_weather_air_level))));
            }
            if (myDevData.containsKey(getString(R.string.app_weather_air_tips))) {
                list.add(new WeatherEntry(getString(R.string.app_weather_air_tips), myDevData.get(getString(R.string.app_weather_air_tips))));
            }
        }
        adapter = new WeatherAdapter(this, list);
        adapter.setShowIcon(showIcon);
        lvWeather.setAdapter(adapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventWeatherNotify(EventWeatherMessage eventWeatherMessage) {
        Logger2.log("[eventLeDataNotify]" + eventWeatherMessage.getWhat());
        // Other what values are only logged.
        if (eventWeatherMessage.getWhat() == 2) {
            srlWeather.finishRefresh();
            loadWeatherList();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result for request code 100 carrying a non-empty CITY_NAME extra
        // changes the city. The name is resolved to a code first, then weather is requested for
        // it.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String cityName = data.getStringExtra("CITY_NAME");
            if (!TextUtils.isEmpty(cityName)) {
                WeatherManager.getInstance().setCityNameAndResolveCode(cityName);
                requestWeather();
            }
        }
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public boolean isNeedSetActionBarColor() {
        return true;
    }

}
