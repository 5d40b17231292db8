/*
 * Persists the last known city and location in global preferences through PreferencesGlobalUtil
 * and reads them back. City data is kept as four separate string entries, while a LocationBean is
 * serialised to a single JSON string, so the two sets are written and read independently of each
 * other. Callers share one instance obtained through getInstance.
 */
package com.tuya.smart.location.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syteno.stencil.bean.location.LocationBean;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

/**
 * 城市信息的缓存对象
 */
public class LocationStorage {
    /**
     * Lazily created shared instance; getInstance is synchronized on the class, so concurrent
     * first calls still create only one.
     */
    private static LocationStorage sCityStorage;


    public static class CityInfo {
        public CityInfo(String cityId, String cityName, double posx,
                        double posy) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.posx = posx;
            this.posy = posy;
        }

        public String cityId;
        public String cityName;
        public double posx;
        public double posy;
    }

    private static final String TY_LOCATION = "TY_LOCATION";
    private static final String LOCATION_CITY_ID = "LOCATION_CITY_ID";
    private static final String LOCATION_CITY_NAME = "LOCATION_CITY_NAME";
    private static final String LOCATION_POSX = "LOCATION_POSX";
    private static final String LOCATION_POSY = "LOCATION_POSY";

    private static final String LOCATION_INFO = "LOCATION_INFO";

    /**
     * The context is accepted but not used, so which caller's context arrives first has no effect.
     */
    private LocationStorage(Context context) {

    }

    public synchronized static LocationStorage getInstance(Context context) {
        if (sCityStorage == null) {
            sCityStorage = new LocationStorage(context);
        }
        return sCityStorage;
    }


    /**
     * Builds a fresh CityInfo from the four stored entries; coordinates that were never stored
     * come back as 0.
     */
    public synchronized CityInfo getCity() {
        return new CityInfo(getCityId(), getCityName(),
                getPosx(), getPosy());
    }

    /**
     * Falls back to the empty bean created above when nothing is stored or parsing throws; the
     * exception is swallowed, so corrupt JSON behaves like an empty cache.
     */
    public LocationBean getLocation() {
        LocationBean result = new LocationBean();
        try {
            String locationStr = PreferencesGlobalUtil.getString(LOCATION_INFO);
            if (!TextUtils.isEmpty(locationStr)) {
                result = JSON.parseObject(locationStr, LocationBean.class);
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * A null city is ignored; otherwise the four fields are written one by one, and holding the
     * instance lock keeps getCity from reading a half-written set.
     */
    public synchronized void setCity(CityInfo city) {
        if (city == null)
            return;
        setCityId(city.cityId);
        setCityName(city.cityName);
        setPosx(city.posx);
        setPosy(city.posy);
    }

    public void setLocation(LocationBean locationBean) {
        PreferencesGlobalUtil.set(LOCATION_INFO, JSON.toJSONString(locationBean));
    }

    private String getCityId() {
        return PreferencesGlobalUtil.getString(LOCATION_CITY_ID);
    }


    private String getCityName() {
        return PreferencesGlobalUtil.getString(LOCATION_CITY_NAME);
    }


    /**
     * A missing entry yields 0; a stored value that is not a number makes Double.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    private double getPosx() {
        Double posx = createDouble(PreferencesGlobalUtil.getString(LOCATION_POSX));
        return posx == null ? 0d : posx;
    }

    private double getPosy() {
        Double posy = createDouble(PreferencesGlobalUtil.getString(LOCATION_POSY));
        return posy == null ? 0d : posy;
    }

    private void setCityId(String cityId) {
        PreferencesGlobalUtil.set(LOCATION_CITY_ID, cityId);
    }


    private void setCityName(String cityName) {
        PreferencesGlobalUtil.set(LOCATION_CITY_NAME, cityName);
    }


    /**
     * Stored as text, e.g. 120.5 becomes "120.5", which getPosx parses back with Double.valueOf.
     */
    private void setPosx(double posx) {
        PreferencesGlobalUtil.set(LOCATION_POSX, String.valueOf(posx));
    }

    private void setPosy(double posy) {
        PreferencesGlobalUtil.set(LOCATION_POSY, String.valueOf(posy));
    }

    /**
     * Null passes through as null so the callers can substitute their 0 default.
     */
    private Double createDouble(String value) {
        if (value == null) {
            return null;
        }
        return Double.valueOf(value);
    }
}
