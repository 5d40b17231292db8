package com.tuya.smart.tuyamall.api;

import com.tuya.smart.api.service.MicroService;

/**
 * The mall (the maker's online shop) as a service. The app registers no implementation: the shop
 * is an outside service, so callers find none and show no mall entry.
 */
public abstract class TuyaMallService extends MicroService {
    public abstract boolean isSupportMall();

    public abstract String getMallUserCenterUrl();

    public abstract void onDestroy();

    public abstract void requestMallEntrance(IRequestMallEntranceCallback callback);
}
