/*
 * Fetches a home's secondary detail data through the data API for a compose request waiting on the
 * shared latch. On an error it records no failure. Instead it loads product references, device
 * business properties and standard product configs from local storage. Both callbacks count down
 * in finally.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;

@SuppressLint("TuyaCheckDestroy")
public class SecondaryHomeDetailInfoRequest extends BaseCountdownRequest implements Runnable, Supplier<TuyaSecondaryListDataBean> {
    public static final String TAG = "SecondaryHomeDetailInfoRequest";
    public final long homeId;

    public HomeDataApi api;

    /**
     * Volatile because a callback writes it and the compose thread reads it after the latch opens.
     */
    @Nullable
    public volatile TuyaSecondaryListDataBean secondaryData;

    public SecondaryHomeDetailInfoRequest(HomeDataApi api, final long homeId) {
      this.api = api;
      this.homeId = homeId;
    }

    @Override
    public void run() {
        api.getSecondaryHomeDetail(homeId, new DataCallback<TuyaSecondaryListDataBean>() {
            @Override
            public void onSuccess(TuyaSecondaryListDataBean dataBean) {
                try {
                    L.d(TAG, "getSecondaryHomeDetail Success.");
                    secondaryData = dataBean;
                } catch (Throwable e) {
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    countDown();
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                try {
                    L.e(TAG, String.format("getSecondaryHomeDetail error. errCode: %s, errMsg: %s", errorCode, error));
                    // These three local loads run in order. A throw from one skips the rest but
                    // still counts down.
                    loadProductRefList();
                    loadDeviceBizPropList();
                    loadStandardProductConfigs();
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
    public TuyaSecondaryListDataBean get() {
        // Returns null before any reply and after an error; the compose requests treat that as no
        // secondary data.
        return secondaryData;
    }

    /**
     * Skipped when no device plugin is registered.
     */
    private void loadProductRefList() {
        L.d(TAG, "loadProductRefListFromLocal");
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (devicePlugin != null) {
            devicePlugin.getSyteNoDeviceInstance().getAllProductRefListFromLocal();
        }
    }

    private void loadDeviceBizPropList() {
        L.d(TAG, "loadDeviceBizPropListFromLocal");
        // Loads only the entries for this request's home.
        DeviceBizPropCache.getInstance().getDeviceBizPropBeanListFromLocal(homeId);
    }

    /**
     * Skipped when no device plugin is registered.
     */
    private void loadStandardProductConfigs() {
        L.d(TAG, "loadStandardProductConfigsFromLocal");
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (devicePlugin != null) {
            devicePlugin.getSyteNoDeviceInstance().getAllStandardProductConfigsFromLocal();
        }
    }
}
