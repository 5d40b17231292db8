/*
 * Drives a screen where the user picks an operator and a value for a scene condition, either on a
 * device data point or on a weather entity tied to a city. initData reads the launching Intent: in
 * edit mode it asks OperateListModel to load the condition and the result comes back through
 * handleMessage, otherwise the wrapper is parsed straight from JSON; both paths then run
 * locationShow for entity type 3 and showContentView. City lookups go through PlaceChooseModel,
 * whose results return as message 2 and are stored by setLocation; picks from the map, router
 * screens or the place list return via onActivityResult or the event-bus onEvent. saveCondition
 * builds the SceneCondition, hands it to SceneDataModelManager and finishes the activity.
 */
package com.tuya.smart.scene.condition.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.map.AbsAmapService;
import com.tuya.smart.map.AbsGoogleMapService;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.action.model.IOperateListModel;
import com.tuya.smart.scene.action.model.OperateListModel;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.ShowValueBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.TempUnitTransferUtils;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;
import com.tuya.smart.scene.condition.model.PlaceChooseModel;
import com.tuya.smart.scene.condition.view.IConditionValueOperatorView;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bean.Location;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;
import com.tuya.smart.scene.ext.api.bridge.MapDataCallback;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.listener.LocationImmediateListener;
import com.syteno.stencil.bean.PlaceFacadeBean;
import com.syteno.stencil.bean.SchemaExt;
import com.syteno.stencil.event.PlaceChooseEvent;
import com.syteno.stencil.event.type.PlaceChooseEventModel;
import com.syteno.stencil.location.LocationService;
import com.syteno.stencil.utils.ActivityUtils;
import com.syteno.stencil.utils.CheckPermissionUtils;
import com.tuya.smart.utils.TemperatureUtils;

import java.util.List;
import java.util.Map;

/**
 * Receives PlaceChooseEventModel through the SDK event bus, registered in the constructor and
 * unregistered in onDestroy, and handler messages from the two models it creates.
 */
public class ConditionValueOperatorPresenter extends BasePresenter implements PlaceChooseEvent {

    /**
     * Created only in locationShow, so getLocation, gotoLocation and mapResultDeal need
     * locationShow to have run first or they dereference null.
     */
    private PlaceChooseModel mPlaceModel;
    private Activity mContext;
    private IConditionValueOperatorView mView;
    /**
     * City and address from a map pick; when it holds a non-empty city, setLocation uses that name
     * instead of the one returned by the city lookup.
     */
    private PlaceFacadeBean mGoogleBean;
    /**
     * City chosen for a weather condition; rebuilt by setLocation or the place-list result and
     * read by saveCondition to fill or create the condition.
     */
    private com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean mPlaceFacadeBean;
    /**
     * Display unit set by showContentView only when the value bean shows a display; stays null
     * otherwise.
     */
    private String unit;
    /**
     * Stays -1 unless edit mode supplies a template id; passed unchanged to sceneConditionUpdate.
     */
    private int mTempId = -1;

    private IOperateListModel mModel;
    private ConditionBeanWrapper mConditionBeanWrapper;
    private boolean isEdit;
    private String mDevId;
    /**
     * Parsed from the Intent in edit mode; in add mode it is built fresh in saveCondition.
     */
    private SceneCondition mCondition;
    private String mSceneId;
    /**
     * Built only by showContentView for type "value"; saveCondition reads it without a null check,
     * so that path must have run.
     */
    private ShowValueBean mShowValueBean;

    /**
     * The context is cast to Activity, so callers must pass an Activity; it is used for intents,
     * permissions, toasts and finish().
     */
    public ConditionValueOperatorPresenter(Context context, IConditionValueOperatorView view) {
        mContext = (Activity) context;
        mView = view;
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Shows the location area and fills the city: from the stored entity name, from the home's
     * coordinates, or by asking for a position.
     */
    private void locationShow() {
        // Passing the presenter's handler makes city lookup results arrive in handleMessage as
        // message 2.
        mPlaceModel = new PlaceChooseModel(mContext, mHandler);

        mView.showLocationView();

        // Only a condition with no entity id yet, in a selected home, derives its city from the
        // home; any other case (including home id 0) just shows the stored entity name.
        if (TextUtils.isEmpty(mConditionBeanWrapper.getEntityId()) && SceneUtil.getHomeId() != 0L) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();

            if (homeBean != null) {
                double lat = homeBean.getLat();
                double lon = homeBean.getLon();
                // Latitude and longitude both 0 are taken as a home with no position set; then the
                // user is sent to set the family position if a map service is present, otherwise
                // the device location is used.
                if (lat == 0 && lon == 0) {
                    AbsAmapService absAmapService = (AbsAmapService) MicroServiceManager.getInstance().findServiceByInterface(AbsAmapService.class.getName());
                    AbsGoogleMapService googleMapService = (AbsGoogleMapService) MicroServiceManager.getInstance()
                            .findServiceByInterface(AbsGoogleMapService.class.getName());
                    if (absAmapService != null || (googleMapService != null && TuyaBaseSdk.isForeignAccount())) {
                        mView.showGotoSetFamilyPosition();
                    } else {
                        getLocation();
                    }
                } else {
                    // getCityInfo takes longitude first and latitude second, the order used by
                    // every call in this class.
                    mPlaceModel.getCityInfo("" + lon, "" + lat);
                }
            }
        } else {
            mView.setLocationCityName(mConditionBeanWrapper.getEntityName());
        }
    }

    /**
     * Handles the map screen result for request codes 10001 and 10002; a null Intent is ignored,
     * and missing coordinates default to 0.
     */
    private void mapResultDeal(Intent data, boolean isSetFamilyPosition) {
        if (data != null) {
            double latitude = data.getDoubleExtra("lat", 0);
            double longitude = data.getDoubleExtra("lng", 0);
            String countryName = data.getStringExtra("country");
            String provinceName = data.getStringExtra("province");
            String cityName = data.getStringExtra("city");
            String address = data.getStringExtra("address");

            if (TextUtils.isEmpty(address)) {
                address = "";
            }
            // Only with a maps API key in the manifest metadata and a foreign account does the map
            // pick override the city name, falling back city, then province, then country, then
            // "".
            if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mContext)) && TuyaSdk.isForeginAccount()) {
                mGoogleBean = new PlaceFacadeBean();
                if (!TextUtils.isEmpty(cityName)) {
                    mGoogleBean.setCity(cityName);
                } else if (!TextUtils.isEmpty(provinceName)) {
                    mGoogleBean.setCity(provinceName);
                } else if (!TextUtils.isEmpty(countryName)) {
                    mGoogleBean.setCity(countryName);
                } else {
                    mGoogleBean.setCity("");
                }
                mGoogleBean.setAddress(address);
                mGoogleBean.setProvince(provinceName);
            }
            // The lookup runs on every non-null result; its answer arrives as message 2 and
            // setLocation then applies mGoogleBean's city.
            mPlaceModel.getCityInfo("" + longitude, "" + latitude);
            // Only the family-location flow (request 10002) writes the picked position back to the
            // home.
            if (isSetFamilyPosition) {
                saveFamilyPosition(longitude, latitude, countryName, provinceName, cityName, address);
            }
        }
    }

    /**
     * Does nothing when no home is selected or its bean is null; otherwise keeps the home name and
     * replaces coordinates and address.
     */
    private void saveFamilyPosition(double longitude, final double latitude, final String countryName, final String provinceName
            , final String cityName, final String address) {
        if (SceneUtil.getHomeId() == 0) {
            return;
        }
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean != null) {
            // Errors are only logged; on success the dashboard service, if present, is told about
            // the new location with the same fields.
            TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).updateHome(homeBean.getName(), longitude, latitude, address, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.d("ConditionValueOperator:", "set family position error:" + errorMsg);
                }

                @Override
                public void onSuccess() {
                    L.d("ConditionValueOperator:", "set family position suc");
                    AbsDashboardService dashboardService = MicroContext.findServiceByInterface(AbsDashboardService.class.getName());
                    if (dashboardService != null) {
                        dashboardService.onFamilyLocationChanged(latitude, longitude, countryName, provinceName, cityName, address);
                    }
                }
            });
        }
    }

    /**
     * Applies a resolved city, from handler message 2 or from onEvent, to the wrapper, its extra
     * info, the view and mPlaceFacadeBean.
     */
    private void setLocation(PlaceFacadeBean placeFacadeBean) {
        if (mGoogleBean != null && !TextUtils.isEmpty(mGoogleBean.getCity())) {
            placeFacadeBean.setCity(mGoogleBean.getCity());
        }

        // The numeric city id is stored as a string entity id, e.g. 1234 becomes "1234".
        mConditionBeanWrapper.setEntityId(String.valueOf(placeFacadeBean.getCityId()));
        mConditionBeanWrapper.setEntityName(placeFacadeBean.getCity());

        // Extra info is created lazily with the user's current temperature unit so the city name
        // can be attached.
        if (mConditionBeanWrapper.getExtraInfo() == null) {
            ConditionExtraInfoBean bean = new ConditionExtraInfoBean();
            bean.setTempUnit(TemperatureUtils.getTempUnit());
            mConditionBeanWrapper.setExtraInfo(bean);
        }
        mConditionBeanWrapper.getExtraInfo().setCityName(placeFacadeBean.getCity());
        mView.setLocationCityName(placeFacadeBean.getCity());

        // A new bean each time keeps saveCondition on the most recent city.
        mPlaceFacadeBean = new com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean();

        mPlaceFacadeBean.setCity(placeFacadeBean.getCity());
        mPlaceFacadeBean.setCityId(placeFacadeBean.getCityId());
    }

    /**
     * Builds the operator selector and, for type "value", the value input from the wrapper's
     * schema data; returns at once if no wrapper is loaded yet.
     */
    private void showContentView() {
        if (mConditionBeanWrapper == null) return;

        List<String> operators = mConditionBeanWrapper.getOperators();

        // The selector is shown only when there is more than one operator to choose from.
        if (operators != null && operators.size() > 1) {
            mView.showOperatorsView(operators, mConditionBeanWrapper.getChoosedOperator());
        }

        if (TextUtils.equals(mConditionBeanWrapper.getType(), "value")) {
            mShowValueBean = new ShowValueBean();
            mShowValueBean.setUnit(mConditionBeanWrapper.getValueSceheamData().getUnit());
            mShowValueBean.setMaxValue(mConditionBeanWrapper.getValueSceheamData().getMax());
            mShowValueBean.setMinValue(mConditionBeanWrapper.getValueSceheamData().getMin());
            mShowValueBean.setScale(mConditionBeanWrapper.getValueSceheamData().getScale());
            mShowValueBean.setStep(mConditionBeanWrapper.getValueSceheamData().getStep());
            if(mConditionBeanWrapper.getChooseKey() != null){
                // The chosen key is cast to Integer, so a stored non-Integer key throws
                // ClassCastException; with no key the slider starts at the schema minimum.
                mShowValueBean.setCurrentValue((Integer) mConditionBeanWrapper.getChooseKey());
            }else{
                mShowValueBean.setCurrentValue(mConditionBeanWrapper.getValueSceheamData().getMin());
            }
            // mDevId is set only for device conditions, so the input type and style flags below
            // apply only to them.
            if (!TextUtils.isEmpty(mDevId)) {
                final DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
                if (deviceBean != null) {
                    Map<String, SchemaExt> schemas = SceneUtil.getSchemaMap(deviceBean);
                    // The type checks form an else-if chain, so at most one of 1, 2, 4 and 8 is
                    // set; the style (16 or 32) is checked separately and can be set alongside it.
                    if (SceneUtil.isSecndsToHour(schemas, String.valueOf(mConditionBeanWrapper.getDpId()))) {
                        mShowValueBean.setIntputType(1);
                    }else if(SceneUtil.isSecndsToHour1(schemas,String.valueOf(mConditionBeanWrapper.getDpId()))){
                        mShowValueBean.setIntputType(2);
                    }else if(PercentUtils.isPercent(schemas,String.valueOf(mConditionBeanWrapper.getDpId()))){
                        mShowValueBean.setIntputType(4);
                    }else if(PercentUtils.isPercent1(schemas,String.valueOf(mConditionBeanWrapper.getDpId()))){
                        mShowValueBean.setIntputType(8);
                    }
                    if (SceneUtil.isBright(schemas,String.valueOf(mConditionBeanWrapper.getDpId()))) {
                        mShowValueBean.setInputStyle(16);
                    }else if(SceneUtil.isTemp(schemas,String.valueOf(mConditionBeanWrapper.getDpId()))){
                        mShowValueBean.setInputStyle(32);
                    }
                }
            }
            mView.showValueTypeView(mShowValueBean);
            // Picks the unit shown beside the value: "%" for either percent form, the literal "°F"
            // kept as is, the temperature sign constants replaced by the user's current sign, else
            // the schema unit.
            if (mShowValueBean.isShowDisplay()) {
                boolean celsius = true;
                if (mShowValueBean.isPersent() || mShowValueBean.isPersent1()) {
                    unit = "%";
                } else if (TextUtils.equals(mShowValueBean.getUnit(), "°F")) {
                    unit = "°F";
                    celsius = false;
                } else if (TextUtils.equals(mShowValueBean.getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN)
                        || TextUtils.equals(mShowValueBean.getUnit(), TemperatureUtils.TEMPER_CELSIUS_SIGN)) {
                    unit = TemperatureUtils.getTempUnitSign();
                    celsius = false;
                } else {
                    unit = mShowValueBean.getUnit();
                }
                // The flag passed stays true only for percent and plain units; both temperature
                // branches clear it.
                mView.showDisplayDataView(celsius);
            }
        }
    }

    /**
     * Uses the scene location provider when one exists; a position with both coordinates 0 ends
     * here with no lookup and no fallback. Only with no provider does it request permission and
     * ask the LocationService.
     */
    public void getLocation() {
        ISceneLocationProvider location = SceneExtProviderManager.getInstance().getSceneLocationProvider();
        if(location != null){
            Location mLocation = location.getLocation();
            // A fix counts if either coordinate is non-zero; (0, 0) is treated as no fix.
            if ((mLocation.getLatitude() != 0.0D) || (mLocation.getLongitude() != 0.0D)) {
                double lat = mLocation.getLatitude();
                double lon = mLocation.getLongitude();
                mPlaceModel.getCityInfo("" + lon, "" + lat);
                return;
            }
        }else{
            if(requestPositionPermission()){
                LocationService locationService = (LocationService) MicroContext.getServiceManager().findServiceByInterface(LocationService.class.getName());
                if(locationService != null){
                    locationService.getLocationImmediate(new LocationImmediateListener() {
                        @Override
                        public void getLocationResult(double v, double v1) {
                            mPlaceModel.getCityInfo(String.valueOf(v), String.valueOf(v1));
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns null until showContentView has set a display unit.
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Opens one of three pickers: the map provider callback, the map router screen (request
     * 10001), or PlaceChooseActivity (request 10003).
     */
    public void gotoLocation() {
        Intent intent = new Intent();
        requestPositionPermission();
        ISceneMapProvider mapProvider = SceneExtProviderManager.getInstance().getSceneMapProvider();
        if(mapProvider != null){
            mapProvider.openMapActivity(mContext, new MapDataCallback() {
                @Override
                public void invoke(double v, double v1, String s, String s1) {
                    // Replaces mGoogleBean with the picked city and address, using "" for missing
                    // values, so setLocation shows this city after the lookup below returns.
                    mGoogleBean = new PlaceFacadeBean();

                    if (!TextUtils.isEmpty(s)) {
                        mGoogleBean.setCity(s);
                    } else {
                        mGoogleBean.setCity("");
                    }

                    if (TextUtils.isEmpty(s1)) {
                        mGoogleBean.setAddress("");
                    } else {
                        mGoogleBean.setAddress(s1);
                    }
                    mPlaceModel.getCityInfo(String.valueOf(v), String.valueOf(v1));
                }
            });
        }else if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mContext)) && TuyaSdk.isForeginAccount()) {
            // The result of this screen is handled in onActivityResult under 10001 through
            // mapResultDeal.
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "map_location_setting", new Bundle(), 10001));
        } else {
            intent.setClass(mContext, PlaceChooseActivity.class);
            if (!TextUtils.isEmpty(mConditionBeanWrapper.getEntityName())) {
                // Passing the current entity id lets the place list preselect the city when one is
                // already named.
                intent.putExtra("intent_select_city_index", mConditionBeanWrapper.getEntityId());
            }
            ActivityUtils.startActivityForResult(mContext, intent, 10003, 0, false);
        }
    }
    /**
     * Code 40001 carries the loaded wrapper from OperateListModel, 40002 a load error, and 2 a
     * resolved city from PlaceChooseModel.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40001:
                // The edit-mode equivalent of the add-mode setup in initData: title, location for
                // weather conditions, then content.
                mConditionBeanWrapper = (ConditionBeanWrapper) ((Result) msg.obj).getObj();

                if (mConditionBeanWrapper != null) {
                    mView.setToolBarTitle(mConditionBeanWrapper.getName());

                    if (mConditionBeanWrapper.getEntityType() == 3) {
                        locationShow();
                    }
                    showContentView();
                }
                break;
            case 40002:
                Result result = (Result) msg.obj;
                // The error tip is shown only when the result carries error text.
                if (result != null && !TextUtils.isEmpty(result.getError())) {
                    NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                }

                break;

            case 2:
                setLocation((PlaceFacadeBean) ((Result) msg.obj).getObj());
                break;
        }

        // Every message is also passed on to the base presenter.
        return super.handleMessage(msg);
    }

    /**
     * Must run once after construction; it decides edit versus add mode and starts the matching
     * setup.
     */
    public void initData() {
        isEdit = mContext.getIntent().getBooleanExtra("extra_is_edit", false);
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        // In edit mode the wrapper is not ready here; it arrives later as message 40001 in
        // handleMessage.
        if (isEdit) {
            mModel = new OperateListModel(mContext, mHandler);
            mTempId = mContext.getIntent().getIntExtra("extra_condition_temp_id", -1);

            mCondition = JSON.parseObject(mContext.getIntent().getStringExtra("extra_operate_data"), SceneCondition.class);
            // Device conditions (type 1) take the device id from the Intent; weather conditions
            // (type 3) load without one; other types load nothing.
            if (mCondition.getEntityType() == 1) {
                mDevId = mContext.getIntent().getStringExtra("devId");
                mModel.getConditionList(mCondition, mDevId);
            } else if (mCondition.getEntityType() == 3) {
                mModel.getConditionList(mCondition);
            }
        } else {
            // In add mode the wrapper comes directly from the Intent JSON, so the screen is set up
            // at once.
            mConditionBeanWrapper = JSON.parseObject(mContext.getIntent().getStringExtra("extra_operate_data"), ConditionBeanWrapper.class);
            mView.setToolBarTitle(mConditionBeanWrapper.getName());
            if (mConditionBeanWrapper.getEntityType() == 3) {
                locationShow();
            } else if (mConditionBeanWrapper.getEntityType() == 1) {
                // For device conditions the entity id is the device id used for schema checks and
                // creating the condition.
                mDevId = mConditionBeanWrapper.getEntityId();
            }
            showContentView();
        }
    }

    /**
     * Request codes match those used when launching: 10003 place list, 10001 map screen, 10002
     * family location screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    // The place-list result is applied only when no city id is stored and the view
                    // shows no name; it reads data directly, so an OK result must carry an Intent.
                    if ((mPlaceFacadeBean == null || mPlaceFacadeBean.getCityId() == 0)
                            && TextUtils.isEmpty(mView.getLocalTextName())) {
                        String city = data.getStringExtra("city");
                        long cityId = data.getLongExtra("cityId", 0L);
                        mPlaceFacadeBean = new com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean();
                        mPlaceFacadeBean.setCity(city);
                        mPlaceFacadeBean.setCityId(cityId);
                        mView.setLocationCityName(city);
                    }
                }
                break;
            case 10001:
                // Cancelling the map falls back to the current device location; any other result
                // code goes to mapResultDeal, which ignores a null Intent.
                if (resultCode == Activity.RESULT_CANCELED) {
                    getLocation();
                } else {
                    mapResultDeal(data, false);
                }
                break;
            case 10002:
                if (resultCode == Activity.RESULT_CANCELED) {
                    getLocation();
                } else {
                    // Same as 10001 but also saves the picked point as the home's position.
                    mapResultDeal(data, true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus so no further place events reach this presenter; the
        // place model is released only if locationShow created it.
        TuyaSdk.getEventBus().unregister(this);
        if (mPlaceModel != null) {
            mPlaceModel.onDestroy();
        }
    }

    @Override
    public void onEvent(PlaceChooseEventModel chooseEvent) {
        mView.showCurrentLocation();
        setLocation(chooseEvent.getBean());

    }

    /**
     * Requests coarse location with request code 1 and the rationale string; returns whatever the
     * permission helper reports.
     */
    public boolean requestPositionPermission() {
        boolean requestResult = CheckPermissionUtils.requestPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                1, mContext.getString(R.string.location_permission));
        return requestResult;
    }

    /**
     * Converts the slider value to a raw dp value, validates, builds the rule, extra info and
     * display text, then saves the condition and closes the screen.
     */
    public void saveCondition(int operatorIndex, int value) {
        String strValue = "";
        boolean unitChanged = false;
        // For temperature dp units, strValue gets the value converted from the dp unit to the
        // user's unit at the dp scale, used later in the display text.
        if (TextUtils.equals(mShowValueBean.getUnit(), TemperatureUtils.TEMPER_CELSIUS_SIGN) || TextUtils.equals(mShowValueBean.getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN)) {
            // temperature: convert the value from the dp unit to the user's unit for display
            strValue += TempUnitTransferUtils.showOriginToTransfer(mConditionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.getTempUnitSign(), value + "", mShowValueBean.getScale());
            unitChanged = true;
        }

        // Percent inputs are mapped back into the schema's min..max range, so the stored key and
        // the rule use the raw dp value.
        if (mShowValueBean.isPersent()) {
            value = PercentUtils.percentToValue(value, mShowValueBean.getMinValue(), mShowValueBean.getMaxValue());
        }else if(mShowValueBean.isPersent1()){
            value = PercentUtils.percentToValueFromOne(value,mShowValueBean.getMinValue(), mShowValueBean.getMaxValue());
        }

        mConditionBeanWrapper.setChooseKey(value);
        mConditionBeanWrapper.setChoosedOperator(mConditionBeanWrapper.getOperators().get(operatorIndex));
        // A weather condition needs a city: it is rejected when none was chosen and no entity id
        // exists, or when the view shows no city name.
        if ((mConditionBeanWrapper.getEntityType() == 3) &&
                ((mPlaceFacadeBean == null && TextUtils.isEmpty(mConditionBeanWrapper.getEntityId())) || TextUtils.isEmpty(mView.getLocalTextName()))) {
            ToastUtil.showToast(mContext, R.string.ty_smart_scene_nocity);
            return;
        }

        if (mConditionBeanWrapper.getChooseKey() == null) {
            ToastUtil.shortToast(mContext, R.string.scene_please_choose_condition);
            return;
        }

        ValueRule valueRule = null;

        if (TextUtils.equals(mConditionBeanWrapper.getType(), "value")) {
            // Weather rules use the entity sub id as the field; device rules use "dp" plus the dp
            // id, e.g. dp id 2 gives "dp2".
            valueRule = ValueRule.newInstance(
                    mConditionBeanWrapper.getEntityType() == 3 ? mConditionBeanWrapper.getEntitySubId() : "dp" + mConditionBeanWrapper.getDpId(),
                    mConditionBeanWrapper.getOperators().get(operatorIndex),
                    value);
        }

        ConditionExtraInfoBean conditionExtraInfoBean = OperatorGenerateDataManager.generateExtraInfoBean(mConditionBeanWrapper, mShowValueBean.isPersent(),mShowValueBean.isPersent1(), value, mConditionBeanWrapper.getEntitySubId());
        // Wind speed conditions also record the unit shown to the user.
        if(TextUtils.equals(mConditionBeanWrapper.getEntitySubId(),"windSpeed")){
            conditionExtraInfoBean.setWindSpeedUnit(mShowValueBean.getUnit());
        }
        String choosedValue = OperatorGenerateDataManager.getChooseValue(mConditionBeanWrapper,mShowValueBean.isPersent(),mShowValueBean.isPersent1(),mShowValueBean.isCountDown() || mShowValueBean.isCountDown1());
        String exprDisplay = mConditionBeanWrapper.getName() + ":" + choosedValue;

        // For temperature the display text is rebuilt as name, ":", operator symbol, converted
        // value and the user's unit sign, and the dp's original unit and scale are stored so the
        // value can be converted back.
        if (unitChanged) {
            conditionExtraInfoBean.setOriginTempUnit(TextUtils.equals(mConditionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN) ? TemperatureUtils.TEMPER_FAHRENHEIT : TemperatureUtils.TEMPER_CELSIUS);
            conditionExtraInfoBean.setDpScale(mConditionBeanWrapper.getValueSceheamData().getScale());
            exprDisplay = mConditionBeanWrapper.getName() + ":";
            if (!TextUtils.isEmpty(mConditionBeanWrapper.getChoosedOperator())) {
                exprDisplay += SceneUtil.getChoosedOperator(mConditionBeanWrapper.getChoosedOperator());
            }

            exprDisplay += strValue + TemperatureUtils.getTempUnitSign();
        }
        // Editing keeps the existing condition and replaces only its expression; the city is
        // updated only if one was chosen in this session.
        if (isEdit) {
            if (mConditionBeanWrapper.getEntityType() == 3) {
                if (mPlaceFacadeBean != null) {
                    mCondition.setEntityId(String.valueOf(mPlaceFacadeBean.getCityId()));
                    mCondition.setEntityName(mPlaceFacadeBean.getCity());
                }
            }
            List<Object> newExpr = OperatorGenerateDataManager.generateDeviceConditionExpr(mConditionBeanWrapper, value, "$", mConditionBeanWrapper.getEntitySubId());
            mCondition.setExpr(newExpr);
        } else {
            // Adding creates a new device condition from the device bean and dp id, or a weather
            // condition from the chosen city.
            if (mConditionBeanWrapper.getEntityType() == 1) {
                mCondition = SceneCondition.createDevCondition(TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId), String.valueOf(mConditionBeanWrapper.getDpId()), valueRule);
            } else if (mConditionBeanWrapper.getEntityType() == 3) {
                mCondition = SceneCondition.createWeatherCondition(mPlaceFacadeBean, mConditionBeanWrapper.getEntitySubId(), valueRule);
            }
        }
        mCondition.setIconUrl(mConditionBeanWrapper.getIconUrl());
        mCondition.setExprDisplay(exprDisplay);
        mCondition.setExtraInfo(conditionExtraInfoBean);

        // mTempId stays -1 unless edit mode supplied one; the sender's second argument is true
        // when there is no scene id.
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, mCondition, mTempId);
        SceneEventSender.updateSceneCondition(-1, TextUtils.isEmpty(mSceneId));
        SceneEventSender.closeBeforeActivity();
        mContext.finish();
    }

    /**
     * Opens the family location screen with request code 10002; its result is saved to the home
     * through mapResultDeal and saveFamilyPosition.
     */
    public void setFamilyPosition() {
        Bundle bundle = new Bundle();
        if (SceneUtil.getHomeId() != 0) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
            if (homeBean != null) {
                // The home name is added only when a home is selected and its bean is loaded; the
                // home id is always sent, even when it is 0.
                bundle.putString("homeName", homeBean.getName());
            }
        }
        bundle.putLong("homeId", SceneUtil.getHomeId());
        bundle.putBoolean("is_family_location", true);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "family_location_setting", bundle, 10002));
    }
}
