/*
 * Asks the family service to refresh the extra info of homes and signals completion through an
 * optional latch. The data itself is not kept here but is read afterwards from the service's cache
 * by get(). Each branch of run counts the latch down once, whether through the success callback,
 * the error callback, or immediately when the service cannot be found. A missing service therefore
 * does not leave a waiting caller short of this request's count.
 */
package com.tuya.smart.homepage.model.family;

import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 此类用于请求家庭的额外信息
 */
public class FamilyExtraInfoMapRequest implements Runnable, Supplier<Map<Long, FamilyExtraInfoBean>>{
    private static final String TAG = "FamilyExtraInfoMapRequest";
    @Nullable private CountDownLatch mCountdownLatch;

    private void resultOk() {
        if (mCountdownLatch != null) {
            mCountdownLatch.countDown();
            L.i(TAG, "mCountdownLatch: " + mCountdownLatch.toString());
        }
    }

    @Override
    public void run() {
        AbsFamilyService absFamilyService = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        if (absFamilyService != null) {
            // Success carries no data; completion only means the service's cache may now hold
            // fresh entries for get() to read.
            absFamilyService.requestHomeExtraInfo(new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    try {
                        L.e(TAG, "requestHomeExtraInfo error.");
                    } catch (Throwable t) {
                        L.e(TAG, t.getMessage(), t);
                    } finally {
                        resultOk();
                    }
                }

                @Override
                public void onSuccess() {
                    try {
                        L.i(TAG, "requestHomeExtraInfo success.");
                    } catch (Throwable t) {
                        L.e(TAG, t.getMessage(), t);
                    } finally {
                        resultOk();
                    }
                }
            });
        }
        else {
            try {
                L.w(TAG, "AbsFamilyService can't be found, is null. mark resultOk directly.");
            } catch (Throwable t) {
                L.e(TAG, t.getMessage(), t);
            } finally {
                resultOk();
            }
        }
    }

    // setter
    public void setCountdownLatch(CountDownLatch countDownLatch) {
        this.mCountdownLatch = countDownLatch;
    }

    /**
     * Reads the cache at call time, so calling it before the latch is released may return older or
     * empty data. Without the service, a new empty map is returned.
     */
    @Override
    public Map<Long, FamilyExtraInfoBean> get() {
        AbsFamilyService absFamilyService = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        if (absFamilyService != null) {
            return absFamilyService.getHomeExtraCache();
        }
        else {
            return new HashMap<>();
        }
    }
}
