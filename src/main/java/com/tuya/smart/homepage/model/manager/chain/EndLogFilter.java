/*
 * Terminal filter that logs the size of the list it receives and returns that result unchanged.
 */
package com.tuya.smart.homepage.model.manager.chain;

import androidx.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public final class EndLogFilter implements IDeviceFilter<DeviceBean> {

    private static final String TAG = "EndLogFilter";

    @Override
    public List<DeviceBean> apply(@NonNull List<DeviceBean> originalList, Chain<DeviceBean> chain) {
        // When this filter is last, the next link's index equals the filter count, so isChainLegal
        // is false and the list is returned as received.
        if (chain instanceof PredictableChain && ((PredictableChain) chain).isChainLegal()) {
            List<DeviceBean> tmp = chain.proceed(originalList);
            L.i(TAG, "tmp.size: " + tmp.size());
            return tmp;
        }
        L.i(TAG, "leftoverList.size: " + originalList.size());
        return originalList;
    }

}
