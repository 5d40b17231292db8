package com.syteno.stencil.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * The country the app works for: the dialling code of the signed-in account (its phone code),
 * kept until the country data changes ({@link #clearCache()}); and the countries with their
 * dialling codes and their English and Chinese names.
 */
public class CountryUtils {
    private static String countryNumberCode;

    public static synchronized String getCountryNumberCode(Context context) {
        if (TextUtils.isEmpty(countryNumberCode)) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            countryNumberCode = user == null ? "" : user.getPhoneCode();
        }
        return countryNumberCode;
    }

    /** Whether the account is served outside China (the cloud's foreign region). */
    public static boolean isForeign() {
        return TuyaSdk.isForeignAccount();
    }

    public static synchronized void clearCache() {
        countryNumberCode = null;
    }

    public static List<CountryBean> getCountriesData(Context context) {
        PhoneNumberUtil numbers = PhoneNumberUtil.getInstance();
        List<CountryBean> countries = new ArrayList<>();
        for (String region : new TreeSet<>(numbers.getSupportedRegions())) {
            Locale country = new Locale("", region);
            CountryBean bean = new CountryBean();
            bean.setCode(String.valueOf(numbers.getCountryCodeForRegion(region)));
            bean.setEnglish(country.getDisplayCountry(Locale.ENGLISH));
            bean.setChinese(country.getDisplayCountry(Locale.CHINESE));
            countries.add(bean);
        }
        return countries;
    }
}
