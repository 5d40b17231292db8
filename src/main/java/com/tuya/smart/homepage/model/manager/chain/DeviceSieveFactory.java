/*
 * Hands out one device sieve per home id from a process-wide singleton. The first make for an id
 * builds a RealDeviceSieve and caches it, and later calls return that same instance. clear drops
 * every cached sieve, so the next make builds fresh ones.
 */
package com.tuya.smart.homepage.model.manager.chain;

import android.util.ArrayMap;

public class DeviceSieveFactory implements IDeviceSieve.Factory {

    private final ArrayMap<Long, IDeviceSieve> mDeviceSieveMap = new ArrayMap<>();

    private DeviceSieveFactory() {

    }

    /**
     * Initialization-on-demand holder: INSTANCE is created the first time getInstance touches this
     * class.
     */
    private static final class Holder {
        private static final DeviceSieveFactory INSTANCE = new DeviceSieveFactory();
    }

    public static DeviceSieveFactory getInstance() {
        return Holder.INSTANCE;
    }

    public void clear() {
        mDeviceSieveMap.clear();
    }

    @Override
    public IDeviceSieve make(Long homeId) {
        if (homeId == null) {
            return null;
        }

        IDeviceSieve deviceSieve;
        if (!mDeviceSieveMap.containsKey(homeId)) {
            deviceSieve = new RealDeviceSieve(homeId);
            mDeviceSieveMap.put(homeId, deviceSieve);
        } else {
            deviceSieve = mDeviceSieveMap.get(homeId);
        }
        return deviceSieve;
    }

}
