package com.tuya.smart.country.select.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.tuya.smart.country.select.api.bean.CountryData;

import java.util.Locale;

/** The country the phone is set to (its locale's region): its name in the phone's language and its dialling code. */
public class CountryUtils {

    public static CountryData getCountryData(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String region = locale == null ? "" : locale.getCountry();
        PhoneNumberUtil numbers = PhoneNumberUtil.getInstance();
        if (TextUtils.isEmpty(region) || !numbers.getSupportedRegions().contains(region)) region = "US";
        CountryData data = new CountryData();
        data.setCountryName(new Locale("", region).getDisplayCountry(locale == null ? Locale.getDefault() : locale));
        data.setCountryCode(String.valueOf(numbers.getCountryCodeForRegion(region)));
        return data;
    }
}
