package com.tuya.smart.homepage.device.list.usecase;

import android.content.Context;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.ITuyaHomeResultCallbackEx;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.homepage.device.list.model.IUIDataHub;
import com.tuya.smart.homepage.device.list.usecase.api.IFamilyUseCase;
import com.tuya.smart.homepage.device.list.usecase.api.ITuyaDeviceListUseCase;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.repo.api.IHomeDevListRepo;
import com.tuya.smart.homepage.repo.provider.RepoFactory;

/**
 * The device list's service (service table: TuyaDeviceListUseCaseService): its use case gets the current
 * home (the family service's) through the home business line's repo, first the SDK's cached data when
 * asked to, then the home's detail from the cloud, and maps it to the home page's items
 * (FamilyHomeDataManager).
 */
public class TuyaDeviceListUseCaseServiceImpl extends TuyaDeviceListUseCaseService
        implements ITuyaDeviceListBizManager, ITuyaDeviceListUseCase {

    @Override
    public ITuyaDeviceListBizManager getDeviceListBizManager(Context context) {
        return this;
    }

    @Override
    public ITuyaDeviceListUseCase getDeviceListUseCase() {
        return this;
    }

    @Override
    public void fetchDeviceList(ITuyaHomeResultCallbackEx callback, boolean useCache) {
        AbsFamilyService familyService = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        long homeId = familyService == null ? 0 : familyService.getCurrentHomeId();
        if (homeId == 0) {
            callback.onError("HOME_NOT_READY", "no current home");
            return;
        }
        IHomeDevListRepo repo = (IHomeDevListRepo) RepoFactory.factory(RepoFactory.BUSINESS_LINE_HOME);
        if (useCache) {
            HomeBean cached = repo.getDevList(homeId);
            if (cached != null) {
                FamilyHomeDataManager.getInstance().updateHomeData(cached);
                callback.onSuccess(cached, true);
            }
        }
        repo.getRelation(homeId).getRealSubject().getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                FamilyHomeDataManager.getInstance().updateHomeData(bean);
                callback.onSuccess(bean, false);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public IFamilyUseCase getFamilyUseCase() {
        return homeId -> fetchDeviceList(new ITuyaHomeResultCallbackEx() {
            @Override
            public void onSuccess(HomeBean bean, boolean isLoadFromLocalCache) {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        }, true);
    }

    @Override
    public IUIDataHub getUIDataHub() {
        return FamilyHomeDataManager.getInstance();
    }
}
