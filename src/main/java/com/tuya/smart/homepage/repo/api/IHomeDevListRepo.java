package com.tuya.smart.homepage.repo.api;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.homepage.repo.proxy.IProxy;

/** The home business line's device list: the SDK's home data and homes behind proxies. */
public interface IHomeDevListRepo extends IDevListRepo {
    IProxy<ITuyaHomeDataManager> getDataInstance();

    IProxy<ITuyaHome> getRelation(long homeId);
}
