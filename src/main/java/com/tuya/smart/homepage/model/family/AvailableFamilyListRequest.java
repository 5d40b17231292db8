/*
 * Queries the user's home list once when run, keeps the homes whose status equals 2 and remembers
 * the home whose id matches the family service's current home id. Results are read afterwards
 * through get() and getCurrentFamily(), so callers need to wait until the callback has finished.
 * The optional latch provides that wait: both the success and the error path count it down once in
 * a finally block. On error the failure runnable is also run, after the latch has been released.
 */
package com.tuya.smart.homepage.model.family;

import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 此类用于请求可用的家庭列表。
 */
public class AvailableFamilyListRequest implements Runnable, Supplier<List<HomeBean>> {
    private static final String TAG = "AvailableFamilyListRequest";
    /**
     * Run only from the query's error path and may be null.
     */
    private Runnable mOnFailureCb;
    @Nullable
    private CountDownLatch mCountdownLatch;

    /**
     * Filled by the success callback and returned by get() as the same list, without a copy.
     */
    private final List<HomeBean> mAvailableFamilies = new ArrayList<>();
    @Nullable
    private volatile HomeBean mCurrentFamily = null;

    public AvailableFamilyListRequest(Runnable onFailureCb) {
        this.mOnFailureCb = onFailureCb;
    }

    /**
     * When no latch has been set, nothing is counted down and callers get no completion signal
     * from this request.
     */
    private void resultOK() {
        if (mCountdownLatch != null) {
            mCountdownLatch.countDown();
            L.i(TAG, "mCountdownLatch: " + mCountdownLatch.toString());
        }
    }

    @Nullable
    public HomeBean getCurrentFamily() {
        return mCurrentFamily;
    }

    @Override
    public void run() {
        // query homeList
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                try {
                    L.e(TAG, "requestAvailableFamilies error.");
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    resultOK();
                }

                try {
                    if (mOnFailureCb != null) {
                        mOnFailureCb.run();
                    }
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                }
            }

            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                try {
                    L.i(TAG, "requestAvailableFamilies success.");
                    // The current-home check runs for every item regardless of status, so the
                    // current family can be a home that was not added to the available list. The
                    // service is looked up again on each pass, and if it is null no current family
                    // is set.
                    for (HomeBean item : homeBeans) {
                        if (item.getHomeStatus() == 2) {
                            mAvailableFamilies.add(item);
                        }
                        // check current
                        AbsFamilyService absFamilyService = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
                        if (absFamilyService != null) {
                            if (item.getHomeId() == absFamilyService.getCurrentHomeId()) {
                                mCurrentFamily = item;
                            }
                        }
                    }
                    boolean isHomeBeanIsNull = mCurrentFamily == null;
                    L.i(TAG, "currentFamily is null? " + isHomeBeanIsNull);
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    resultOK();
                }
            }
        });
    }

    public void setCountdownLatch(CountDownLatch countdownLatch) {
        this.mCountdownLatch = countdownLatch;
    }

    @Override
    public List<HomeBean> get() {
        return mAvailableFamilies;
    }
}
