/*
 * Coordinates one location request cycle over a pluggable ILocation backend and publishes the
 * result. updateLocation starts a cycle only when none is running, posts stop and start messages
 * to a handler on the global thread looper, and arms a 15-second timeout that retries once before
 * broadcasting failure. When a backend reports a position through onLocation, the timeout is
 * cancelled, the SDK's global coordinates and an event-bus event are updated, a pending one-shot
 * listener is notified, and a country lookup runs when the position moved far or the language
 * changed. A successful lookup is cached through LocationStorage and broadcast as success.
 */
package com.tuya.smart.location.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.syteno.listener.ILocation;
import com.syteno.listener.ILocationManager;
import com.syteno.listener.LocationImmediateListener;
import com.syteno.stencil.bean.location.LocationBean;
import com.syteno.stencil.event.type.LocationEventModel;
import com.syteno.stencil.location.AmapLocationService;
import com.syteno.stencil.location.GoogleLocationService;
import com.syteno.stencil.location.SystemLocationService;
import com.syteno.stencil.location.business.LocationBusiness;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 距离获取位置
 * - 停留时间超过 2小时 (mintime = 7200000)
 * - 位移超过 50 (mindistance =50)  (单位是 M)
 * - 用户手动触发
 * 的时候，触发获取本地位置
 * 功能：
 * - 判断是否需要请求网络获取详细的位置信息
 * - 倒计时定时器，超时后重试
 * - 定位结果通过广播发出
 */
public class TuyaLocationManager implements ILocationManager {
    private static final String TAG = "TuyaLocationManager";

    /**
     * Message codes for mHandler; START_LOCATION is used as the timeout message, not to start
     * locating.
     */
    private static final int START_LOCATION = 1;
    private static final int START_INIT = 2;
    private static final int STOP_LOCATION = 3;
    private LocationBusiness mLocationBusiness;
    // 地理位置管理类
    @Nullable
    private ILocation mLocation;
    public static final float MIN_DISTANCE = 50L;
    /**
     * 1000 * 60 * 120 = 7,200,000 ms; SystemLocation passes this and MIN_DISTANCE to
     * requestLocationUpdates.
     */
    public static final long MIN_TIME = 1000 * 60 * 120;
    private Context mContext;
    private LocationStorage mLocationStorage;
    /**
     * Last resolved location; starts as an empty bean, is replaced from the cache by init on a
     * background thread, and later by successful country lookups.
     */
    private LocationBean mLocationInfo;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TuyaLocationManager mLocationManager = null;
    /**
     * Set to "amap" or "google" from the account type in getLocationManager, whichever backend is
     * actually chosen, and sent with each country lookup.
     */
    private String locationProvider;
    /**
     * Weak so a pending listener does not keep its owner alive; it is answered at most once and
     * cleared in onLocation.
     */
    private WeakReference<LocationImmediateListener> locationImmediateListener;

    // 定位结果的广播 action
    public static final String BROADCAST_ACTION_LOCATION = "tuya.intent.action.LOCATION";

    /**
     * True while a request cycle is running; the compareAndSet in updateLocation lets only one
     * cycle start at a time.
     */
    private AtomicBoolean mIsUpdating = new AtomicBoolean(false);

    /**
     * 线程管理类
     */
    private Handler mHandler = new Handler(ThreadEnv.getGlobalThreadLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Stop and start work all runs on this one looper, so a stop posted before a start is
            // handled before it.
            switch (msg.what) {
                case START_LOCATION:
                    L.d(TAG, "TuyaLocationManager >> time out!");
                    stopLocate();
                    // retry was already incremented by startLocation, so the first timeout sees 1
                    // and retries, and the second sees 2 and reports failure: at most two
                    // 15-second attempts per cycle.
                    if (retry < 2) {
                        startLocation();
                    } else {
                        retry = 0;
                        drainCallbacks(1);
                    }
                    break;
                case STOP_LOCATION:
                    if (mLocation != null) {
                        mLocation.stop();
                    }
                    break;
                case START_INIT:
                    if (mLocation != null) {
                        mLocation.start();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Attempts made in the current cycle; reset to 0 on a fix or after the final timeout.
     */
    private int retry = 0;

    public static TuyaLocationManager getInstance(Context context) {
        if (mLocationManager == null) {
            synchronized (TuyaLocationManager.class) {
                if (mLocationManager == null) {
                    mLocationManager = new TuyaLocationManager(context);
                }
            }
        }
        return mLocationManager;
    }

    /**
     * The application context is kept so the singleton does not hold on to an activity.
     */
    private TuyaLocationManager(Context context) {
        mContext = context.getApplicationContext();
        mLocationInfo = new LocationBean();
        mLocationStorage = LocationStorage.getInstance(mContext);
        mLocation = getLocationManager();
        mLocationBusiness = new LocationBusiness();
        init();
    }

    /**
     * Domestic accounts try the amap service, then Google when Play services report SUCCESS and
     * the service exists, else the system service. Foreign accounts try Google first when Play
     * services are available, then amap, then system. Returns null if every lookup fails, which is
     * why mLocation is checked before each use.
     */
    @Nullable
    private ILocation getLocationManager() {
        ILocation locationManager = null;
        if (!TuyaBaseSdk.isForeignAccount()) {
            //优先使用国内sdk
            locationProvider = "amap";
            L.d(TAG, "amap");
            if (getAmapLocationService() != null) {
                locationManager = getAmapLocationService();
            } else {
                int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
                if (status != ConnectionResult.SUCCESS) {
                    L.e(TAG, "google map unused, status:" + status);
                    locationManager = getSystemLocationService();
                } else if (getGoogleLocationService() != null) {
                    locationManager = getGoogleLocationService();
                } else {
                    locationManager = getSystemLocationService();
                }
            }
        } else {
            L.d(TAG, "google");
            locationProvider = "google";
            //国际站优先使用国外地图
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
            if (status != ConnectionResult.SUCCESS) {
                L.e(TAG, "google map unused, status:" + status);
                if (getAmapLocationService() != null) {
                    locationManager = getAmapLocationService();
                } else {
                    locationManager = getSystemLocationService();
                }
            } else if (getGoogleLocationService() != null) {
                locationManager = getGoogleLocationService();
            } else if (getAmapLocationService() != null) {
                locationManager = getAmapLocationService();
            } else {
                locationManager = getSystemLocationService();
            }

        }
        return locationManager;
    }

    /**
     * Finds the service registered under the interface name and asks it for a backend bound to
     * this manager; when it is absent, the exception thrown and caught right away only logs a
     * stack trace, and null is returned. The other two lookups below follow the same pattern.
     */
    private ILocation getAmapLocationService() {
        AmapLocationService amapLocation = (AmapLocationService) MicroServiceManager.getInstance().findServiceByInterface(AmapLocationService.class.getName());
        if (amapLocation != null) {
            return amapLocation.getLocationMap(mContext, this);
        }
        try {
            throw new ClassNotFoundException("can't acquire amap  class");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            L.e(TAG, "can't acquire  amap   class");
        } catch (Throwable throwable) {
        }

        return null;
    }


    private ILocation getSystemLocationService() {
        SystemLocationService systemLocation = (SystemLocationService) MicroServiceManager.getInstance().findServiceByInterface(SystemLocationService.class.getName());
        if (systemLocation != null) {
            return systemLocation.getLocationMap(mContext, this);
        }
        try {
            throw new ClassNotFoundException("can't acquire system map  class");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            L.e(TAG, "can't acquire  system map   class");
        } catch (Throwable throwable) {
        }

        return null;
    }

    private ILocation getGoogleLocationService() {
        GoogleLocationService googleMapLocation = (GoogleLocationService) MicroServiceManager.getInstance().findServiceByInterface(GoogleLocationService.class.getName());
        if (googleMapLocation != null) {
            return googleMapLocation.getGoogleMap(mContext, this);
        }
        try {
            throw new ClassNotFoundException("can't acquire google map class");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            L.e(TAG, "can't acquire  google map  class");
        } catch (Throwable throwable) {
        }

        return null;
    }

    private void init() {
        ThreadEnv.computation().execute(new Runnable() {
            @Override
            public void run() {
                loadFromCache();
            }
        });
    }

    /**
     * Replaces the startup bean with the cached one, or with a fresh empty bean if none is cached,
     * and pushes its coordinates to the SDK as strings.
     */
    private void loadFromCache() {
        mLocationInfo = mLocationStorage.getLocation();
        L.i(TAG, "loadFromCache msg: lat:" + mLocationInfo.getLat() + " lon:" + mLocationInfo.getLon());
        //设置全局经纬度
        TuyaBaseSdk.setLatAndLong(String.valueOf(mLocationInfo.getLat()), String.valueOf(mLocationInfo.getLon()));
    }

    private void start() {
        mHandler.sendEmptyMessage(START_INIT);
    }

    public boolean getIsLocating() {
        return mIsUpdating.get();
    }

    /**
     * Removes any pending timeout so a cycle that already got a fix is not retried or reported as
     * failed.
     */
    private synchronized void cancelTimerKiller() {
        mHandler.removeMessages(START_LOCATION);
        L.d(TAG, "cancelTimerKiller");
    }

    private synchronized void disableLocation() {
        mIsUpdating.set(false);
    }

    /**
     * Ends the cycle and broadcasts its outcome: status 1 gives result false, any other value
     * true, e.g. the lookup success path passes 0 and broadcasts true.
     */
    private void drainCallbacks(int status) {
        disableLocation();
        Intent intent = new Intent(BROADCAST_ACTION_LOCATION);
        intent.putExtra("result", (status != 1));
        //广播定位结果
        mContext.sendBroadcast(intent);
    }

    public LocationBean getLocation() {
        return mLocationInfo;
    }

    /**
     * If a cycle is already running, updateLocation does nothing and this listener is answered by
     * that cycle's fix; a later call replaces an earlier unanswered listener.
     */
    public void getLocationImmediate(LocationImmediateListener locationImmediateListener) {
        this.locationImmediateListener = new WeakReference<>(locationImmediateListener);
        updateLocation();
    }

    @Override
    public void onLocation(LocationBean location) {
        // The timeout is cancelled only for an active cycle; fixes that arrive outside a cycle
        // still update coordinates and post events below.
        if (mIsUpdating.get()) {
            cancelTimerKiller();
        }
        mIsUpdating.set(false);
        retry = 0;
        //更新全局经纬度
        TuyaBaseSdk.setLatAndLong(String.valueOf(location.getLat()), String.valueOf(location.getLon()));
        TuyaSmartSdk.getEventBus().post(new LocationEventModel(location));
        L.i(TAG, "onLocation msg: lat:" + location.getLat() + " lon:" + location.getLon());
        if (locationImmediateListener != null) {
            LocationImmediateListener listener = locationImmediateListener.get();
            if (listener != null) {
                listener.getLocationResult(location.getLon(), location.getLat());
            }
            locationImmediateListener.clear();
            locationImmediateListener = null;
        }
        //根据距离或语言请求国家信息
        if (MapUtil.calculateDistance(mLocationInfo.getLat(), mLocationInfo.getLon(), location.getLat(), location.getLon())
                > 1000 || !TextUtils.equals(mLocationInfo.getLang(), TuyaUtil.getLang(mContext))) {
            // Runs when the new fix is more than 1000 from the stored location by
            // MapUtil.calculateDistance, or the stored language differs from the current one.
            // Success is broadcast only from this lookup's callback, so a fix that triggers no
            // lookup ends the cycle without a broadcast.
            mLocationBusiness.getCountry(location.getLat(), location.getLon(), locationProvider, mLocationListener);
        }
        // Stops the backend directly on the calling thread rather than through mHandler.
        if (mLocation != null) {
            //取消定位
            mLocation.stop();
        }

    }

    /**
     * Handles country lookup results; the current language is stamped on the result so a later
     * onLocation can tell whether the language changed.
     */
    private Business.ResultListener<LocationBean> mLocationListener = new Business.ResultListener<LocationBean>() {
        @Override
        public void onSuccess(BusinessResponse bizResponse, LocationBean result, String apiName) {
            //设置语言
            result.setLang(TuyaUtil.getLang(mContext));
            mLocationInfo = result;
            //存储地址信息
            mLocationStorage.setLocation(result);
            //获取到经纬度，成功
            drainCallbacks(0);
        }

        // Failures are ignored: no broadcast is sent and mLocationInfo keeps its previous value.
        @Override
        public void onFailure(BusinessResponse bizResponse, LocationBean apiResponse, String errorMsg) {

        }
    };


    /**
     * 触发倒计时，多少秒之后，仍然没有响应，
     * 那么可能需要发起总的 callback - 失败的接口回调
     *
     * @param duration 时长（秒）
     */
    private void setTimerKiller(int duration) {
        // Only one timeout can be pending at a time; duration is in seconds, so 15 schedules the
        // message 15,000 ms later.
        cancelTimerKiller();
        Message msg = Message.obtain();
        msg.what = START_LOCATION;
        mHandler.sendMessageDelayed(msg, duration * 1000);
        L.d(TAG, "TimeKiller >> start!");
    }

    /**
     * Posts START_INIT, arms the timeout, then counts the attempt that the timeout handler checks.
     */
    private void startLocation() {
        start();
        setTimerKiller(15);
        retry++;
    }

    private void stopLocate() {
        mHandler.sendEmptyMessage(STOP_LOCATION);
    }

    /**
     * 马上获取经纬度
     */
    public synchronized void updateLocation() {
        // Stopping first clears any registration left from a previous cycle before the backend is
        // started again.
        if (mIsUpdating.compareAndSet(false, true)) {
            stopLocate();
            startLocation();
        }
    }
}
