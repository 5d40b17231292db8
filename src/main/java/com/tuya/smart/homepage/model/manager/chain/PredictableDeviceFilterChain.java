/*
 * One link of a responsibility chain over a read-only filter list. Each link holds a start index,
 * finds the first non-null filter from there, and calls it with a new link that starts just after
 * it. Filters continue by calling proceed on the link they receive, so the chain runs front to
 * back by recursion and each filter sees the result of the rest. A link is meant to be proceeded
 * once; calls only counts uses and warns on repeats.
 */
package com.tuya.smart.homepage.model.manager.chain;

import androidx.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PredictableDeviceFilterChain implements
        IDeviceFilter.Chain<DeviceBean>, IDeviceFilter.PredictableChain {

    private static final String TAG = "PredictableDeviceFilterChain";

    private final List<IDeviceFilter<DeviceBean>> deviceFilters;

    private final int index;

    private int calls = 0;

    PredictableDeviceFilterChain(int index, @NonNull List<IDeviceFilter<DeviceBean>> deviceFilters) {
        this.index = index;
        // The wrapper is a view, so links cannot change the list, but later changes to the source
        // list are still visible.
        this.deviceFilters = Collections.unmodifiableList(deviceFilters);
    }

    @Override
    public final boolean isChainLegal() {
        return index >= 0 && index < deviceFilters.size();
    }

    @Override
    public List<DeviceBean> proceed(List<DeviceBean> leftoverList) {
        // 保护机制：index 越界时直接抛出异常
        if (!isChainLegal()) {
            throw new IndexOutOfBoundsException("index is out of filters.size.");
        }
        calls++;
        if (calls > 1) {
            L.w(TAG, "Chain.proceed method shouldn't called twice!");
        }
        L.d(TAG, String.format(Locale.ENGLISH, "index: %d, %s called: %d.", index, toString(), calls));

        // 从当前 index 开始找到第一个非空的过滤器
        IDeviceFilter<DeviceBean> deviceFilter = null;
        int tmpIndex = index;
        // Example: for filters [A, null, B] and index 1, the loop skips the null at 1 and picks B
        // at 2. B then receives a link with index 3, which is not legal, so B's own result ends
        // the chain.
        for (; tmpIndex >= 0 && tmpIndex < deviceFilters.size(); tmpIndex++) {
            deviceFilter = deviceFilters.get(tmpIndex);
            if (deviceFilter == null) {
                L.d(TAG, String.format(Locale.ENGLISH, "tmpIndex: %d corresponding filter is null.", tmpIndex));
                continue;
            }
            break;
        }

        // 非法情况也要处理一下
        if (deviceFilter != null) {
            return deviceFilter.apply(leftoverList, new PredictableDeviceFilterChain(tmpIndex + 1, deviceFilters));
        }

        L.e(TAG, "This Chain can't find usable filter to apply, chain interrupted here.");
        return leftoverList;
    }


}
