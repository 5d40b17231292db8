/*
 * Drives the home-page activation tip. It asks the repository for the current home's devices that
 * are BLE-online with Wi-Fi enable state 1 and pushes that list to the view. Family-detail and
 * home-data events trigger refreshes once registerFamilyDetailObserver has run. The last list and
 * home id are kept so the activator flow can start from them and re-query when it reports back.
 * onDestroy clears the shared repository and detaches the family observer.
 */
package com.tuya.smart.homepage.activationtip.present;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.service.R;
import com.tuya.smart.homepage.activationtip.api.IDeviceActivationTipView;
import com.tuya.smart.homepage.activationtip.model.HomeDeviceDataSource;
import com.tuya.smart.homepage.activationtip.repo.UnActivationDeviceRepository;
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService;
import com.tuya.smart.homepage.api.HomePageEvents;
import com.tuya.smart.homepage.bean.HomeDataWrapper;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.FamilyToastUtil;

import java.util.List;

public class PlugPlayActivationTipPresenter extends BasePresenter {
    private final String TAG = "PlugPlayActivationTipPresenter";
    private final IDeviceActivationTipView mView;
    private Fragment mFragment;
    private UnActivationDeviceRepository unActivationDeviceRepository;
    private List<DeviceBean> unActivationDevices = null;
    private AbsFamilyService absFamilyService;
    /**
     * Stays -1 until getUnActivationDevices first runs; the activator callback re-queries with
     * whatever home id was stored last.
     */
    private long mCurrentHomeId = -1;

    public PlugPlayActivationTipPresenter(Fragment mFragment, IDeviceActivationTipView mView) {
        this.mFragment = mFragment;
        this.mView = mView;
        // Chains the repository to the home data source and the SDK data manager; each getInstance
        // returns an already live instance if there is one.
        unActivationDeviceRepository = UnActivationDeviceRepository.getInstance(HomeDeviceDataSource.getInstance(TuyaHomeSdk.getDataInstance()));
    }

    public void getUnActivationDevices(long homeId) {
        if (unActivationDeviceRepository != null) {
            mCurrentHomeId = homeId;
            // The repository hands back a new filtered list, empty rather than null when nothing
            // matches, and the view receives it even when empty.
            unActivationDevices = unActivationDeviceRepository.getHomeDeviceList(homeId);
            L.d(TAG, "getUnactivationDevices " + (unActivationDevices == null));
            mView.updateActivationTipView(unActivationDevices);
        }
    }

    public void goToDeviceActivationTipPage() {

        Activity activity = mFragment.getActivity();
        // Nothing starts unless an earlier fetch left a non-empty list and the fragment is still
        // attached to an activity.
        if (unActivationDevices != null && unActivationDevices.size() > 0 && activity != null) {
            L.i(TAG, "goToDeviceActivationTipPage ");
            TuyaDeviceActivatorManager.getActivatorManager().startActivator(activity, unActivationDevices, () -> {
                L.i(TAG, "goToDeviceActivationTipPage onResponse");
                // Once the activator reports back, the list is rebuilt for the stored home. An
                // empty result shows the success toast, and the view is updated either way.
                unActivationDevices = unActivationDeviceRepository.getHomeDeviceList(mCurrentHomeId);
                if (unActivationDevices == null || unActivationDevices.size() == 0) {
                    FamilyToastUtil.showFaimlyToast(activity, R.string.ty_home_activator_success);
                }
                mView.updateActivationTipView(unActivationDevices);
            });
        }
    }

    /**
     * Runs on each current-family detail update; a null bean is ignored, otherwise the list is
     * refetched for that home's id.
     */
    OnFamilyDetailObserver onFamilyDetailObserver = bean -> {
        if (bean != null) {
            L.i(TAG, "onGetCurrentFamilyDetail " + bean.getName());
            getUnActivationDevices(bean.getHomeId());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the repository singleton lets the next presenter build a fresh one; the home
        // data source singleton is left in place.
        UnActivationDeviceRepository.destoryInstance();
        if (absFamilyService != null) {
            absFamilyService.unregisterFamilyDetailObserver(onFamilyDetailObserver);
        }
    }

    public void registerFamilyDetailObserver() {
        absFamilyService = (AbsFamilyService) MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        if (absFamilyService != null) {
            absFamilyService.registerFamilyDetailObserver(onFamilyDetailObserver);
        }
        AbsHomeCommonLogicService absHomeCommonLogicService = (AbsHomeCommonLogicService) MicroContext.getServiceManager().findServiceByInterface(AbsHomeCommonLogicService.class.getName());
        if (absHomeCommonLogicService != null) {
            // The fragment is passed along with the observer. Each home-data event carrying a
            // non-null home bean refetches the list for that home.
            absHomeCommonLogicService.addDataObserver(HomePageEvents.HOME_DATA, (HomeDataWrapper result) -> {
                HomeBean bean = result.getHomeBean();
                if (bean != null) {
                    L.i(TAG, "onDevicesReady " + bean.getName());
                    getUnActivationDevices(bean.getHomeId());
                }

            }, mFragment);

        }
    }
}
