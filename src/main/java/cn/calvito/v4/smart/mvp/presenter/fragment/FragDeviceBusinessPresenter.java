/*
 * Drives the family/device screen from EventBus notifications, reading shared state from the
 * FamilyManager2 and WeatherManager singletons and pushing it into the FamilyView. Family events
 * update the view and, after a location-relevant change, post a weather event that this same class
 * turns into a WeatherManager request. initWeather installs the callback that answers such
 * requests by calling the repository's weather endpoint and writing the result back into
 * WeatherManager. getRoomFragments builds one tab fragment per room of the current family, led by
 * a synthetic room holding every device. Handlers run on the main thread, so they touch the view
 * directly.
 */
package cn.calvito.v4.smart.mvp.presenter.fragment;

import android.content.Context;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.WeatherManager;
import cn.calvito.v4.common.iot.data.bean.DataType;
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
import cn.calvito.v4.smart.home.contract.FamilyView;
import cn.calvito.v4.smart.home.contract.FamilyWeatherRepository;
import cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment;

import com.hlzn.smart.life.R;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityScope
public class FragDeviceBusinessPresenter extends BasePresenter<FamilyWeatherRepository, FamilyView> {

    public FragDeviceBusinessPresenter(FamilyWeatherRepository model, FamilyView rootView) {
        super(model, rootView);
    }

    /**
     * Code 1 refreshes the view and ends loading only when a current family exists, so loading
     * stays visible otherwise; code 21 starts loading; any other code is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appEvent(LeAppNotifyMessage message) {
        Logger2.debug("[EventBus onRoomChange]:" + message.getWhat());
        if (message.getWhat() == 1) {
            LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
            if (leFamily != null) {
                mRootView.updateFamily(leFamily);
                mRootView.hideLoading2();
            }
        } else if (message.getWhat() == 21) {
            mRootView.showLoading2();
        }
    }

    /**
     * Only Room data-type notifications end the loading state begun in appEvent; all other data
     * types are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage message) {
        Logger2.debug("[eventLeDataNotify]" + message.getDataType().name() + "_" + message.getWhat());
        if (message.getDataType().equals(DataType.Room)) {
            mRootView.hideLoading2();
        }
    }

    /**
     * Code 2 shows the error state and code 3 asks WeatherManager for simple weather, which
     * reaches onSimpleWeather below when the callback from initWeather is installed; other codes
     * are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventWeatherNotify(EventWeatherMessage message) {
        Logger2.debug("[eventWeatherNotify]" + message.getWhat());
        if (message.getWhat() == 2) {
            mRootView.showError();
        } else if (message.getWhat() == 3) {
            //家庭变化 获取到新的家庭所在地，请求新的天气
            WeatherManager.getInstance().requestSimpleWeather();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFamilySuccess(EventLeFamilyMessage message) {
        Logger2.debug("[EventBus getFamilySuccess]:" + message.getWhat());

        // Code 1: if the repository already has a selected family it is connected; otherwise the
        // first active family is shown, or, with no active family, TipHelper is given the family
        // guide route.
        if (message.getWhat() == 1) {
            LeFamily selectFamily = mModel.getFamily();
            if (selectFamily != null) {
                FamilyManager2.getInstance().connectFamily(selectFamily, "getFamilySuccess");
            } else {
                List<LeFamily> familyList = FamilyManager2.getInstance().getActiveFamilies();
                if (familyList.size() > 0) {
                    mRootView.showFamily(familyList.get(0));
                } else {
                    TipHelper.showMessage("/app/FamilyGuideActivity");
                }
            }
        } else if (message.getWhat() == 2 || message.getWhat() == 6) {
            LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
            if (family != null) {
                mRootView.updateFamily(family);
                mRootView.hideLoading2();
                // Unless FUN_MAP_LOCATION is set, the weather city is reset from the family's
                // location before code 3 is posted, so eventWeatherNotify requests weather for the
                // new location.
                if (message.getWhat() == 6) {
                    if (!FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
                        WeatherManager.getInstance().setCityNameAndResolveCode(family.getLocation());
                    }
                    EventBus.getDefault().post(new EventWeatherMessage(3, null));
                }
            }
        } else if (message.getWhat() == 8) {
            LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
            if (family != null) {
                mRootView.updateFamily(family);
            }
        }
    }


    /**
     * Optional extra group that getRoomFragments puts first in the all-devices room's group list;
     * skipped while null.
     */
    private LeGroup allGroup;


    /**
     * Returns an empty list when there is no current family. Otherwise it returns one
     * RoomBusinessFragment per room, so a family with two sorted rooms yields three fragments,
     * index 0 being the all-devices room.
     */
    public List<BaseFragment2> getRoomFragments() {
        List<BaseFragment2> list = new ArrayList<>();
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family != null) {
            List<LeRoom> rooms = family.sortRooms();
            // The synthetic room carries every device and every group of the family, not those of
            // a single room, and is inserted at index 0 so its tab comes first.
            LeRoom leRoom = new LeRoom();
            leRoom.setRoomId(-1L);
            leRoom.setName(MyApplication.getInstance().getString(R.string.app_all_device));
            leRoom.setDevices(family.getDeviceData().getList());
            rooms.add(0, leRoom);
            leRoom.setGroups(family.getGroupData().getList());
            // allGroup is inserted ahead of the family's groups in the list the synthetic room now
            // holds.
            if (allGroup != null) {
                leRoom.getGroups().add(0, allGroup);
            }
            RoomBusinessFragment fragment;
            for (LeRoom room : rooms) {
                fragment = new RoomBusinessFragment();
                fragment.setData(room);
                list.add(fragment);

            }
        }
        return list;
    }

    public void refreshView() {
        mRootView.clearFamily();
    }

    /**
     * Does nothing when FUN_MAP_LOCATION is set or a callback is already registered, so only the
     * first qualifying call installs one; it captures this presenter's model and the given
     * context. Exceptions during setup are printed and swallowed.
     */
    public void initWeather(Context context) {
        Logger2.debug("initWeatherMethob:");
        try {
            if (!FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
                if (WeatherManager.getInstance().getWeatherCallback() == null) {
                    WeatherManager.getInstance().setWeatherCallback(new WeatherManager.WeatherCallback() {
                        @Override
                        public void onDetailWeather() {
                            Logger2.debug("--getDetailWeather");
                            // Without a city code the family location is resolved first; if there
                            // is no current family, the request still goes out with whatever
                            // getCityCode then returns.
                            if (WeatherManager.getInstance().getCityCode() == null) {
                                LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                                if (family != null) {

                                    WeatherManager.getInstance().setCityNameAndResolveCode(family.getLocation());
                                }
                            }
                            // Request failures are only logged through this listener; the view is
                            // not told.
                            RxErrorHandler rxErrorHandler = RxErrorHandler
                                    .builder()
                                    .with(context)
                                    .responseErrorListener(new ResponseErrorListener() {
                                        @Override
                                        public void handleResponseError(Context context, Throwable t) {
                                            Logger2.debug("handleResponseError:" + t.getMessage());
                                        }
                                    })
                                    .build();
                            // Runs on the io scheduler, is retried through RetryWithDelay(3, 2)
                            // before an error reaches the handler, and delivers the result on the
                            // main thread.
                            mModel.getWeather("YOUR_APP_ID", "YOUR_APP_SECRET", "v61", WeatherManager.getInstance().getCityCode())
                                    .subscribeOn(Schedulers.io())
                                    .retryWhen(new RetryWithDelay(3, 2))
                                    .doOnSubscribe(disposable -> {
                                    }).doFinally(() -> {
                            }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ErrorHandleSubscriber<WeatherBean3>(rxErrorHandler) {
                                        @Override
                                        public void onNext(WeatherBean3 weatherEntity) {
                                            Logger2.debug("getDetailWeather:From Net");
                                            // Rebuilds WeatherManager's shared map in place, keyed
                                            // by localized labels; clearing first drops keys left
                                            // from an earlier result, then code 2 is posted.
                                            HashMap<String, String> map = WeatherManager.getInstance().getCityCodeMap();
                                            map.clear();
                                            map.put(MyApplication.getInstance().getString(R.string.app_weather_wind_speed), weatherEntity.getWin_speed());
                                            map.put(MyApplication.getInstance().getString(R.string.app_weather_pm25), weatherEntity.getAir_pm25());
                                            map.put(MyApplication.getInstance().getString(R.string.app_weather_temp), weatherEntity.getTem());
                                            map.put(MyApplication.getInstance().getString(R.string.app_weather_hum), weatherEntity.getHumidity());
                                            map.put(MyApplication.getInstance().getString(R.string.app_weather_air_level), weatherEntity.getAir_level());
                                            map.put(MyApplication.getInstance().getString(R.string.app_weather_air_tips), weatherEntity.getAir_tips());
                                            EventBus.getDefault().post(new EventWeatherMessage(2, null));

                                        }
                                    });
                        }

                        @Override
                        public void onSimpleWeather() {
                            Logger2.debug("--getSimbleWeather");
                            if (WeatherManager.getInstance().getCityCode() == null) {
                                LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                                if (family != null) {

                                    WeatherManager.getInstance().setCityNameAndResolveCode(family.getLocation());
                                }
                            }
                            RxErrorHandler rxErrorHandler = RxErrorHandler
                                    .builder()
                                    .with(context)
                                    .responseErrorListener(new ResponseErrorListener() {
                                        @Override
                                        public void handleResponseError(Context context, Throwable t) {
                                            Logger2.debug("handleResponseError:" + t.getMessage());
                                        }
                                    })
                                    .build();
                            // The callback stays in WeatherManager after this call returns, so the
                            // model is checked before use; only this path has the check.
                            if (mModel == null) {
                                return;
                            }
                            mModel.getWeather("YOUR_APP_ID", "YOUR_APP_SECRET", "v61", WeatherManager.getInstance().getCityCode())
                                    .subscribeOn(Schedulers.io())
                                    .retryWhen(new RetryWithDelay(3, 2))
                                    .doOnSubscribe(disposable -> {
                                    }).doFinally(() -> {
                            }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ErrorHandleSubscriber<WeatherBean3>(rxErrorHandler) {
                                        @Override
                                        public void onNext(WeatherBean3 weatherEntity) {
                                            Logger2.debug("----" + weatherEntity);
                                            Logger2.debug("initWeatherMethob:From Net");
                                            // The simple path stores just temperature and weather
                                            // text in WeatherManager, then posts code 2.
                                            WeatherManager.getInstance().setWeatherInfo(weatherEntity.getTem());
                                            WeatherManager.getInstance().setCityWeather(weatherEntity.getWea());
                                            EventBus.getDefault().post(new EventWeatherMessage(2, null));
                                        }
                                    });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
