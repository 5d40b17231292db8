/*
 * Singleton that holds the chosen city name, a city code, weather text and a callback that other
 * code sets to fetch weather. showWeatherPage picks between a map-based and a list-based city
 * picker depending on the FUN_MAP_LOCATION feature flag. The two weather requests reach the
 * callback only when one is set.
 */
package cn.calvito.v4.common.iot.data;

import android.text.TextUtils;

import cn.calvito.v4.common.iot.data.city.CityCodeMap;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import logging.core.Logger2;

import java.util.HashMap;

public class WeatherManager {


    private static WeatherManager instance;

    private WeatherManager() {
    }

    public static WeatherManager getInstance() {
        if (instance == null) {
            instance = new WeatherManager();
        }
        return instance;
    }

    /**
     * Separate from CityCodeMap.cityNameToCode; setCityNameAndResolveCode reads only the latter.
     */
    private HashMap<String, String> cityCodeMap = new HashMap<>();


    /**
     * setCityName changes only the name, leaving cityCode as it was resolved for an earlier name.
     */
    private String cityName;

    @Deprecated
    private String cityCode;

    private String weatherInfo;
    private WeatherCallback weatherCallback;


    private String cityWeather;


    public void showWeatherPage() {
        if(FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")){
            LeFamily familyById = FamilyManager2.getInstance().getCurrentFamily();
            // With the map flag on, a current family must exist. A missing location string, or
            // both coordinates at zero, counts as no location. Only admins are sent to the map
            // picker, with isAuotSave set to true; other users get no navigation.
            if(TextUtils.isEmpty(familyById.getLocation())|| (familyById.getLat()==0&&familyById.getLon()==0)){
                if(familyById.isAdmin()){
                    ARouter.getInstance()
                            .build("/app/SelectCityByMapActivity")
                            .withBoolean("isAuotSave",true)
                            .navigation();
                }
            }else {
                TipHelper.showMessage("/app/WeatherActivity");
            }
        }else {
            // Without the flag, the page depends on cityCode, which only setCityNameAndResolveCode
            // fills; a null code opens the list picker with autoSetFamilyCity set.
            if (cityCode == null) {

                ARouter.getInstance()
                        .build("/app/SelectCityActivity")
                        .withBoolean("autoSetFamilyCity", true)
                        .navigation();
            } else {
                TipHelper.showMessage("/app/WeatherActivity");
            }
        }

    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }


    /**
     * Reads a cached code keyed by "CITY_CODE:" plus the city name. No value, or "unKown", means
     * nothing is cached, so the built-in name-to-code map is used instead. cityCode stays null
     * when neither source knows the city.
     */
    @Deprecated
    public void setCityNameAndResolveCode(String cityName) {
        this.cityName = cityName;
        String cityCodeCache = PreferenceUtils.getInstance().getString("CITY_CODE:" + cityName);
        if (cityCodeCache == null || cityCodeCache.equals("unKown")) {
            //在缓存中没找到
            cityCode = (String) CityCodeMap.cityNameToCode().get(cityName);
        } else {
            //在缓存中找到了
            cityCode = cityCodeCache;
        }
        Logger2.log("[setCityNameAndAutoSetCityCode]"+this.cityName+"_"+cityCode);
    }

    public void setWeatherInfo(String weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    public void requestDetailWeather() {
        Logger2.log("--getDetailWeather 1");
        // Without a callback the request is dropped, and only the first log line is written.
        if (weatherCallback != null) {
            Logger2.log("--getDetailWeather 2");
            weatherCallback.onDetailWeather();
        }
    }

    public HashMap<String, String> getCityCodeMap() {
        return cityCodeMap;
    }

    public WeatherManager.WeatherCallback getWeatherCallback() {
        return weatherCallback;
    }

    public void requestSimpleWeather() {
        Logger2.log("--getSimbleWeather 1");
        if (weatherCallback != null) {
            Logger2.log("--getSimbleWeather 2");
            weatherCallback.onSimpleWeather();
        }
    }

    public String getWeatherInfo() {
        return weatherInfo;
    }

    @Deprecated
    public String getCityCode() {
        return cityCode;
    }

    public String getCityWeather() {
        return cityWeather;
    }

    public void setWeatherCallback(WeatherCallback weatherCallback) {
        this.weatherCallback = weatherCallback;
    }

    public void setCityWeather(String cityWeather) {
        this.cityWeather = cityWeather;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * requestDetailWeather and requestSimpleWeather call these two methods.
     */
    public interface WeatherCallback {
        void onDetailWeather();

        void onSimpleWeather();
    }
}
