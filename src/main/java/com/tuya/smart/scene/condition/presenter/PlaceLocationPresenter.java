/*
 * Backs a map screen where the user picks a point. The view passes a map center to
 * getCityNameByLatLng or a LatLng to getGeoAddress, and PlaceChooseModel answers through mHandler.
 * handleMessage then shows either the resolved name in a normal color or a "cannot locate" text in
 * a second color. The last resolved bean is kept in mPlaceBean, and saveSelectCity sends it as the
 * chosen place.
 */
package com.tuya.smart.scene.condition.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.model.PlaceChooseModel;
import com.tuya.smart.scene.condition.view.IPlaceLocationView;
import com.syteno.stencil.bean.PlaceFacadeBean;
import com.syteno.stencil.event.EventSender;

/**
 * <p>location select GPS
 */
public class PlaceLocationPresenter extends BasePresenter {
    private static final String TAG = "PlaceLocationPresenter";
    private final Context mContext;
    private final IPlaceLocationView mView;
    private PlaceChooseModel mModel;
    /**
     * Bean from the latest case 2 or case 7 reply. It stays null until one arrives.
     */
    private PlaceFacadeBean mPlaceBean;

    public PlaceLocationPresenter(Context context, IPlaceLocationView view) {
        mContext = context;
        mView = view;
        mModel = new PlaceChooseModel(context, mHandler);
    }

    public void getCityNameByLatLng(LatLng center) {
        String lat = String.valueOf(center.latitude);
        String lng = String.valueOf(center.longitude);
        // The order matters because the model takes longitude before latitude.
        mModel.getCityInfo(lng, lat);
    }

    public void getGeoAddress(LatLng latlonData, Context context) {
        mModel.getGeoAddres(latlonData, context);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                Result result = (Result) msg.obj;
                mPlaceBean = (PlaceFacadeBean) result.getObj();
                // A reply with an empty city still replaces mPlaceBean, so a later saveSelectCity
                // sends that bean.
                if (!TextUtils.isEmpty(mPlaceBean.getCity())) {
                    mView.updateCityName(mPlaceBean.getCity(), mContext.getResources().getColor(R.color.ty_theme_color_b2_n1));
                } else {
                    mView.updateCityName(mContext.getResources().getString(R.string.can_not_locate), mContext.getResources().getColor(R.color.ty_theme_color_m1));
                }
                break;
            case 1:
                // A failure reply only changes the label and leaves mPlaceBean as it was.
                mView.updateCityName(mContext.getResources().getString(R.string.can_not_locate), mContext.getResources().getColor(R.color.ty_theme_color_m1));
                break;
            case 7:
                // prefer the most detailed name available: address, then area, then city
                result = (Result) msg.obj;
                mPlaceBean = (PlaceFacadeBean) result.getObj();
                if (!TextUtils.isEmpty(mPlaceBean.getAddress())) {
                    mView.updateCityName(mPlaceBean.getAddress(), mContext.getResources().getColor(R.color.ty_theme_color_b2_n1));
                } else if (!TextUtils.isEmpty(mPlaceBean.getArea())) {
                    mView.updateCityName(mPlaceBean.getArea(), mContext.getResources().getColor(R.color.ty_theme_color_b2_n1));
                } else if (!TextUtils.isEmpty(mPlaceBean.getCity())) {
                    mView.updateCityName(mPlaceBean.getCity(), mContext.getResources().getColor(R.color.ty_theme_color_b2_n1));
                } else {
                    // The fallback text is shown only when address, area and city are all empty.
                    mView.updateCityName(mContext.getResources().getString(R.string.can_not_locate), mContext.getResources().getColor(R.color.ty_theme_color_m1));
                }
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void updateCamera(GoogleMap googleMap, LatLng latLng) {
        // center the map on the given point at zoom level 9
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9.0F));
    }

    public void saveSelectCity() {
        // Sends whatever bean the last reply stored, without checking its city. Before any reply
        // arrives, this is null.
        EventSender.placeChoose(mPlaceBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check guards the call, although the constructor always assigns the model.
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
