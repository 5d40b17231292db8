/*
 * Presents a home's map location and address to the view. It opens map or location-setting screens
 * through the URL router, and the model saves addresses. The model gets this presenter's mHandler
 * in the constructor, and its results return through handleMessage: code 1 reports success and
 * code 2 carries a Result with the error. The held activity is cleared in onDestroy.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.main.view.api.view.IMapView;
import com.tuya.smart.family.model.IMapModel;
import com.tuya.smart.family.model.impl.MapModel;

public class MapPresenter extends BasePresenter {

    /**
     * Passed as the fourth argument to makeBuilder by both navigation methods, so each opened
     * screen is launched with the same code.
     */
    public static final int MAP_RESULT_OK = 10001;
    private IMapView mMapView;
    private IMapModel mMapModel;
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String ADDRESS = "address";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    private Activity mActivity;

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public MapPresenter(Context context, IMapView mapView) {
        mMapModel = new MapModel(context, mHandler);
        this.mMapView = mapView;
        mActivity = (Activity) context;
    }


    /**
     * The "is_family_location" flag is the only extra, so the opened screen gets no home id or
     * name.
     */
    public void gotoMap() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_family_location", true);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(mActivity, "map_location_setting", bundle, MAP_RESULT_OK);
        UrlRouter.execute(urlBuilder);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                mMapView.saveAddressSuc();
                break;
            case 2:
                // A failure message must carry a Result in obj; its error text and code go to the
                // view unchanged.
                Result failureResult = (Result) msg.obj;
                String error = failureResult.error;
                String errorCode = failureResult.errorCode;
                mMapView.saveAddressFail(error, errorCode);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once cleared, gotoMap and updateLocation would hand a null activity to the router, so
        // neither should be called after destroy.
        mActivity = null;
    }

    public void saveAddress(FamilyBean familyBean, String gps, double lat, double lng) {
        mMapModel.saveAddress(familyBean, gps, lat, lng);
    }

    /**
     * homeId is unboxed by putLong, so a null Long throws NullPointerException.
     */
    public void updateLocation(Long homeId, String name) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_family_location", true);
        bundle.putString("familyName", name);
        bundle.putLong("homeId", homeId);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(mActivity, "family_location_setting", bundle, MAP_RESULT_OK);
        UrlRouter.execute(urlBuilder);
    }
}
