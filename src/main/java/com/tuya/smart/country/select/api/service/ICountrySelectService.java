package com.tuya.smart.country.select.api.service;

import android.content.Context;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.country.select.api.bean.CountryData;
import com.tuya.smart.country.select.api.callback.IGotoCountryListCallback;

import java.util.ArrayList;

/** The countries an account may belong to: the current one, their names and phone codes, and the country list page. */
public interface ICountrySelectService {

    String getCountryName(String countryCode);

    boolean isChina(Context context);

    CountryData getCountryData(Context context);

    String getConfigCountry(Context context);

    String getCountryKey(Context context);

    String getCountryTitle(String key);

    String getCountryNum(String key);

    ArrayList<CountryBean> getCountryBeans();

    /** The phone codes (comma separated) of the countries the app is configured for. */
    String getCountryConfig(Context context);

    String getCountryDefault(Context context);

    void gotoCountryListPage(Context context, String countryCode, IGotoCountryListCallback callback);

    void gotoCountryListPage(Context context, boolean needFilter, String countryCode, IGotoCountryListCallback callback);

    void setCountryCodeShow(boolean show);
}
