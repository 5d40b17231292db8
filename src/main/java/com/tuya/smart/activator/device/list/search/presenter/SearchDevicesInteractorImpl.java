/*
 * Adapts DevicesRepository callbacks to SearchDevicesInteractor listeners. Each method forwards
 * its request to the injected repository and passes the answer on unchanged, skipping the call
 * when the caller gave no listener. Threading and one-shot behaviour come from the repository.
 */
package com.tuya.smart.activator.device.list.search.presenter;

import com.tuya.smart.activator.device.list.search.bean.PageDevicesBean;
import com.tuya.smart.activator.device.list.search.interactors.DevicesRepository;
import com.tuya.smart.activator.device.list.search.interactors.SearchDevicesInteractor;

public class SearchDevicesInteractorImpl implements SearchDevicesInteractor {

    /**
     * Injected through the constructor; this class creates no repository of its own.
     */
    private final DevicesRepository mDevicesRepository;

    public SearchDevicesInteractorImpl(DevicesRepository mDevicesRepository) {
        this.mDevicesRepository = mDevicesRepository;
    }

    @Override
    public void getDevicesByKeyword(String keyword, int pageNo, int pageSize, final GetDevicesListListener getDevicesListListener) {
        // Keyword, page number and page size go through untouched. The repository always receives
        // a callback, and the null check for the caller's listener happens here.
        mDevicesRepository.getNetDevicesByKeyword(keyword, pageNo, pageSize, new DevicesRepository.GetDevicesListCallback() {
            @Override
            public void onGetDevicesSuccess(PageDevicesBean pageDevicesBean) {
                if (getDevicesListListener != null) {
                    getDevicesListListener.onGetDevicesListSuccess(pageDevicesBean);
                }
            }

            @Override
            public void onGetDevicesFailure() {
                if (getDevicesListListener != null) {
                    // The failure carries no details, because the repository callback passes no
                    // error on.
                    getDevicesListListener.onGetDevicesListFaulure();
                }
            }
        });
    }

    @Override
    public void isSupportSearch(final SupportSearchCallback supportSearchCallback) {
        mDevicesRepository.getIsSupportSearch(new DevicesRepository.SupportSearchCallback() {
            @Override
            public void isSupport(boolean result) {
                if(supportSearchCallback != null) {
                    // When backed by DevicesRepositoryImpl, result is false on any failure of the
                    // request.
                    supportSearchCallback.supportSearch(result);
                }
            }
        });
    }
}
