/*
 * Edits a scene's effective-period precondition, a "timeCheck" condition whose expression holds
 * start and end times, a time interval, a time zone, repeat days and a city. The constructor takes
 * the starting precondition from one of four sources, and initView shows its values, working out
 * the city name from the stored name, the stored id or the home's location. Location comes from a
 * map provider, a router map page, the place-choose page or device location. Each coordinate path
 * ends in PlaceChooseModel.getCityInfo, whose reply reaches handleMessage and then setLocation, as
 * does a PlaceChooseEvent. saveCondition builds a new precondition from the view and stores it in
 * the shared scene model or returns it as JSON.
 */
package com.tuya.smart.scene.precondition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.PreConditionExpr;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.map.AbsAmapService;
import com.tuya.smart.map.AbsGoogleMapService;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.api.AbsSceneRouteService;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.manager.ScenePreConditionManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;
import com.tuya.smart.scene.condition.model.PlaceChooseModel;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bean.Location;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;
import com.tuya.smart.scene.ext.api.bridge.MapDataCallback;
import com.tuya.smart.scene.precondition.view.IEffectivePeriodView;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.syteno.listener.LocationImmediateListener;
import com.syteno.stencil.bean.PlaceFacadeBean;
import com.syteno.stencil.event.PlaceChooseEvent;
import com.syteno.stencil.event.type.PlaceChooseEventModel;
import com.syteno.stencil.location.LocationService;
import com.syteno.stencil.utils.CheckPermissionUtils;

import java.util.List;

public class EffectivePeriodPresenter extends BasePresenter implements PlaceChooseEvent {

    public static final String EFFECTIVE_PERIOD_START_12 = "12:00";
    public static final String EFFECTIVE_PERIOD_END_12 = "11:59";

    /**
     * Posts city lookups to mHandler; created before initView runs, because initView can already
     * start a lookup through locationShow.
     */
    private final PlaceChooseModel mPlaceModel;

    private Activity mActivity;
    private IEffectivePeriodView mView;

    /**
     * Precondition the page opened with; after that its values only fill the view, and
     * saveCondition reuses only its id.
     */
    private PreCondition mPreCondition;
    /**
     * Repeat-days value: first the expression's loops, then replaced by the option page's result
     * (request 1001), and written back on save.
     */
    private String mOption;
    /**
     * Set from map picks; when its city is non-empty, setLocation puts that city in place of the
     * city name the lookup returns.
     */
    private PlaceFacadeBean mGoogleBean;
    /**
     * City id and name start empty, are filled from the expression in initView, updated by
     * setLocation and written into the saved expression.
     */
    private String mCityId = "";
    private String mCityName = "";
    private String mSceneId = "";

    private AbsSceneConditionService mSceneConditionService;

    public EffectivePeriodPresenter(Activity activity, IEffectivePeriodView view) {
        this.mOption = "";
        this.mActivity = activity;
        this.mView = view;
        TuyaSdk.getEventBus().register(this);

        mSceneId = activity.getIntent().getStringExtra("extra_scene_id");
        String preconditionStr = activity.getIntent().getStringExtra("precondition");

        // The presence of this serialized extra alone selects cache mode, which also changes what
        // saveCondition returns.
        boolean isCache = false;
        if (activity.getIntent().getSerializableExtra("extra_cache_period") != null) {
            isCache = true;
        }
        // Source order: with a scene id, the first precondition of the shared bean being edited,
        // or a new one from the manager if it has none; else the cached extra; else the default
        // when no "precondition" JSON came; else that JSON parsed.
        if (!TextUtils.isEmpty(mSceneId)) {
            List<PreCondition> list = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getPreConditions();
            if (list != null && list.size() > 0) {
                mPreCondition = list.get(0);
            } else {
                mPreCondition = SceneDataModelManager.getInstance().scenePreCondtionCreate().get(0);
            }
        } else if (isCache) {
            mPreCondition = (PreCondition) activity.getIntent().getSerializableExtra("extra_cache_period");

        } else if (TextUtils.isEmpty(preconditionStr)) {
            mPreCondition = ScenePreConditionManager.getInstance().getDefaultPreCondition();
        } else {
            mPreCondition = JSON.parseObject(preconditionStr, PreCondition.class);
        }

        // Looked up once; used by gotoOptionActivity and by the place-choose fallback in
        // gotoSelectLocation.
        mSceneConditionService = MicroContext.getServiceManager().findServiceByInterface(AbsSceneConditionService.class.getName());
        mPlaceModel = new PlaceChooseModel(activity, mHandler);
        initView();
    }

    private void initView() {
        //初始化View
        mCityId = mPreCondition.getExpr().getCityId();
        mCityName = mPreCondition.getExpr().getCityName();

        // A stored name is shown directly; otherwise a stored id is resolved through the scene
        // manager, falling back to the home location on error; with neither, the home location is
        // used.
        if (!TextUtils.isEmpty(mCityName)) {
            mView.setLocationCityName(mCityName);
        } else if (!TextUtils.isEmpty(mCityId)) {
            TuyaHomeSdk.getSceneManagerInstance().getCityByCityIndex(Long.parseLong(mCityId), new ITuyaResultCallback<com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    locationShow();
                }

                @Override
                public void onSuccess(com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean bean) {
                    mView.setLocationCityName(bean.getCity());
                }
            });

        } else {
            locationShow();
        }

        mView.setStartTime(mPreCondition.getExpr().getStart());
        mView.setEndTime(mPreCondition.getExpr().getEnd());
        mView.setTimeZoneId(mPreCondition.getExpr().getTimeZoneId());
        mView.initChooseState(mPreCondition.getExpr().getTimeInterval());
        // Copying loops into mOption lets a save without visiting the option page keep the
        // existing repeat days.
        mOption = mPreCondition.getExpr().getLoops();
        mView.setRepeateTime(mOption);
    }

    private void locationShow() {
        // A home id of 0 is treated as no current home, and the city label stays unset.
        if (SceneUtil.getHomeId() == 0L) {
            return;
        }
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean != null) {

            double lat = homeBean.getLat();
            double lon = homeBean.getLon();
            // Home coordinates that are both exactly 0 count as unset. Device location is used
            // only when no map service can pick a place: no amap service, and either no Google map
            // service or not a foreign account. For example, no amap, a Google service and a
            // foreign account lead to the prompt instead.
            if (lat == 0 && lon == 0) {
                AbsAmapService amapService = MicroServiceManager.getInstance().findServiceByInterface(AbsAmapService.class.getName());
                AbsGoogleMapService googleMapService = MicroServiceManager.getInstance().findServiceByInterface(AbsGoogleMapService.class.getName());
                if (amapService == null && (googleMapService == null || !TuyaBaseSdk.isForeignAccount())) {
                    getLocation();
                } else {
                    //此时，展示跳转地址设置窗口
                    mView.showGotoSetFamilyPosition();
                }
            } else {
                // getCityInfo takes longitude first, then latitude, both as strings.
                mPlaceModel.getCityInfo("" + lon, "" + lat);
            }
        }
    }

    /**
     * 地图定位选点结果处理
     */
    private void mapResultDeal(Intent data, boolean isNeedSaveFamilyPosition) {
        // A result without data does nothing, so a map page closed without extras leaves the
        // location unchanged.
        if (null != data) {
            double latitude = data.getDoubleExtra("lat", 0.0);
            double longitude = data.getDoubleExtra("lng", 0.0);
            String country = data.getStringExtra("country");
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String address = data.getStringExtra("address");
            if (TextUtils.isEmpty(address)) {
                address = "";
            }
            // The Google bean is built only with a Google maps API key in the manifest meta-data
            // and a foreign account. Its city falls back from city to province to country to
            // empty, so it can override the lookup's city name in setLocation.
            if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mActivity)) && TuyaSdk.isForeginAccount()) {

                mGoogleBean = new PlaceFacadeBean();
                if (!TextUtils.isEmpty(city)) {
                    mGoogleBean.setCity(city);
                } else if (!TextUtils.isEmpty(province)) {
                    mGoogleBean.setCity(province);
                } else if (!TextUtils.isEmpty(country)) {
                    mGoogleBean.setCity(country);
                } else {
                    mGoogleBean.setCity("");
                }
                mGoogleBean.setAddress(address);
                mGoogleBean.setProvince(province);
            }
            // The city lookup always runs; the home position is saved as well only for request
            // 10002.
            mPlaceModel.getCityInfo("" + longitude, "" + latitude);
            if (isNeedSaveFamilyPosition) {
                saveFamilyPosition(longitude, latitude, country, province, city, address);
            }
        }
    }

    private void saveFamilyPosition(double longitude, double latitude, String country, String province, String city, String address) {
        if (SceneUtil.getHomeId() == 0L) {
            return;
        }
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean != null) {

            // Keeps the home name and replaces its coordinates and address; on success the
            // dashboard service, if present, is told of the new location, and a failure is only
            // logged.
            TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).updateHome(homeBean.getName(), longitude, latitude, address, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.d("ConditionValueOperator:", "set family position error:" + error);
                }

                @Override
                public void onSuccess() {
                    AbsDashboardService dashboardService = MicroContext.findServiceByInterface(AbsDashboardService.class.getName());
                    if (dashboardService != null) {
                        dashboardService.onFamilyLocationChanged(latitude, longitude, country, province, city, address);
                    }
                }
            });
        }
    }

    private void setLocation(PlaceFacadeBean bean) {
        // The id always comes from the lookup result, while the name may come from mGoogleBean.
        mCityId = String.valueOf(bean.getCityId());

        if (mGoogleBean != null && !TextUtils.isEmpty(mGoogleBean.getCity())) {
            bean.setCity(mGoogleBean.getCity());
        }

        mCityName = bean.getCity();
        mView.setLocationCityName(bean);
    }

    public String getCityId() {
        return mCityId;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Messages 2 and 5 both carry a Result holding a PlaceFacadeBean for setLocation;
            // message 1 carries an error shown as a tip.
            case 2:
            case 5:
                Result result = (Result) msg.obj;
                setLocation((PlaceFacadeBean) result.getObj());
                break;
            case 1:
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity, result.getErrorCode(), result.getError());
                break;
        }
        return super.handleMessage(msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the repeat-option page, and 10001 and 10002 are the map pages opened by
        // gotoSelectLocation and setFamilyPosition. For the map pages, result code 0
        // (Activity.RESULT_CANCELED) falls back to device location.
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // data is read only on RESULT_OK; other results leave mOption as it was.
                    mOption = data.getStringExtra("extra_choose_day");
                    mView.setRepeateTime(mOption);
                }
                break;
            case 10001:
                if (resultCode == 0) {
                    getLocation();
                } else {
                    mapResultDeal(data, false);
                }
                break;
            case 10002:
                if (resultCode == 0) {
                    getLocation();
                } else {
                    mapResultDeal(data, true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlaceModel.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    public void saveCondition() {
        // The expression is built fresh from current view values and presenter fields, so only the
        // id carries over from mPreCondition.
        PreConditionExpr preConditionExpr = new PreConditionExpr();
        preConditionExpr.setLoops(mOption);
        preConditionExpr.setStart(mView.getStartTime());
        preConditionExpr.setEnd(mView.getEndTime());
        preConditionExpr.setTimeInterval(mView.getTimeInterval());
        preConditionExpr.setCityId(mCityId);
        preConditionExpr.setCityName(mCityName);
        preConditionExpr.setTimeZoneId(mView.getTimeZone());

        PreCondition preCondition = new PreCondition();

        // The original id is copied only when it is non-empty.
        if (!TextUtils.isEmpty(mPreCondition.getId())) {
            preCondition.setId(mPreCondition.getId());
        }
        preCondition.setCondType("timeCheck");
        preCondition.setExpr(preConditionExpr);
        // Without a "precondition" extra the result goes into the shared scene model and an update
        // event is sent; with one, it goes back as JSON through the route service's success
        // callback.
        if (mActivity.getIntent().getStringExtra("precondition") == null) {

            SceneDataModelManager.getInstance().scenePreConditionUpdate(mSceneId, preCondition);
            SceneEventSender.updateSceneEffectivePeriod();
        } else {
            AbsSceneRouteService service = MicroContext.findServiceByInterface(AbsSceneRouteService.class.getName());
            if (service != null) {
                service.callbackSuccess(mActivity.getIntent(), JSON.toJSONString(preCondition));
            }

        }

        // In cache mode the object is also set as this activity's result; the closing event is
        // sent in every case.
        if (mActivity.getIntent().getSerializableExtra("extra_cache_period") != null) {
            Intent i = new Intent();
            i.putExtra("extra_cache_period", preCondition);
            mActivity.setResult(Activity.RESULT_OK, i);
        }
        SceneEventSender.closeBeforeActivity();
    }
    @Override
    public void onEvent(PlaceChooseEventModel model) {
        // A place picked on the choose page also goes through setLocation, so a Google bean left
        // from an earlier map pick can still replace its city name.
        PlaceFacadeBean placeFacadeBean = model.getBean();
        setLocation(placeFacadeBean);
    }

    public void gotoSelectLocation() {
        // The permission request runs first, whichever branch follows.
        CheckPermissionUtils.requestPermission(mActivity, "android.permission.ACCESS_COARSE_LOCATION", 1, mActivity.getString(R.string.location_permission));
        // Branch order: the map provider's callback; else the router map page (request 10001) when
        // a Google maps API key is present and the account is foreign; else the place-choose page.
        ISceneMapProvider sceneMapProvider = SceneExtProviderManager.getInstance().getSceneMapProvider();
        if (sceneMapProvider != null) {
            sceneMapProvider.openMapActivity(mActivity, new MapDataCallback() {
                @Override
                public void invoke(double lng, double lat, final String city, String address) {
                    // Each pick replaces mGoogleBean with its city and address, empty when
                    // missing, then looks up the city for the coordinates.
                    mGoogleBean = new PlaceFacadeBean();
                    if (!TextUtils.isEmpty(city)) {
                        mGoogleBean.setCity(city);
                    } else {
                        mGoogleBean.setCity("");
                    }
                    if (TextUtils.isEmpty(address)) {
                        mGoogleBean.setAddress("");
                    } else {
                        mGoogleBean.setAddress(address);
                    }
                    mPlaceModel.getCityInfo(String.valueOf(lng), String.valueOf(lat));
                }
            });
        } else if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mActivity)) && TuyaSdk.isForeginAccount()) {
            Bundle bundle = new Bundle();
            UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "map_location_setting", bundle, 10001));
        } else {
            mSceneConditionService.openPlaceChooseActivity(mActivity);
        }
    }

    public void gotoOptionActivity() {
        mSceneConditionService.openConditionTimerOptionActivity(mActivity, mOption, 1);
    }

    public void getLocation() {
        // A provider takes priority; a fix with both coordinates at 0.0 counts as no location and
        // starts no lookup. Without a provider, LocationService is used only when
        // requestPositionPermission returns true.
        ISceneLocationProvider iSceneLocationProvider = SceneExtProviderManager.getInstance().getSceneLocationProvider();
        if (iSceneLocationProvider != null) {
            Location location = iSceneLocationProvider.getLocation();
            if (location.getLatitude() != 0.0
                    || location.getLongitude() != 0.0) {
                mPlaceModel.getCityInfo(String.valueOf(location.getLongitude()),
                        String.valueOf(location.getLatitude()));
            }
        } else if (requestPositionPermission()) {
            LocationService locationService = (LocationService) MicroContext.getServiceManager().findServiceByInterface(LocationService.class.getName());
            if (locationService != null) {
                locationService.getLocationImmediate(new LocationImmediateListener() {
                    @Override
                    public void getLocationResult(double longitude, double latitude) {
                        mPlaceModel.getCityInfo(String.valueOf(longitude), String.valueOf(latitude));
                    }
                });
            }

        }
    }

    public void setFamilyPosition() {
        Bundle bundle = new Bundle();
        // The flag tells the map page the pick is for the family location; its result comes back
        // as request 10002, which also saves the home position.
        bundle.putBoolean("is_family_location", true);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "map_location_setting", bundle, 10002));
    }

    public boolean requestPositionPermission() {
        // Returns the permission utility's result; getLocation goes on to LocationService only
        // when this is true.
        return CheckPermissionUtils.requestPermission(mActivity, "android.permission.ACCESS_COARSE_LOCATION", 1, mActivity.getString(R.string.location_permission));
    }
}
