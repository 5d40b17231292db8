/*
 * Resolves places for location-based scene conditions: city lists by country code, the city for a
 * longitude and latitude pair, and a city plus street address for a map point. Each SDK result is
 * copied into the app's own PlaceFacadeBean by convertPlaceFacadeBean and posted through
 * resultSuccess with one of the WHAT_ codes. SDK errors go through resultError, and both
 * coordinate lookups report failure as WHAT_GET_CITY_INFO_FAILURE.
 */
package com.tuya.smart.scene.condition.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.bean.PlaceFacadeBean;
import com.syteno.stencil.utils.CheckPermissionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlaceChooseModel extends BaseModel {


    public static final int WHAT_GET_CITY_INFO_FAILURE = 1;

    public static final int WHAT_GET_CITY_INFO_SUCCESS = 2;
    public static final int WHAT_GET_CITY_LIST_FAILURE = 3;

    public static final int WHAT_GET_CITY_LIST_SUCCESS = 4;
    public static final int WHAT_GET_CITY_INFO_BY_ID_SUCCESS = 5;
    public static final int WHAT_GET_CITY_INFO_BY_ID_FALIURE = 6;

    public static final int WHAT_GET_GEOCODER_ADDRESS = 7;


    public PlaceChooseModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void getCityData(String code) {

        TuyaHomeSdk.getSceneManagerInstance().getCityListByCountryCode(code, new ITuyaResultCallback<List<com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {

                resultError(WHAT_GET_CITY_LIST_FAILURE, errorCode, errorMsg);

            }

            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean> result) {
                // Beans are converted one by one in order, so the posted list matches the SDK's
                // order and length.
                List<PlaceFacadeBean> place = new ArrayList<>();

                for (com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean placeFacadeNew : result) {

                    PlaceFacadeBean placeFacadeBean = convertPlaceFacadeBean(placeFacadeNew);
                    place.add(placeFacadeBean);
                }
                resultSuccess(WHAT_GET_CITY_LIST_SUCCESS, place);

            }
        });
    }



    /**
     * Copies the choose flag, area, province, city, city id and pinyin. The address is left unset
     * and filled only by getGeoAddres.
     */
    private PlaceFacadeBean convertPlaceFacadeBean(com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean sdkBean) {

        PlaceFacadeBean placeFacadeBean = new PlaceFacadeBean();
        placeFacadeBean.setChoose(sdkBean.isChoose());
        placeFacadeBean.setArea(sdkBean.getArea());
        placeFacadeBean.setProvince(sdkBean.getProvince());
        placeFacadeBean.setCity(sdkBean.getCity());
        placeFacadeBean.setCityId(sdkBean.getCityId());
        placeFacadeBean.setPinyin(sdkBean.getPinyin());

        return placeFacadeBean;
    }


    /**
     * Longitude comes first here and in the SDK call. An empty or null coordinate shows the
     * location-permission toast and sends no result message.
     */
    public void getCityInfo(String lon, String lat) {


        if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
            ToastUtil.shortToast(mContext, mContext.getResources().getString(R.string.location_permission));
            return;
        }
        TuyaHomeSdk.getSceneManagerInstance().getCityByLatLng(lon, lat, new ITuyaResultCallback<com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean>() {

            @Override
            public void onSuccess(com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean result) {

                PlaceFacadeBean placeFacadeBean = convertPlaceFacadeBean(result);
                resultSuccess(WHAT_GET_CITY_INFO_SUCCESS, placeFacadeBean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_GET_CITY_INFO_FAILURE, errorCode, errorMsg);
            }

        });

    }

    @Override
    public void onDestroy() {

    }

    public void getGeoAddres(final LatLng latLng, final Context context) {

        // mContext must be an Activity for this cast; 1 is the request code passed along.
        CheckPermissionUtils.requestPermission((Activity) mContext, Manifest.permission.ACCESS_COARSE_LOCATION, 1, "");
        if (TextUtils.isEmpty(String.valueOf(latLng.longitude)) || TextUtils.isEmpty(String.valueOf(latLng.latitude))) {
            ToastUtil.shortToast(mContext, mContext.getResources().getString(R.string.location_permission));
            return;
        }

        TuyaHomeSdk.getSceneManagerInstance().getCityByLatLng(String.valueOf(latLng.longitude), String.valueOf(latLng.latitude), new ITuyaResultCallback<com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean>() {

            @Override
            public void onSuccess(com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean result) {

                PlaceFacadeBean placeFacadeBean = convertPlaceFacadeBean(result);
                // The Geocoder uses the context argument, not mContext, and asks for at most one
                // address for the point.
                Geocoder geoCoder = new Geocoder(context);
                try {
                    List<Address> list = geoCoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (list != null && !list.isEmpty()) {
                        Address address = list.get(0);
                        String indexAddress = "";
                        for (int j = 0; j <= address.getMaxAddressLineIndex(); j++) {
                            indexAddress += j == 0 ? address.getAddressLine(j) : ("" + address.getAddressLine(j));
                        }
                        // Province and city are taken from the geocoder only when the SDK returned
                        // no city. Province comes from the admin area, and city from the locality,
                        // or from the admin area when the locality is empty.
                        if(TextUtils.isEmpty(placeFacadeBean.getCity()) ){
                            placeFacadeBean.setProvince(address.getAdminArea());
                            if (!TextUtils.isEmpty(address.getLocality())) {
                                placeFacadeBean.setCity(address.getLocality());
                            }else {
                                placeFacadeBean.setCity(address.getAdminArea());
                            }

                        }
                        placeFacadeBean.setAddress(indexAddress);
                    }
                } catch (IOException e) {
                    // After a geocoder IOException the bean is still posted, just without an
                    // address or fallback city.
                    e.printStackTrace();
                }
                // Also reached when the geocoder finds nothing, so success is posted whenever the
                // SDK lookup succeeds.
                resultSuccess(WHAT_GET_GEOCODER_ADDRESS, placeFacadeBean);

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_GET_CITY_INFO_FAILURE, errorCode, errorMsg);
            }

        });

    }

}
