/*
 * Drives the device page of the family screen by turning EventBus messages about the app, the data
 * centre, the family and the weather into calls on the FamilyPageView. It builds the list of room
 * fragments from the current family, with an all-devices pseudo room placed first. It also
 * installs, once, a weather callback on the WeatherManager singleton that fetches weather through
 * the FamilyWeatherModel. The handlers are linked by events: a family message with code 6 posts
 * weather code 3, which triggers a simple-weather request, and a successful fetch posts weather
 * code 2, which makes the view show the weather.
 */
package cn.calvito.v4.smart.mvp.presenter.fragment;

import logging.core.Logger2;

import android.content.Context;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.WeatherManager;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.bean.WeatherBean3;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.EventWeatherMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import cn.calvito.v4.smart.home.contract.FamilyPageView;
import cn.calvito.v4.smart.home.contract.FamilyWeatherModel;
import cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment;

import com.hlzn.smart.life.R;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityScope
public class FragDevicePresenter extends BasePresenter<FamilyWeatherModel, FamilyPageView> {
    /**
     * Optional group that getRoomFragments fills with the family's type-2 devices and pins to the
     * front of the all-devices room; while it is null that step is skipped.
     */
    private LeGroup currentGroup;

    public FragDevicePresenter(FamilyWeatherModel model, FamilyPageView view) {
        super(model, view);
    }

    /**
     * Code 1 shows the current family and reloads its rooms, but only when a current family
     * exists. Code 21 reloads the whole page, and any other code is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appEvent(LeAppNotifyMessage message) {
        Logger2.debug("[EventBus onRoomChange]:" + message.getWhat());
        if (message.getWhat() == 1) {
            LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
            if (family != null) {
                this.mRootView.showFamily(family);
                this.mRootView.refreshRooms();
            }
        } else if (message.getWhat() == 21) {
            this.mRootView.refreshPage();
        }
    }

    /**
     * Only room or group changes reload the room tabs, and other data types are only logged.
     * getDataType() is dereferenced, so a message without a data type would throw here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage message) {
        Logger2.debug("[eventLeDataNotify]" + message.getWhat() + "_" + message.getDataType());
        if (message.getDataType().equals(DataType.Room) || message.getDataType().equals(DataType.Group)) {
            this.mRootView.refreshRooms();
        }
    }

    /**
     * Code 2 means fresh weather data is stored in WeatherManager and only needs redrawing. Code 3
     * asks WeatherManager for a new simple-weather fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventWeatherNotify(EventWeatherMessage message) {
        Logger2.debug("[eventWeatherNotify]" + message.getWhat());
        if (message.getWhat() == 2) {
            this.mRootView.showWeather();
        } else if (message.getWhat() == 3) {
            WeatherManager.getInstance().requestSimpleWeather();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFamilySuccess(EventLeFamilyMessage message) {
        Logger2.debug("[EventBus getFamilySuccess]:" + message.getWhat());
        // A saved family from the model wins. It is connected directly and the method returns, so
        // the active-family list is not consulted.
        if (message.getWhat() == 1) {
            LeFamily savedFamily = this.mModel.getFamily();
            if (savedFamily != null) {
                FamilyManager2.getInstance().connectFamily(savedFamily, "getFamilySuccess");
                return;
            }
            List<LeFamily> families = FamilyManager2.getInstance().getActiveFamilies();
            // With no saved family, the first active family is switched to; an empty list sends
            // the user to the family guide route instead.
            if (families.size() > 0) {
                this.mRootView.switchFamily(families.get(0));
            } else {
                TipHelper.startRoute("/app/FamilyGuideActivity");
            }
        } else if (message.getWhat() == 2 || message.getWhat() == 6) {
            LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
            if (family != null) {
                this.mRootView.showFamily(family);
                this.mRootView.refreshRooms();
                if (message.getWhat() == 6) {
                    // The city is reset from the family's location only when the FUN_MAP_LOCATION
                    // flag is off. Posting weather code 3 then reaches eventWeatherNotify, which
                    // requests simple weather again.
                    if (!FeatureFlags.getInstance().isEnabled("FUN_MAP_LOCATION")) {
                        WeatherManager.getInstance().setCityNameAndResolveCode(family.getLocation());
                    }
                    EventBus.getDefault().post(new EventWeatherMessage(3, null));
                }
            }
        } else if (message.getWhat() == 8) {
            LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
            if (family != null) {
                this.mRootView.showFamily(family);
            }
        }
    }

    /**
     * Returns one RoomBusinessFragment per room, with the all-devices room first. If there is no
     * current family, the list is empty. Example: a family with three sorted rooms yields four
     * fragments, and index 0 is the pseudo room with id -1.
     */
    public List<BaseFragment2> getRoomFragments() {
        ArrayList arrayList = new ArrayList();
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family != null) {
            List<LeRoom> sortRooms = family.sortRooms();
            // Pseudo room holding every device of the family
            LeRoom leRoom = new LeRoom();
            // The id -1 keeps this pseudo room apart from the family's real rooms.
            leRoom.setRoomId(-1L);
            leRoom.setName(MyApplication.getInstance().getString(R.string.app_all_device));
            leRoom.setDevices(family.getDeviceData().getList());
            sortRooms.add(0, leRoom);
            // The group step runs only when a group is set and the family has at least one device.
            if (this.currentGroup != null && leRoom.getDevices().size() > 0) {
                List<LeDevice> list = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
                ArrayList arrayList2 = new ArrayList();
                for (LeDevice device : list) {
                    // Only devices whose type is 2 go into the group. Example: five devices of
                    // which two have type 2 leave the group holding exactly those two.
                    if (device.getType() == 2) {
                        arrayList2.add(device);
                    }
                }
                if (arrayList2.size() > 0) {
                    Logger2.debug("updateGroupData5 所有设备");
                    // The group's device list is replaced, not appended to, so repeated calls do
                    // not pile up duplicates inside the group.
                    this.currentGroup.getDevices().clear();
                    this.currentGroup.getDevices().addAll(arrayList2);
                    // The group is added only when at least one type-2 device was found, and it
                    // goes at index 0 of the pseudo room's groups.
                    leRoom.getGroups().add(0, this.currentGroup);
                }
            }
            for (LeRoom room : sortRooms) {
                RoomBusinessFragment fragment = new RoomBusinessFragment();
                fragment.setData(room);
                arrayList.add(fragment);
            }
        }
        return arrayList;
    }

    /**
     * Delegates straight to the view; the presenter holds no page state of its own.
     */
    public void updatePages() {
        this.mRootView.updatePages();
    }

    /**
     * Installs the weather callbacks only while the FUN_MAP_LOCATION flag is off. Any exception
     * thrown during setup is printed and swallowed, so a caller never sees it.
     */
    public void initWeather(Context context) {
        Logger2.debug("initWeatherMethob:");
        try {
            if (!FeatureFlags.getInstance().isEnabled("FUN_MAP_LOCATION")) {
                // Register the weather callbacks only once
                if (WeatherManager.getInstance().getWeatherCallback() == null) {
                    WeatherManager.getInstance().setWeatherCallback(new WeatherManager.WeatherCallback() {
                        @Override
                        public void onSimpleWeather() {
                            Logger2.debug("--getSimbleWeather");
                            // When WeatherManager has no city yet, it is seeded from the current
                            // family's location before the request uses getCityName().
                            if (WeatherManager.getInstance().getCityName() == null) {
                                LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                                if (family != null) {
                                    WeatherManager.getInstance().setCityNameAndResolveCode(family.getLocation());
                                }
                            }
                            // The error handler only logs. A failed fetch therefore posts no
                            // event, and the view keeps the weather it already shows.
                            RxErrorHandler errorHandler = RxErrorHandler.builder().with(context).responseErrorListener(new ResponseErrorListener() {
                                public void handleResponseError(Context context, Throwable th) {
                                    Logger2.debug("handleResponseError:" + th.getMessage());
                                }
                            }).build();
                            // The request runs on the IO scheduler and delivers on the Android
                            // main thread. RetryWithDelay(3, 2) resubscribes up to three times,
                            // two seconds apart, before the error reaches the handler. The model
                            // is null-checked because the callback lives on the singleton and can
                            // outlast this presenter.
                            if (FragDevicePresenter.this.mModel != null) {
                                ((FamilyWeatherModel) FragDevicePresenter.this.mModel).getWeather("YOUR_APP_ID", "YOUR_APP_SECRET", "v61", WeatherManager.getInstance().getCityName()).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(disposable -> {}).doFinally(() -> {}).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<WeatherBean3>(errorHandler) {

                                    public void onNext(WeatherBean3 bean) {
                                        Logger2.debug("----" + bean);
                                        Logger2.debug("initWeatherMethob:From Net");
                                        // Only temperature and condition are kept for the simple
                                        // view. Weather code 2 then makes eventWeatherNotify call
                                        // showWeather on the main thread.
                                        WeatherManager.getInstance().setWeatherInfo(bean.getTem());
                                        WeatherManager.getInstance().setCityWeather(bean.getWea());
                                        EventBus.getDefault().post(new EventWeatherMessage(2, null));
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDetailWeather() {
                            Logger2.debug("--getDetailWeather");
                            // Same city seeding as onSimpleWeather, so both fetches query the same
                            // city.
                            if (WeatherManager.getInstance().getCityName() == null) {
                                LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                                if (family != null) {
                                    WeatherManager.getInstance().setCityNameAndResolveCode(family.getLocation());
                                }
                            }
                            RxErrorHandler errorHandler = RxErrorHandler.builder().with(context).responseErrorListener(new ResponseErrorListener() {
                                public void handleResponseError(Context context, Throwable th) {
                                    Logger2.debug("handleResponseError:" + th.getMessage());
                                }
                            }).build();
                            if (FragDevicePresenter.this.mModel != null) {
                                ((FamilyWeatherModel) FragDevicePresenter.this.mModel).getWeather("YOUR_APP_ID", "YOUR_APP_SECRET", "v61", WeatherManager.getInstance().getCityName()).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(disposable -> {}).doFinally(() -> {}).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<WeatherBean3>(errorHandler) {

                                    public void onNext(WeatherBean3 bean) {
                                        Logger2.debug("getDetailWeather:From Net");
                                        // The map held by WeatherManager is cleared and refilled
                                        // in place, keyed by localized labels. Readers of that map
                                        // see only the six entries from this response.
                                        HashMap<String, String> detailMap = WeatherManager.getInstance().getCityCodeMap();
                                        detailMap.clear();
                                        detailMap.put(MyApplication.getInstance().getString(R.string.app_weather_wind_speed), bean.getWin_speed());
                                        detailMap.put(MyApplication.getInstance().getString(R.string.app_weather_pm25), bean.getAir_pm25());
                                        detailMap.put(MyApplication.getInstance().getString(R.string.app_weather_temp), bean.getTem());
                                        detailMap.put(MyApplication.getInstance().getString(R.string.app_weather_hum), bean.getHumidity());
                                        detailMap.put(MyApplication.getInstance().getString(R.string.app_weather_air_level), bean.getAir_level());
                                        detailMap.put(MyApplication.getInstance().getString(R.string.app_weather_air_tips), bean.getAir_tips());
                                        // Code 2 is the same redraw signal the simple fetch uses,
                                        // so one handler serves both kinds of data.
                                        EventBus.getDefault().post(new EventWeatherMessage(2, null));
                                    }
                                });
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Only synchronous setup errors land here. Errors from the network fetch go to the
            // RxErrorHandler instead.
            e.printStackTrace();
        }
    }
}
