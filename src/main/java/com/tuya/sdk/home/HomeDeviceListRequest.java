/*
 * Refreshes a home's device list through the data API and keeps either the returned bean or the
 * error for a waiting compose request. Both callbacks count down the shared latch in finally, so
 * the waiter is released on success, error or a throw.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.smart.android.common.utils.L;

@SuppressLint("TuyaCheckDestroy")
public class HomeDeviceListRequest extends BaseCountdownRequest implements Runnable, Supplier<TuyaListDataBean> {
    public static final String TAG = "HomeDeviceListRequest";
    public final HomeDataApi api;
    public final long homeId;

    /**
     * Both fields are volatile because a callback writes them and the compose thread reads them
     * once the latch opens.
     */
    @Nullable
    public volatile HomeDeviceListFailure failure;
    @Nullable
    public volatile TuyaListDataBean deviceList;

    public HomeDeviceListRequest(HomeDataApi api, final long homeId) {
      this.api = api;
      this.homeId = homeId;
    }

    @Override
    public void run() {
        api.refreshHomeDeviceList(homeId, new DataCallback<TuyaListDataBean>() {
            @Override
            public void onSuccess(TuyaListDataBean dataBean) {
                try {
                    L.d(TAG, "reFreshHomeDeviceList Success.");
                    // Stored as returned, with no changes to device owner ids.
                    deviceList = dataBean;
                } catch (Throwable e) {
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    countDown();
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                try {
                    L.e(TAG, String.format("reFreshHomeDeviceList error. errCode: %s, errMsg: %s", errorCode, error));
                    // Recorded so the compose request can report this code and message instead of
                    // its defaults.
                    failure = new HomeDeviceListFailure(errorCode, error);
                } catch (Throwable e) {
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    countDown();
                }
            }
        });
    }

    @Override
    @Nullable
    public TuyaListDataBean get() {
        // Returns null until a success callback has run, including after an error.
        return deviceList;
    }

    @Nullable
    public final HomeDeviceListFailure getFailure() {
        return failure;
    }

    public static class HomeDeviceListFailure {
        public String errCode;
        public String errMsg;

      public HomeDeviceListFailure(String code, String msg) {
            this.errCode = code;
            this.errMsg = msg;
        }
    }
}
