/*
 * Runs a home's device list through an ordered filter list: IPC sub-device, then infrared
 * sub-device, then the end logging filter. Further filters can be inserted at the front. sieve
 * returns early for null or empty input. Otherwise it starts a PredictableDeviceFilterChain at
 * index 0 over the shared list.
 */
package com.tuya.smart.homepage.model.manager.chain;

import androidx.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealDeviceSieve implements IDeviceSieve {

    private static final String TAG = "RealDeviceSieve";

    private final List<IDeviceFilter<DeviceBean>> filters;

    private Long homeId;

    public RealDeviceSieve(Long homeId) {
        this.homeId = homeId;
        // Filters get the home id here; later calls to setHomeId do not reach them.
        filters = new CopyOnWriteArrayList<>();
        // 插入第一个要应用的过滤器
        filters.add(new IPCSubDeviceDisplayFilter(homeId));
        filters.add(new InfraredSubDevDisplayFilter(homeId));
        filters.add(new EndLogFilter());
    }

    private List<DeviceBean> doWithResponsibilityChain(@NonNull List<DeviceBean> originalList) {
        // A new chain is built per run, so each run has its own call counter.
        PredictableDeviceFilterChain chain = new PredictableDeviceFilterChain(0, filters);
        return chain.proceed(originalList);
    }

    /**
     * 给RealDeviceSieve指定一个过滤器的具体实现，从List的头部插入，会第一个被执行到
     *
     * @param deviceFilter 设备过滤器的具体实现对象
     */
    public void addFilterAtHead(IDeviceFilter<DeviceBean> deviceFilter) {
        // contains uses equals, so an equal filter is not inserted twice, and the constructor's
        // filters always stay behind any added ones.
        if (filters != null && deviceFilter != null && !filters.contains(deviceFilter)) {
            filters.add(0, deviceFilter);
        }
    }

    public Long getHomeId() {
        return homeId;
    }

    /**
     * Only this field changes; the filters keep the id given to the constructor.
     */
    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    @NonNull
    @Override
    public List<DeviceBean> sieve(@NonNull List<DeviceBean> originalList) {
        // The annotation is not checked at runtime, so a null list still yields a new empty list.
        if (originalList == null) {
            return new ArrayList<>();
        }

        L.d(TAG, "originalList.size: " + originalList.size());
        if (originalList.isEmpty()) {
            return originalList;
        }

        return doWithResponsibilityChain(originalList);
    }

}
