/*
 * Installs the native black/white domain lists for the logged-in user's region when login
 * succeeds. If the stored lists are older than the configured interval, they are fetched again
 * from the server; otherwise they are read from region-scoped storage. onFinish is called on every
 * path, including when no user is logged in or the fetch returns nulls.
 */
package com.syteno.netaudit.service;

import com.tuya.smart.android.network.audit.api.AbsLoadDomainListService;
import com.tuya.smart.android.network.audit.api.IDomainListLoadCallback;
import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.syteno.netaudit.StorageHelper;
import com.syteno.netaudit.business.DomainListBusiness;
import com.syteno.netsec.NetworkSecurityMgr;

import java.util.Arrays;
import java.util.HashSet;

public class AbsLoadDomainListServiceImpl extends AbsLoadDomainListService {

    @Override
    public void loginSuccess(IDomainListLoadCallback callback) {
        // The interval is in hours and defaults to 24 when the config has no value.
        long interval = TuyaConfig.path("network:monitor").valueLong("interval", 24);
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            String regionCode = user.getDomain().getRegionCode();
            StorageHelper.setCurrentRegion(regionCode);
            StorageHelper storageHelper = new StorageHelper(regionCode);
            long updateTime = storageHelper.getUpdateTime();
            // The age is compared in seconds. For example, with an interval of 24, a list stored
            // 90,000 s ago is past the 86,400 s limit and is fetched again.
            if ((System.currentTimeMillis() - updateTime) / 1000 > interval * 3600) {
                DomainListBusiness.getBlackWhiteList((black, white) -> {
                    // Storage and the update time change only when both lists arrive, so after a
                    // failed fetch the stale time makes the next login try again.
                    if (black != null && white != null) {
                        NetworkSecurityMgr.setBlackWhiteList(black, white);
                        storageHelper.putBlackList(new HashSet<>(Arrays.asList(black)));
                        storageHelper.putWhiteList(new HashSet<>(Arrays.asList(white)));
                        storageHelper.putUpdateTime(System.currentTimeMillis());
                    }
                    callback.onFinish();
                });
            } else {
                // Cached path: the stored sets are turned into arrays for the native setter.
                HashSet<String> black = storageHelper.getBlackList();
                HashSet<String> white = storageHelper.getWhiteList();
                NetworkSecurityMgr.setBlackWhiteList(black.toArray(new String[0]), white.toArray(new String[0]));
                callback.onFinish();
            }
        } else {
            callback.onFinish();
        }
    }
}
