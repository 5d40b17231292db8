/*
 * Drives the screen where a scene condition's value is chosen: enum options, a number with a
 * comparison operator, a city for location-based conditions, a sunrise/sunset offset, or a
 * duration. initData fills the shared condition wrapper either from intent JSON or, when editing,
 * from a model load that returns through handleMessage. City lookups go through a PlaceChooseModel
 * sharing mHandler, so coordinates from home data, device location or a map screen all end in
 * setLocation. The class is registered on the SDK event bus from construction until onDestroy,
 * receiving place-pick and page-close events.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.map.AbsAmapService;
import com.tuya.smart.map.AbsGoogleMapService;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.action.presenter.OperateListPresenter;
import com.tuya.smart.scene.action.view.IOperateListView;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.activity.ChooseTimeActivity;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;
import com.tuya.smart.scene.condition.model.PlaceChooseModel;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bean.Location;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;
import com.tuya.smart.scene.ext.api.bridge.MapDataCallback;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.uispecs.component.NumberPicker;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeNumberPickerBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.shortcutview.api.ShortcutDialogUtil;
import com.syteno.listener.LocationImmediateListener;
import com.syteno.stencil.bean.PlaceFacadeBean;
import com.syteno.stencil.event.PlaceChooseEvent;
import com.syteno.stencil.event.type.PlaceChooseEventModel;
import com.syteno.stencil.location.LocationService;
import com.syteno.stencil.utils.ActivityUtils;
import com.syteno.stencil.utils.CheckPermissionUtils;
import com.tuya.smart.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加条件 设置条件值
 */

public class ConditionOperateListPresenter extends OperateListPresenter implements PlaceChooseEvent, ScenePageCloseEvent {
    private static final String TAG = "ConditionOperateListPresenter ggg";
    /**
     * Intent key for an optional device id; when present in edit mode, the condition list is
     * loaded for that device.
     */
    public static final String EXTRA_DEV_ID = "devId";
    /**
     * Does the city lookups for every coordinate source in this class; it is created with
     * mHandler, so its replies reach handleMessage on the same handler as the parent's messages.
     */
    private final PlaceChooseModel mPlaceModel;
    /**
     * Intent keys read in initData; EXTRA_TASK_DATA carries the saved SceneCondition JSON that
     * switches the presenter into edit mode.
     */
    public static final String EXTRA_CONDITION_TEMP_ID = "extra_condition_temp_id";
    public static final String EXTRA_SCENE_ID = "extra_scene_id";
    public static final String EXTRA_TASK_DATA = "extra_task_data";
    /**
     * Extra names read from map-screen results in mapResultDeal and, for CITY, from the city
     * picker result.
     */
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String ADDRESS = "address";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    /**
     * Request codes routed in onActivityResult; they must stay distinct so each result reaches the
     * right branch.
     */
    public static final int MAP_RESULT_OK = 10001;
    public static final int MAP_RESULT_OK_SET_FAMILY = 10002;
    public static final int CITY_RESULT = 10003;

    /**
     * Message codes handled in handleMessage for the edit-mode condition load; they must not
     * collide with the codes 1, 2, 5 and 6 handled there.
     */
    public static final int WHAT_GET_CONDITION_ACTION_LIST_SUCCESS = 40001;
    public static final int WHAT_GET_CONDITION_ACTION_LIST_FAILURE = 40002;

    /**
     * Condition being edited; in edit mode it stays null until the load succeeds, and from then on
     * it is the same object as mData.
     */
    private ConditionBeanWrapper mConditionBeanWrapper;
    /**
     * City and address from the last map pick; setLocation prefers its non-empty city over the
     * lookup's city, so it keeps affecting later lookups until replaced.
     */
    private PlaceFacadeBean mGoogleBean;

    /**
     * Location display starts here only for new conditions; in edit mode the wrapper is not yet
     * loaded, so locationShow runs later from the load-success branch of handleMessage.
     */
    public ConditionOperateListPresenter(Activity activity, IOperateListView operateView) {
        super(activity, operateView);
        mPlaceModel = new PlaceChooseModel(mContext, mHandler);
        // Registration is paired with the unregister in onDestroy so event callbacks stop once the
        // screen is gone.
        TuyaSdk.getEventBus().register(this);
        if (!isEdit) {
            locationShow();
        }
    }

    /**
     * For entity types 3 and 16, shows the location UI and finds a city to fill it. Without a
     * stored entity id it uses the current home's coordinates; with one it shows the stored entity
     * name. A null home bean or a home id of 0 leaves the city blank.
     */
    private void locationShow() {
        if (mConditionBeanWrapper.getEntityType() == 3 || mConditionBeanWrapper.getEntityType() == 16) {
            mView.showLocation();
            // An empty entity id means no city has been picked yet, so one must be derived; a home
            // id of 0 means there is no current home to read coordinates from.
            if (TextUtils.isEmpty(mConditionBeanWrapper.getEntityId()) && SceneUtil.getHomeId() != 0) {
                HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
                if (homeBean != null) {
                    double lat = homeBean.getLat();
                    double lng = homeBean.getLon();
                    // Both coordinates at 0 are treated as the home having no position set.
                    if (lat == 0 && lng == 0) {
                        AbsAmapService service = (AbsAmapService) MicroServiceManager.getInstance().findServiceByInterface(AbsAmapService.class.getName());
                        AbsGoogleMapService service1 = (AbsGoogleMapService) MicroServiceManager.getInstance().findServiceByInterface(AbsGoogleMapService.class.getName());
                        // If an Amap service exists, or a Google map service exists for a foreign
                        // account, the user is asked to set the family position on a map;
                        // otherwise the device's own location is used.
                        if (service != null || (service1 != null && TuyaBaseSdk.isForeignAccount())) {
                            mView.showGotoSetFamilyPosition();
                        } else {
                            getLocation();
                        }
                    } else {
                        // Longitude is passed first and latitude second, the same order used by
                        // every getCityInfo call in this class.
                        mPlaceModel.getCityInfo(lng + "", lat + "");
                    }
                }
            } else {
                // The stored entity name is shown as the city when the condition already has an
                // entity id.
                mView.setLocationCityName(mConditionBeanWrapper.getEntityName());
            }
        }
    }


    /**
     * Turns a map-screen result into a city lookup, and for the family-position flow also saves
     * the point to the home. Missing coordinates default to 0 and a missing address becomes an
     * empty string.
     */
    private void mapResultDeal(Intent data, boolean isFamily) {
        if (data == null) return;
        double lat = data.getDoubleExtra(LAT, 0);
        double lng = data.getDoubleExtra(LNG, 0);
        String country = data.getStringExtra(COUNTRY);
        String province = data.getStringExtra(PROVINCE);
        String city = data.getStringExtra(CITY);
        String title = data.getStringExtra(ADDRESS);
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        //google
        if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mContext))
                && TuyaSdk.isForeginAccount()) {
            // With a Google API key and a foreign account, the picked names are kept so
            // setLocation can show them; the city falls back from city to province to country,
            // then to an empty string when all three are empty.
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
            mGoogleBean.setAddress(title);
            mGoogleBean.setProvince(province);
        }
        // The lookup runs in every case, so the condition gets a city id from the coordinates even
        // when mGoogleBean supplies the shown name.
        mPlaceModel.getCityInfo(lng + "", lat + "");
        // Only the MAP_RESULT_OK_SET_FAMILY path also writes the point to the home.
        if (isFamily) {
            saveFamilyPosition(lng, lat, country, province, city, title);
        }
    }

    /**
     * Inverse of numberValueToMinitues: maps an offset in minutes to a picker position 0..32,
     * where 16 means no offset. Under an hour uses 5-minute steps, e.g. 20 → 20/5=4 → 20; at least
     * an hour uses whole hours past 11, e.g. 180 → 180/60+11=14 → 30; negatives mirror this, e.g.
     * -180 → -3-11=-14 → 2.
     */
    private int minuteTovalue(int min) {
        int value;
        // Integer division truncates toward zero, so 57 minutes becomes 11 steps (55 minutes) and
        // -7 becomes -1 step.
        if (min > -60 && min < 60) {
            value = min / 5;
        } else if (min >= 60) {
            value = min / 60 + 11;
        } else {
            value = min / 60 - 11;
        }
        // Shifting by 16 moves the zero offset to the middle of the 0..32 range.
        value += 16;
        return value;
    }

    /**
     * Fills a localized template that uses either a %ld or a %d placeholder; when a %ld is
     * present, only %ld occurrences are replaced.
     */
    private String replaceTime(String src,String value){
        String res;
        if(src.contains("%ld")){
            res = src.replace("%ld", value);
        }else{
            res = src.replace("%d", value);
        }
        return res;
    }

    /**
     * Writes the chosen point and address to the current home, keeping its name; returns at once
     * when there is no home id or home bean. The address arrives as the town parameter and is
     * saved as the home's address.
     */
    private void saveFamilyPosition(double lng, double lat, String country, String province, String city, String town) {
        if (SceneUtil.getHomeId() == 0) return;
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean != null) {
            // The SDK update takes longitude before latitude; the dashboard callback on success
            // takes latitude first.
            TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).updateHome(homeBean.getName(), lng, lat, town, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.d("ConditionValueOperator:", "set family position error:" + errorMsg);
                }

                @Override
                public void onSuccess() {
                    // On success the dashboard service, if present, is told about the new family
                    // location; a failure is only logged.
                    AbsDashboardService dashboardService = MicroContext.findServiceByInterface(AbsDashboardService.class.getName());
                    if (dashboardService != null) {
                        dashboardService.onFamilyLocationChanged(lat, lng, country, province, city, town);
                    }
                }
            });

        }

    }

    /**
     * Applies a looked-up place to the condition: the city id becomes the entity id and the city
     * name becomes the entity name and the extra info's city name, then the view shows it.
     */
    private void setLocation(PlaceFacadeBean facadeBean) {
        // A non-empty city from the last map pick replaces the lookup's city name, while the
        // lookup's city id is still used.
        if (mGoogleBean != null) {
            if (!TextUtils.isEmpty(mGoogleBean.getCity())) {
                facadeBean.setCity(mGoogleBean.getCity());
            }
        }
        // A null wrapper here would throw, so this relies on the wrapper already being set.
        mConditionBeanWrapper.setEntityId(String.valueOf(facadeBean.getCityId()));
        mConditionBeanWrapper.setEntityName(facadeBean.getCity());
        // Extra info is created on demand with the current temperature unit so the city name has
        // somewhere to be stored.
        if (mConditionBeanWrapper.getExtraInfo() == null) {
            ConditionExtraInfoBean conditionExtra = new ConditionExtraInfoBean();
            conditionExtra.setTempUnit(TemperatureUtils.getTempUnit());
            mConditionBeanWrapper.setExtraInfo(conditionExtra);
        }
        mConditionBeanWrapper.getExtraInfo().setCityName(facadeBean.getCity());
        mView.setLocationCityName(facadeBean);
    }

    /**
     * Handles this presenter's messages, then always passes the same message on to the parent's
     * handleMessage and returns its result.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Codes 1 and 6 carry a Result whose error code and message are shown as a network
            // error tip.
            case 1:
            case 6: {
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                break;
            }
            // Codes 2 and 5 carry a Result holding a PlaceFacadeBean, which becomes the
            // condition's city.
            case 2:
            case 5:
                setLocation((PlaceFacadeBean) ((Result) msg.obj).getObj());
                break;
            // Edit-mode load finished: the loaded wrapper is installed before the view is built.
            case WHAT_GET_CONDITION_ACTION_LIST_SUCCESS: {
                ConditionBeanWrapper wrapper = (ConditionBeanWrapper) ((Result) msg.obj).getObj();
                // Both fields are set to the same object so this class's wrapper edits and the
                // parent's mData stay in step.
                mConditionBeanWrapper = wrapper;
                mData = wrapper;
                // A null wrapper leaves the screen unbuilt; initView and locationShow run only
                // with a loaded condition.
                if (wrapper != null) {
                    mInitChooseKey = wrapper.getChooseKey();
                    initView();
                    locationShow();
                }
                break;
            }
            case WHAT_GET_CONDITION_ACTION_LIST_FAILURE: {
                Result result = (Result) msg.obj;
                // A failure without an error message shows no tip.
                if (result != null && !TextUtils.isEmpty(result.getError())) {
                    NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                }
                break;
            }
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Reads the intent. With "extra_operate_data" present, a new condition is built and used
     * directly; without it the screen edits an existing condition, parsed from EXTRA_TASK_DATA and
     * loaded through mModel, with or without the device id. The percent flags, template id and
     * scene id are read in both modes.
     */
    @Override
    protected void initData() {
        mConditionBeanWrapper = JSON.parseObject(mContext.getIntent().getStringExtra("extra_operate_data"), ConditionBeanWrapper.class);
        isPercent = mContext.getIntent().getBooleanExtra("extra_operate_percent", false);
        isPercent1 = mContext.getIntent().getBooleanExtra("extra_operate_percent_1", false);
        mTempId = mContext.getIntent().getIntExtra(EXTRA_CONDITION_TEMP_ID, -1);
        mSceneId = mContext.getIntent().getStringExtra(EXTRA_SCENE_ID);
        // A null wrapper from the JSON parse selects edit mode; mConditionBeanWrapper stays null
        // until handleMessage receives WHAT_GET_CONDITION_ACTION_LIST_SUCCESS.
        if (mConditionBeanWrapper == null) {
            isEdit = true;
            mSceneCondition = JSON.parseObject(mContext.getIntent().getStringExtra(EXTRA_TASK_DATA), SceneCondition.class);
            mDevId = mContext.getIntent().getStringExtra(EXTRA_DEV_ID);
            if (TextUtils.isEmpty(mDevId)) {
                mModel.getConditionList(mSceneCondition);
            } else {
                mModel.getConditionList(mSceneCondition, mDevId);
            }
        } else {
            // mInitChooseKey keeps the choice the screen started with.
            isEdit = false;
            mData = mConditionBeanWrapper;
            mInitChooseKey = mData.getChooseKey();
        }

    }

    /**
     * True only for entity type 3 with a loaded wrapper; type 16, which the sun-offset picker also
     * sets, returns false.
     */
    public boolean isWeatherType() {
        return mConditionBeanWrapper != null && mConditionBeanWrapper.getEntityType() == 3;
    }

    private void showDurationView() {
        mView.showDurationView();
    }

    /**
     * Shows the sun-offset picker positioned from the wrapper's stored minutes. On confirm it
     * builds a new OperateBean for the chosen key and hands it to the view with setOperaBean,
     * instead of changing a clicked item.
     */
    private void showSunsetriseDialog() {
        ContentTypeNumberPickerBean conditionBean = new ContentTypeNumberPickerBean();
        // Picker range 0..32 with step 1; position 16 is no offset.
        conditionBean.setCurrent(minuteTovalue(((ConditionBeanWrapper)mData).getMinutes()));
        conditionBean.setMax(32);
        conditionBean.setMin(0);
        conditionBean.setStep(1);
        ContentViewPagerBean pagerBean = new ContentViewPagerBean();
        pagerBean.setContentType(ContentTypeEnum.TYPE_FOMMATER_NUMBERPICKER);
        pagerBean.setTitle(mContext.getString(R.string.scene_offset));
        pagerBean.setContentTypeViewBean(conditionBean);
        pagerBean.setShowFooter(true);
        List<ContentViewPagerBean> contentList = new ArrayList<>();
        contentList.add(pagerBean);

        // The formatter labels every picker position through sunLogic, so the wheel shows text
        // like "20 minutes after sunrise" instead of raw numbers.
        ShortcutDialogUtil.showBottomTabDialog(mContext, true, contentList, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object data) {
                Integer num = (Integer) data;
                // A null result is treated as position 0, which sunLogic maps to 5 hours before.
                if (num == null) {
                    num = 0;
                }
                mView.clearChoose();
                OperateBean operateBean = new OperateBean();
                operateBean.setChoose(true);
                // Any position other than 16 stores the offset minutes, its label and entity type
                // 16; position 16 sets entity type 3 and leaves the stored minutes as they were.
                if (num != 16) {
                    operateBean.setSubTitle(sunLogic(num, (String) mData.getChooseKey()));
                    ((ConditionBeanWrapper) mData).setMinutes(numberValueToMinitues(num));
                    ((ConditionBeanWrapper) mData).setEntityType(16);
                    ((ConditionBeanWrapper) mData).setShowValue(operateBean.getSubTitle());
                    operateBean.setKey(mData.getChooseKey());
                } else {
                    ((ConditionBeanWrapper) mData).setEntityType(3);
                }
                mView.setOperaBean(operateBean);
                mView.adapterNotify();
                return true;
            }

            @Override
            public boolean onCancel(Object data) {
                return true;
            }
        }, new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // The chosen key is read again each time a position is formatted, so it reflects
                // mData at that moment.
                return sunLogic(value, (String) mData.getChooseKey());
            }
        });
    }


    /**
     * Builds the label for a picker position: num = value-16; 0 gives the plain sunrise or sunset
     * text, 1..11 are 5-minute steps, and beyond 11 are whole hours. For example 20 → 4 → "20
     * minutes after", 30 → 14 → "3 hours after", 5 → -11 → "55 minutes before", 2 → -14 → "3 hours
     * before".
     */
    private String sunLogic(int value, String subId) {
        int num = value - 16;
        if (TextUtils.equals(subId, "sunrise")) {
            if (num == 0) {
                return mContext.getString(R.string.scene_sunrise_time);
            } else if (num > 0 && num <= 11) {
                String minutes = String.valueOf(num * 5);
                return replaceTime(mContext.getString(R.string.scene_sunrise_after_minutes), minutes);
            } else if (num > 11) {
                String hours = String.valueOf(num - 11);
                return replaceTime(mContext.getString(R.string.scene_sunrise_after_hours), hours);
            } else if (num >= -11) {
                String minutes = String.valueOf(num * -1 * 5);
                return replaceTime(mContext.getString(R.string.scene_sunrise_before_minutes), minutes);
            } else {
                String hours = String.valueOf(num * -1 - 11);
                return replaceTime(mContext.getString(R.string.scene_sunrise_before_hours), hours);
            }
        } else if (TextUtils.equals(subId, "sunset")) {
            if (num == 0) {
                return mContext.getString(R.string.scene_sunset_time);
            } else if (num > 0 && num <= 11) {
                String minutes = String.valueOf(num * 5);
                return replaceTime(mContext.getString(R.string.scene_sunset_after_minutes), minutes);
            } else if (num > 11) {
                String hours = String.valueOf(num - 11);
                return replaceTime(mContext.getString(R.string.scene_sunset_after_hours), hours);
            } else if (num >= -11) {
                String minutes = String.valueOf(num * -1 * 5);
                return replaceTime(mContext.getString(R.string.scene_sunset_before_minutes), minutes);
            } else {
                String hours = String.valueOf(num * -1 - 11);
                return replaceTime(mContext.getString(R.string.scene_sunset_before_hours), hours);
            }
        } else {
            // Any key other than "sunrise" or "sunset" gives an empty label.
            return "";
        }
    }

    /**
     * Reports to the shared parent that the list edits a condition.
     */
    @Override
    protected boolean isConditionPresenter() {
        return true;
    }

    /**
     * Enum conditions are always stored with the "==" operator after the parent sets up the enum
     * list.
     */
    @Override
    protected void enumSchema() {
        super.enumSchema();
        mConditionBeanWrapper.setChoosedOperator("==");
    }

    /**
     * Gets the device position and starts a city lookup. A scene location provider takes
     * precedence, and its reading is ignored when both coordinates are 0; otherwise, if location
     * permission is granted, the LocationService's immediate reading is used.
     */
    public void getLocation() {
        ISceneLocationProvider sceneLocationProvider = SceneExtProviderManager.getInstance().getSceneLocationProvider();
        if (sceneLocationProvider != null) {
            Location location = sceneLocationProvider.getLocation();
            if (location.getLatitude() != 0 || location.getLongitude() != 0) {
                mPlaceModel.getCityInfo(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }
        } else if (requestPositionPermission()) {
            LocationService locationService = (LocationService) MicroContext.getServiceManager().findServiceByInterface(LocationService.class.getName());
            if (null != locationService) {

                locationService.getLocationImmediate(new LocationImmediateListener() {
                    @Override
                    public void getLocationResult(double v, double v1) {
                        // The listener's two values are passed in the order received, first as
                        // getCityInfo's longitude argument.
                        mPlaceModel.getCityInfo(String.valueOf(v), String.valueOf(v1));
                    }
                });
            }
        }
    }

    /**
     * Opens the duration screen for a virtual option, passing the wrapper's calculation type and
     * maximum seconds, the serialized wrapper, the template and scene ids, and, when editing, the
     * saved scene condition.
     */
    public void gotoDurationTimer(OperateBean currentOperateBean) {
        Intent intent = new Intent(mContext, ChooseTimeActivity.class);
        intent.putExtra("title", mContext.getString(R.string.ty_scene_dp_duration));
        ConditionExtraInfoBean conditionExtraInfoBean = ((ConditionBeanWrapper) mData).getExtraInfo();
        if (conditionExtraInfoBean != null) {
            intent.putExtra("condType", conditionExtraInfoBean.getCalType());
            intent.putExtra("maxSeconds", conditionExtraInfoBean.getMaxSeconds());
            // An existing time window is only prefilled when the clicked option is the one already
            // chosen, so switching options starts without a window.
            if (currentOperateBean.getKey().equals(mData.getChooseKey())) {
                intent.putExtra("timeWindow", conditionExtraInfoBean.getTimeWindow());
            }
        }
        Object key = currentOperateBean.getKey();
        // The clicked key is written into mData before it is serialized, so the duration screen
        // receives the wrapper with that option selected.
        mData.setChooseKey(key);
        intent.putExtra("conditionWraper", JSON.toJSONString(mData));
        intent.putExtra("extra_condition_temp_id", mTempId);
        intent.putExtra("extra_scene_id", mSceneId);
        if (mSceneCondition != null) {
            intent.putExtra("extra_task_data", JSON.toJSONString(mSceneCondition));
        }
        // Launched without a result code; this class's onActivityResult has no branch for it.
        ActivityUtils.startActivity(mContext, intent, 0, false);


    }

    /**
     * Lets the user pick a city, using the first route that applies: an extension map provider
     * with a callback, the routed Google map screen for foreign accounts with an API key, or the
     * built-in city list.
     */
    @Override
    public void gotoSelectLocation() {
        Intent intent = new Intent();
        // Coarse-location permission is requested first, whatever route is then taken.
        CheckPermissionUtils.requestPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION, 1,
                mContext.getString(R.string.location_permission));
        ISceneMapProvider iMapProvider = SceneExtProviderManager.getInstance().getSceneMapProvider();
        if (iMapProvider != null) {
            iMapProvider.openMapActivity(mContext, new MapDataCallback() {
                @Override
                public void invoke(double longitude, double latitude, String country, String area) {
                    // From the provider callback, the country becomes the shown city and the area
                    // the address, with empty strings for missing values; the coordinates then go
                    // to the city lookup.
                    mGoogleBean = new PlaceFacadeBean();
                    if (!TextUtils.isEmpty(country)) {
                        mGoogleBean.setCity(country);
                    } else {
                        mGoogleBean.setCity("");
                    }
                    if (TextUtils.isEmpty(area)) {
                        mGoogleBean.setAddress("");
                    } else {
                        mGoogleBean.setAddress(area);
                    }
                    mPlaceModel.getCityInfo(String.valueOf(longitude), String.valueOf(latitude));
                }
            });
        } else if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mContext)) && TuyaSdk.isForeginAccount()) {
            // The routed map screen answers with MAP_RESULT_OK, which onActivityResult sends to
            // mapResultDeal.
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "map_location_setting", new Bundle(), MAP_RESULT_OK));
        } else {
            intent.setClass(mContext, PlaceChooseActivity.class);
            // When a city is already named, its entity id is passed so the list can mark the
            // current choice.
            if (!TextUtils.isEmpty(mConditionBeanWrapper.getEntityName())) {
                intent.putExtra("intent_select_city_index", mConditionBeanWrapper.getEntityId());
            }
            ActivityUtils.startActivityForResult(mContext, intent, CITY_RESULT, 0, false);
        }


    }

    /**
     * Reacts to a tapped option. Virtual options open the duration screen; entity types 3 and 16
     * open the sun-offset picker only when the sub id is "sunsetrise" and otherwise do nothing;
     * any other type saves at once, closes the previous page and finishes this one.
     */
    @Override
    public void onValueItemClick(final OperateBean operateBean) {
        final Object choose = operateBean.getKey();
        if (operateBean.isVirtualOperate()) {
            gotoDurationTimer(operateBean);
        } else if (mConditionBeanWrapper.getEntityType() == 3 || mConditionBeanWrapper.getEntityType() == 16) {
            // equals is called on the sub id, so it must be non-null for these entity types.
            if (mConditionBeanWrapper.getEntitySubId().equals("sunsetrise")) {
                ContentTypeNumberPickerBean conditionBean = new ContentTypeNumberPickerBean();
                // The picker starts from the stored offset only when one exists and this item is
                // the one already chosen; otherwise it starts at 16, no offset.
                if (mConditionBeanWrapper.getMinutes() != 0 && operateBean.getKey() instanceof String && TextUtils.equals(String.valueOf(operateBean.getKey()), String.valueOf(mConditionBeanWrapper.getChooseKey()))) {
                    conditionBean.setCurrent(minuteTovalue(mConditionBeanWrapper.getMinutes()));
                } else {
                    conditionBean.setCurrent(16);
                }
                conditionBean.setMax(32);
                conditionBean.setMin(0);
                conditionBean.setStep(1);
                conditionBean.setWrapSelectorWheel(false);
                ContentViewPagerBean pagerBean = new ContentViewPagerBean();
                pagerBean.setContentType(ContentTypeEnum.TYPE_FOMMATER_NUMBERPICKER);
                pagerBean.setTitle(mContext.getString(R.string.scene_offset));
                pagerBean.setContentTypeViewBean(conditionBean);
                pagerBean.setShowFooter(true);
                List<ContentViewPagerBean> contentList = new ArrayList<>();
                contentList.add(pagerBean);

                // Unlike showSunsetriseDialog, this picker does not wrap around, and it updates
                // the tapped item itself.
                ShortcutDialogUtil.showBottomTabDialog(mContext, true, contentList, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        Integer num = (Integer) data;
                        // A null result becomes position 0, which sunLogic treats as 5 hours
                        // before.
                        if (num == null) {
                            num = 0;
                        }
                        mView.clearChoose();
                        operateBean.setChoose(true);
                        // The tapped key is recorded before the offset so the choice sticks even
                        // when no offset is picked.
                        mConditionBeanWrapper.setChooseKey(operateBean.getKey());
                        // A non-zero offset sets entity type 16 and stores minutes and label;
                        // position 16 sets entity type 3 and resets minutes to 0, which also makes
                        // the next opening start at the middle.
                        if (num != 16) {
                            operateBean.setSubTitle(sunLogic(num, (String) choose));
                            mConditionBeanWrapper.setMinutes(numberValueToMinitues(num));
                            mConditionBeanWrapper.setEntityType(16);
                            mConditionBeanWrapper.setShowValue(operateBean.getSubTitle());
                        } else {
                            mConditionBeanWrapper.setEntityType(3);
                            mConditionBeanWrapper.setMinutes(0);
                        }
                        mView.adapterNotify();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        return true;
                    }
                }, new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return sunLogic(value, (String) choose);
                    }
                });
            }
        } else {
            // Saving comes before closing, so the condition is stored before both pages go away.
            saveOperationData();
            SceneEventSender.closeBeforeActivity();
            mView.finishActivity();
        }
    }

    /**
     * Routes results from the map and city screens. For both map codes a resultCode of 0,
     * Activity.RESULT_CANCELED, falls back to the device location, and any other code goes to
     * mapResultDeal.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // googleMap
            case MAP_RESULT_OK:
                if (resultCode == 0) {
                    //fail
                    getLocation();
                } else {
                    //success
                    mapResultDeal(data, false);
                }
                break;
            // The same as MAP_RESULT_OK, except that a successful pick is also saved as the family
            // position.
            case MAP_RESULT_OK_SET_FAMILY:
                if (resultCode == 0) {
                    //fail
                    getLocation();
                } else {
                    //success
                    mapResultDeal(data, true);
                }
                break;
            case CITY_RESULT:
                // A picked city is applied only when the view shows no city name yet, so an
                // already shown city is kept.
                if (Activity.RESULT_OK == resultCode && TextUtils.isEmpty(mView.getLocationCityName())) {
                    String city = data.getStringExtra(CITY);
                    // The city id defaults to 0 when the extra is absent and is stored as the
                    // entity id text; the view is updated even if the wrapper is null.
                    long cityId = data.getLongExtra("cityId", 0L);
                    if (mConditionBeanWrapper != null) {
                        mConditionBeanWrapper.setEntityId(String.valueOf(cityId));
                        mConditionBeanWrapper.setEntityName(city);
                        if (mConditionBeanWrapper.getExtraInfo() == null) {
                            ConditionExtraInfoBean conditionExtra = new ConditionExtraInfoBean();
                            conditionExtra.setTempUnit(TemperatureUtils.getTempUnit());
                            mConditionBeanWrapper.setExtraInfo(conditionExtra);
                        }
                        mConditionBeanWrapper.getExtraInfo().setCityName(city);
                    }
                    mView.setLocationCityName(city);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Releases the parent first, then the place model, then the event-bus registration made in the
     * constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlaceModel.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * A place chosen elsewhere switches the view to the current-location display and applies the
     * place like a lookup result.
     */
    @Override
    public void onEvent(PlaceChooseEventModel eventResult) {
        mView.showCurrentLocation();
        setLocation(eventResult.getBean());
    }

    /**
     * Saves the condition only when it has a city or entity id; a type-3 condition is also skipped
     * while the activity reports no city. For value conditions, the operator picker's index is
     * turned into the operator string first.
     */
    @Override
    public void saveOperationData() {
        // Returning early means nothing is saved, while onValueItemClick still closes the pages
        // after calling this.
        if (TextUtils.isEmpty(mConditionBeanWrapper.getEntityId())) return;
        if (mConditionBeanWrapper.getEntityType() == 3 && (mContext instanceof ConditionOperateListActivity) && ((ConditionOperateListActivity) mContext).isCityEmpty()) {
            return;
        }

        // The view returns an index into the operators list, so the list and the picker must stay
        // in the same order.
        if (mIsValueType) {
            int operator = mView.getOperater();
            if (mConditionBeanWrapper.getOperators() != null && mConditionBeanWrapper.getOperators().size() > 0) {
                mConditionBeanWrapper.setChoosedOperator(mConditionBeanWrapper.getOperators().get(operator));
            }
        }
        super.saveOperationData();
    }

    /**
     * Every page-close event finishes this activity; type 999 also changes the exit transition
     * first.
     */
    @Override
    public void onEvent(ScenePageCloseModel pageCloseModel) {
        if (pageCloseModel.getType() == 999) {
            ActivityUtils.overridePendingTransition(mContext, 3);
        }
        mContext.finish();
    }

    /**
     * Entity types 3 and 16 skip the parent's enum list and use the location and sun-offset UI
     * instead.
     */
    @Override
    protected void showEnumSchemaView() {
        if (mConditionBeanWrapper.getEntityType() != 3 && mConditionBeanWrapper.getEntityType() != 16) {
            super.showEnumSchemaView();
        }
    }


    /**
     * Sets up the number picker and operator list for a numeric condition. It marks the condition
     * as value-type, which saveOperationData relies on to store the operator.
     */
    @Override
    protected void valueSchema() {
        mIsValueType = true;
        ValueSchemaBean valueSchemaBean = mConditionBeanWrapper.getValueSceheamData();
        if (valueSchemaBean != null) {
            mValueUnit = valueSchemaBean.getUnit();
            mView.showNumPicker(valueSchemaBean.getMax(),
                    valueSchemaBean.getMin(), valueSchemaBean.getStep(), valueSchemaBean.getScale());
            // null时设置初始值
            if (mConditionBeanWrapper.getChooseKey() == null) {
                // A condition with no chosen value starts at the schema's minimum, so a later
                // parse has a number to read.
                mConditionBeanWrapper.setChooseKey(valueSchemaBean.getMin());
            }
        }
        if (mConditionBeanWrapper.getOperators() != null) {
            mView.showOperateList(mConditionBeanWrapper.getOperators());
        }
        // The chosen key must print as an integer, such as 25 or "25"; any other text makes
        // parseInt throw NumberFormatException.
        int defalutValue = Integer.parseInt(String.valueOf(mConditionBeanWrapper.getChooseKey()));

        mView.setNumPikerDefaultValue(defalutValue);
        String choosedOperator = mConditionBeanWrapper.getChoosedOperator();
        List<String> operators = mConditionBeanWrapper.getOperators();
        if (choosedOperator != null && operators != null) {
            int length = operators.size();
            // Every matching index is sent to the view, so with duplicate operators the last match
            // is the one left selected.
            for (int i = 0; i < length; i++) {
                if (TextUtils.equals(operators.get(i), choosedOperator)) {
                    mView.setOperatePickerDefaultValue(i);
                }
            }
        }
    }

    /**
     * Turns a picker position 0..32 into an offset in minutes, the inverse of minuteTovalue. For
     * example 20 → 4 → 20 minutes, 28 → 12 → 60, 30 → 14 → 180, 10 → -6 → -30, 2 → -14 → -180.
     */
    private int numberValueToMinitues(int value){
        int min = value - 16;
        // Position 16 is no offset, which becomes 0 minutes.
        if(min == 0){
            return min;
        }else if(min > 0 && min <= 11){
            return min * 5;
        }else if(min > 11){
            return (min -11) * 60;
        }else if(min >= -11){
            return min * 5;
        }else{
            // Below -11 each step is a whole hour before the event, e.g. -16 at position 0 → -5×60
            // = -300 minutes.
            return (min +11) * 60;
        }
    }



}
