package cn.calvito.v4.smart.weather;

import cn.calvito.v4.commonsdk.utils.Utils2;

import com.hlzn.smart.life.R;

/**
 * The icon of a row of the weather screen, found by the row's title; -1 for a title with none.
 */
public final class WeatherIconHelper {
    private static final int[][] ICONS = {
            {R.string.app_weather_temp, R.drawable.weather_ic_temp},
            {R.string.app_weather_hum, R.drawable.weather_ic_hum},
            {R.string.app_weather_wind_speed, R.drawable.weather_ic_wind},
            {R.string.app_weather_pm25, R.drawable.weather_ic_pm25},
            {R.string.app_weather_air_level, R.drawable.weather_ic_air},
            {R.string.app_weather_air_tips, R.drawable.weather_ic_air},
    };

    private WeatherIconHelper() {
    }

    public static int getIconRes(String title) {
        for (int[] icon : ICONS) {
            if (Utils2.getApp().getString(icon[0]).equals(title)) {
                return icon[1];
            }
        }
        return -1;
    }
}
