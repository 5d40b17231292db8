/*
 * Runs a home list request and a home extra info request side by side and waits on a shared latch
 * for both. It then merges their results into a HomeComplexBean delivered to a success callback on
 * the main thread. The Builder injects the same latch into each request it receives and assigns
 * them to the two slots by type, so the latch count given to the Builder should equal the number
 * of requests added. When the current home comes back without rooms, one more home detail query
 * runs before the callback fires.
 */
package com.tuya.smart.homepage.model.family;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.homepage.model.family.bean.HomeComplexBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 此类用于控制家庭列表和家庭额外信息两个请求的编排调用。
 */
public class FamilyComposeRequest implements Runnable {
    private static final String TAG = "FamilyComposeRequest";

    /**
     * Set through setOnComposeSuccess. If it is still null when results arrive, no bean is built
     * and nothing is delivered.
     */
    private ComposeMissionSuccessCallback mComposeMissionSuccessCb;
    @NonNull
    private AvailableFamilyListRequest mRequestA;
    @NonNull
    private FamilyExtraInfoMapRequest mRequestB;

    private CountDownLatch mCountdownLatch;

    /**
     * 在主线程中回调组合后的结果。
     */
    private void invokeOnComposeMissionSuccessCb(List<HomeBean> availableFamilies, @Nullable HomeBean currentFamily, Map<Long, FamilyExtraInfoBean> familyExtras) {
        Runnable callbackRunnable = () -> {
            if (mComposeMissionSuccessCb != null) {
                HomeComplexBean complexBean = new HomeComplexBean(availableFamilies, currentFamily, familyExtras);
                mComposeMissionSuccessCb.onSuccess(complexBean);
            }
        };
        // Runs the callback inline when already on the main looper's thread, otherwise hands it to
        // ThreadEnv.ui() for execution.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            callbackRunnable.run();
        }
        else {
            ThreadEnv.ui().execute(callbackRunnable);
        }
    }

    @Override
    public void run() {
        ThreadEnv.ui().execute(mRequestA);
        ThreadEnv.ui().execute(mRequestB);
        try {
            // Blocks the calling thread for at most 15 seconds. With a latch of count 2 it returns
            // true once both requests have counted down, or false on timeout. The code continues
            // either way with whatever the requests have gathered so far.
            boolean result = mCountdownLatch.await(15, TimeUnit.SECONDS);
            L.i(TAG, "await result: " + result + ", continue running...");

            final List<HomeBean> availableFamilies = mRequestA.get();
            final HomeBean finalCurrentFamily = mRequestA.getCurrentFamily();
            final Map<Long, FamilyExtraInfoBean> homeExtras = mRequestB.get();

            // 检测当前家庭的rooms是否完整。
            boolean isRoomsUnCompleted = finalCurrentFamily != null && (finalCurrentFamily.getRooms() == null || finalCurrentFamily.getRooms().isEmpty());
            L.i(TAG, "rooms.isRoomsUnCompleted: " + isRoomsUnCompleted);
            // A current home with a null or empty room list triggers queryHomeInfo. The fresh bean
            // replaces it on success, while on error the original room-less bean is passed on.
            if (isRoomsUnCompleted) {
                TuyaHomeSdk.getHomeManagerInstance().queryHomeInfo(finalCurrentFamily.getHomeId(), new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        L.i(TAG, "queryHomeInfo success. with roomList.");
                        invokeOnComposeMissionSuccessCb(availableFamilies, bean, homeExtras);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        L.e(TAG, "queryHomeInfo error.");
                        invokeOnComposeMissionSuccessCb(availableFamilies, finalCurrentFamily, homeExtras);
                    }
                });
            }
            else {
                invokeOnComposeMissionSuccessCb(availableFamilies, finalCurrentFamily, homeExtras);
            }
        } catch (InterruptedException e) {
            L.e(TAG, e.getMessage(), e);
        }
    }

    public void setOnComposeSuccess(ComposeMissionSuccessCallback callback) {
        this.mComposeMissionSuccessCb = callback;
    }

    private FamilyComposeRequest(@NonNull CountDownLatch countDownLatch) {
        mCountdownLatch = countDownLatch;
    }

    /**
     * 用简单的建造者模式组装编排请求。
     */
    public static class Builder {
        CountDownLatch latch;

        List<Runnable> runnables;

        public Builder(@NonNull CountDownLatch latch) {
            this.latch = latch;
            this.runnables = new CopyOnWriteArrayList<>();
        }

        /**
         * Null runnables are ignored. Only the two known request types receive the latch; other
         * runnables are stored, but build() does not use them.
         */
        public Builder add(Runnable runnable) {
            if (runnable != null) {
                runnables.add(runnable);

                // 注入CountdownLatch
                if (runnable instanceof AvailableFamilyListRequest) {
                    ((AvailableFamilyListRequest) runnable).setCountdownLatch(latch);
                }
                else if (runnable instanceof FamilyExtraInfoMapRequest) {
                    ((FamilyExtraInfoMapRequest) runnable).setCountdownLatch(latch);
                }
            }
            return this;
        }
        public FamilyComposeRequest build() {
            FamilyComposeRequest request = new FamilyComposeRequest(latch);
            // If two requests of the same type were added, the later one in insertion order takes
            // the slot.
            for (Runnable item : runnables) {
                if (item instanceof AvailableFamilyListRequest) {
                    request.mRequestA = (AvailableFamilyListRequest) item;
                }
                else if (item instanceof FamilyExtraInfoMapRequest) {
                    request.mRequestB = (FamilyExtraInfoMapRequest) item;
                }
            }
            return request;
        }
    }

}
