/*
 * Drives a city-picking screen. getData asks PlaceChooseModel for the city list of a country and,
 * through reLocate, for the city at the device's current position. The model was built with this
 * presenter's mHandler, so its replies come back through handleMessage. That method fills the list
 * view, marks the city passed in by the launching intent, and keeps the located city in
 * mLocalBean. A tap on a city, or on the located city, sends a place-choose event and closes the
 * screen, while onBack only returns the located city as the activity result.
 */
package com.tuya.smart.scene.condition.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.model.PlaceChooseModel;
import com.tuya.smart.scene.condition.view.IPlaceChooseView;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bean.Location;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.syteno.listener.LocationImmediateListener;
import com.syteno.stencil.bean.PlaceFacadeBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.location.LocationService;
import com.syteno.stencil.utils.CheckPermissionUtils;
import com.syteno.stencil.utils.CountryUtils;

import java.util.ArrayList;

/**
 * <p>location select city
 */
public class PlaceChoosePresenter extends BasePresenter {
    public static final String CN = "cn";
    private final Context mContext;
    private final IPlaceChooseView mView;
    private PlaceChooseModel mModel;
    /**
     * Id of the already selected city, read from the launching intent's "intent_select_city_index"
     * extra. It may be null, and when set it must be a decimal number for the parse in
     * handleMessage.
     */
    private String mSelectIndex;
    /**
     * Located city from the most recent case 2 reply. It stays null until one arrives, and while
     * it is null onBack and onLocationLocal do nothing.
     */
    private PlaceFacadeBean mLocalBean;
    public static final int REQUEST_PERMISSION = 1001;

    public PlaceChoosePresenter(Context context, IPlaceChooseView view) {
        mContext = context;
        mView = view;
        mModel = new PlaceChooseModel(context, mHandler);
        // The context is cast to Activity here and again in onBack and reLocate, so the presenter
        // must be created with an Activity.
        mSelectIndex = ((Activity) context).getIntent().getStringExtra("intent_select_city_index");
    }

    public void getData() {
        String countryCode = TuyaUtil.getCountryCode(mContext, CN);
        // Falls back to "cn" when the app is not in foreign mode or the stored code is empty. For
        // example, foreign mode with code "us" keeps "us", while non-foreign mode always queries
        // "cn".
        if (!CountryUtils.isForeign() || TextUtils.isEmpty(countryCode)) {
            countryCode = CN;
        }
        mModel.getCityData(countryCode);
        // The location lookup starts right after the list request, so the two replies may arrive
        // in either order.
        reLocate();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // city of the current location
                Result result = (Result) msg.obj;
                PlaceFacadeBean bean = (PlaceFacadeBean) result.getObj();
                mLocalBean = bean;
                mView.setLocationCityName(bean);
                break;
            case 1:
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                break;
            case 4:
                // city list, marking the previously selected city
                result = (Result) msg.obj;
                ArrayList<PlaceFacadeBean> country = (ArrayList<PlaceFacadeBean>) result.getObj();
                if (!TextUtils.isEmpty(mSelectIndex)) {
                    // Every city whose id equals the selected id is flagged, so duplicates are all
                    // marked. For example, "42" marks each bean whose cityId is 42.
                    long selectIndex = Long.parseLong(mSelectIndex);
                    for (PlaceFacadeBean info : country) {
                        if (selectIndex == info.getCityId()) {
                            info.setChoose(true);
                        }
                    }
                }
                mView.updatePlaceList(country);
                break;
            case 3:
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                break;
        }
        return super.handleMessage(msg);
    }

    public void onItemClick(PlaceFacadeBean bean) {
        // A bean without a city name still closes the screen but sends no event.
        if (!TextUtils.isEmpty(bean.getCity())) {
            EventSender.placeChoose(bean);
        }
        mView.finishActivity();
    }

    public void onBack() {
        if (mLocalBean != null) {
            Intent intent = new Intent();
            // Only the located city is returned this way, while a city picked from the list is
            // reported by event instead. The activity is not finished here.
            intent.putExtra("city", mLocalBean.getCity());
            intent.putExtra("cityId", mLocalBean.getCityId());
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        }
    }

    public void onLocationLocal() {
        if (mLocalBean != null) {
            onItemClick(mLocalBean);
        }
    }

    public void reLocate() {
        ISceneLocationProvider sceneLocationProvider = SceneExtProviderManager.getInstance().getSceneLocationProvider();
        if (sceneLocationProvider != null) {
            Location location = sceneLocationProvider.getLocation();
            // A position of exactly 0,0 is treated as no fix, and no lookup is made.
            if (location.getLatitude() != 0 || location.getLongitude() != 0) {
                // getCityInfo takes longitude first, then latitude.
                mModel.getCityInfo(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }
        } else {
            //check permission
            if (CheckPermissionUtils.requestPermission((Activity) mContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION, 1, mContext.getString(R.string.location_permission))) {
                LocationService locationService = (LocationService) MicroContext.getServiceManager().findServiceByInterface(LocationService.class.getName());
                if (locationService != null) {
                    locationService.getLocationImmediate(new LocationImmediateListener() {
                        @Override
                        public void getLocationResult(double lng, double lat) {
                            mModel.getCityInfo(String.valueOf(lng), String.valueOf(lat));
                        }
                    });
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the model created in the constructor, after the base presenter has been torn
        // down.
        mModel.onDestroy();
    }
}
