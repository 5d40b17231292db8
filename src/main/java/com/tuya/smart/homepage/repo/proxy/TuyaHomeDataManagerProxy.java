/*
 * Proxy that fetches the SDK's home data manager each time getRealSubject is called.
 */
package com.tuya.smart.homepage.repo.proxy;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;

public class TuyaHomeDataManagerProxy implements IProxy<ITuyaHomeDataManager> {

    @Override
    public ITuyaHomeDataManager getRealSubject() {
        return TuyaHomeSdk.getDataInstance();
    }

}
