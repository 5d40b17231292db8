package com.syteno.stencil.location.business;

import com.syteno.stencil.bean.location.LocationBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

/** Asks the cloud for the city and address of a place. */
public class LocationBusiness extends Business {

    private static final String API_LOCATION_INFO = "tuya.m.location.info";

    /** provider names the map whose coordinates these are ("amap" or "google"). */
    public void getCountry(double lat, double lon, String provider, ResultListener<LocationBean> listener) {
        ApiParams params = new ApiParams(API_LOCATION_INFO, "1.0");
        params.putPostData("lat", lat);
        params.putPostData("lon", lon);
        params.putPostData("provider", provider);
        asyncRequest(params, LocationBean.class, listener);
    }
}
