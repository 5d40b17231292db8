/*
 * Connects a search-devices view to the network. The constructor builds its own
 * DevicesRepositoryImpl and SearchDevicesInteractorImpl chain, and each public method starts a
 * request and hands the answer to the view. With DevicesRepositoryImpl, answers arrive on the main
 * thread, so the view can be updated directly.
 */
package com.tuya.smart.activator.device.list.search.presenter;

import com.tuya.smart.activator.device.list.search.bean.PageDevicesBean;
import com.tuya.smart.activator.device.list.search.interactors.SearchDevicesInteractor;
import com.tuya.smart.activator.device.list.search.view.ISearchDevicesView;

public class SearchDevicesPresenter extends DeviceChoosePresenter {
    /**
     * The callbacks below call this view without a null check.
     */
    private final ISearchDevicesView mISearchDevicesView;
    private final SearchDevicesInteractor mSearchDevicesInteractor;

    public SearchDevicesPresenter(ISearchDevicesView ISearchDevicesView) {
        this.mISearchDevicesView = ISearchDevicesView;
        // Each presenter gets its own repository and ConfigBusiness, not shared with other
        // presenters.
        final DevicesRepositoryImpl mDevicesRepository = new DevicesRepositoryImpl();
        mSearchDevicesInteractor = new SearchDevicesInteractorImpl(mDevicesRepository);
    }

    /**
     * Results reach the view through onGetDevicesSuccess or onGetDevicesFailure. A response marked
     * unsuccessful without an error calls neither.
     */
    public void getDevicesByKeyword(String keyword, int pageNo, int pageSize) {
        mSearchDevicesInteractor.getDevicesByKeyword(keyword, pageNo, pageSize, new SearchDevicesInteractor.GetDevicesListListener() {
            @Override
            public void onGetDevicesListSuccess(PageDevicesBean pageDevicesBean) {
                mISearchDevicesView.onGetDevicesSuccess(pageDevicesBean);
            }

            @Override
            public void onGetDevicesListFaulure() {
                mISearchDevicesView.onGetDevicesFailure();
            }
        });
    }

    /**
     * The view receives a boolean whenever the request answers, false when the check fails.
     */
    public void isSupportSearch() {
        mSearchDevicesInteractor.isSupportSearch(new SearchDevicesInteractor.SupportSearchCallback() {
            @Override
            public void supportSearch(boolean isSupport) {
                mISearchDevicesView.isSupportSearch(isSupport);
            }
        });
    }
}
