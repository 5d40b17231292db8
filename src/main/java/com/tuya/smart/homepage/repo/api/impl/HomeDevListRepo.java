/*
 * Fetches a home's device data through a family service that is looked up lazily from the
 * micro-service manager. When that service has no current home id yet (zero), fetchDevList first
 * asks it for the current family. It then loads the home detail once a nonzero id arrives. Results
 * reach the caller through a wrapper callback that logs and swallows exceptions thrown by the
 * caller's handler. One shared instance serves all callers. SDK objects are reached through small
 * proxies that resolve the real object on each getRealSubject call.
 */
package com.tuya.smart.homepage.repo.api.impl;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.ITuyaHomeResultCallbackEx;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyDefaultGetter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.repo.api.IDevListRepo;
import com.tuya.smart.homepage.repo.api.IHomeDevListRepo;
import com.tuya.smart.homepage.repo.proxy.IProxy;
import com.tuya.smart.homepage.repo.proxy.TuyaHomeDataManagerProxy;

import java.util.Locale;

/**
 * A concrete implementation that manages the device list of Home.
 *
 */
public class HomeDevListRepo implements IHomeDevListRepo {
    private static final String TAG = "DevListRepo";

    private AbsFamilyService mFamilyService;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HomeDevListRepo sRepo = null;

    private HomeDevListRepo() {
        checkFamilyService();
    }

    /**
     * Repeated at each fetch, so a lookup that returned null earlier is retried; once found, the
     * service is kept.
     */
    private void checkFamilyService() {
        if (mFamilyService == null) {
            mFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        }
    }


    /**
     * Double-checked locking: the unsynchronized test skips the lock after creation, and the
     * second test inside the lock stops two threads from each building an instance.
     */
    public static HomeDevListRepo getInstance() {
        if (sRepo == null) {
            synchronized (HomeDevListRepo.class) {
                if (sRepo == null) {
                    sRepo = new HomeDevListRepo();
                }
            }
        }
        return sRepo;
    }

    @Override
    public void fetchDevList(final IDevListRepo.IDevDataCallback cb, boolean isNeedLocalData) {
      
        L.v(TAG, "fetchDevList.");
        // If the service is still missing after this, the method only logs a warning and the
        // callback is never invoked.
        checkFamilyService();

        if (mFamilyService != null) {
            final long homeId = mFamilyService.getCurrentHomeId();

            //The current home id is not known yet, so request it first.
            if (0 == homeId) {
                L.d(TAG, "currentHome is not ready! requestCurrentFamilyInfo.");
                final boolean isNetAvailable = NetworkUtil.networkAvailable(MicroContext.getApplication());
                L.d(TAG, "isNetAvailable: " + isNetAvailable);
                // The network flag is passed so the service can choose how to obtain the family
                // info.
                mFamilyService.requestCurrentFamilyInfo(new OnCurrentFamilyDefaultGetter() {
                    @Override
                    public void onCurrentFamilyInfoGet(long currentHomeId, String homeName) {
                        L.d(TAG, String.format(Locale.getDefault(), "onCurrentFamilyInfoGet. id: %d, name: %s", currentHomeId, homeName));
                        if (null != mFamilyService) {
                            //Cancel the listener.
                            mFamilyService.cancelRequestCurrentFamilyInfo(this);

                            // If the answer is still zero, nothing is requested and the caller's
                            // callback is never called.
                            if (0 != currentHomeId) {
                                mFamilyService.getHomeDetail(new TuyaHomeResultCallback(cb), isNeedLocalData);
                            }
                        }
                    }
                }, isNetAvailable);
            } else {
                //If the current HouseId has been obtained, it can be processed directly.
                L.d(TAG, "getHomeDetail.");
                mFamilyService.getHomeDetail(new TuyaHomeResultCallback(cb), isNeedLocalData);
            }
        } else {
            L.w(TAG, "Unbelievable, mFamilyService is null, pls check it.");
        }
    }

    /**
     * Static so it holds only the caller's callback, not this repo; any exception from that
     * callback is logged instead of propagating into the service.
     */
    private static class TuyaHomeResultCallback extends ITuyaHomeResultCallbackEx {

        private IDevListRepo.IDevDataCallback mCb;

        TuyaHomeResultCallback(IDevListRepo.IDevDataCallback cb) {
            this.mCb = cb;
        }

        @Override
        public void onError(String s, String s1) {
            L.e(TAG, "getHomeDetail onError. errorCode: " + s + ", errorMsg: " + s1);
            try {
                if (null != mCb) {
                    mCb.onError(s, s1);
                }
            } catch (Exception e) {
                L.e(TAG, e.getMessage());
            }
        }

        @Override
        public void onSuccess(HomeBean homeBean, boolean isLoadFromLocalCache) {
            L.v(TAG, "getHomeDetail onSuccess. isLoadFromLocalCache: " + isLoadFromLocalCache);
            try {
                if (null != mCb) {
                    mCb.onSuccess(homeBean, isLoadFromLocalCache);
                }
            } catch (Exception e) {
                L.e(TAG, e.getMessage());
            }
        }

    }

    @Override
    public IProxy<ITuyaHomeDataManager> getDataInstance() {
        // A new proxy is made per call; it resolves the SDK data manager only when getRealSubject
        // is called.
        return new TuyaHomeDataManagerProxy();
    }

    @Override
    public IProxy<ITuyaHome> getRelation(final long homeId) {
        // The home id is captured here, and each getRealSubject call creates a fresh home instance
        // for it.
        return new IProxy<ITuyaHome>() {

            @Override
            public ITuyaHome getRealSubject() {
                return TuyaHomeSdk.newHomeInstance(homeId);
            }

        };
    }

    @Override
    public void refreshDevList(final IDevListRepo.IDevDataCallback callback) {
        L.v(TAG, "refreshDevList.");
        // Always passes false for isNeedLocalData; otherwise follows the same path as
        // fetchDevList.
        fetchDevList(callback, false);
    }

    @Override
    public HomeBean getDevList(long homeId) {
        // Synchronous: reads the home bean for the id directly from the SDK data manager, without
        // the family service.
        IProxy<ITuyaHomeDataManager> proxy = getDataInstance();
        ITuyaHomeDataManager tuyaHomeDataManager = proxy.getRealSubject();
        return tuyaHomeDataManager.getHomeBean(homeId);
    }

}
