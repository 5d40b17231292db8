/*
 * Startup task that runs only in the main process. It reads the network:monitor config and, when
 * monitoring is enabled, wires up the domain checker, the audit reporter and the page-tracking
 * lifecycle callbacks. For a logged-in user it records the region, then loads the black and white
 * lists. They come from that region's cached copy, or from the server once the cache is older than
 * the configured interval, and a fresh fetch is cached with a new timestamp. StorageHelper keys
 * are per region, so the region recorded here is the one LogoutPipeline later clears.
 */
package com.syteno.netaudit;

import android.app.Application;

import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.start.AbstractPipeLineRunnable;
import com.tuya.smart.api.start.LauncherApplicationAgent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.syteno.netaudit.business.DomainListBusiness;
import com.syteno.netaudit.event.ActivityPageLifeCycleListener;
import com.syteno.netsec.NetworkSecurityMgr;

import java.util.Arrays;
import java.util.HashSet;

public class NaPipeLine extends AbstractPipeLineRunnable {

    @Override
    public void run() {
        if (LauncherApplicationAgent.getInstance().isMainProcess()) {
            init();
        }
    }

    private void init() {
        //初始化配置
        TuyaConfig config = TuyaConfig.path("network:monitor");
        // The flag is passed to enableDomainCheck before the early return, so a disabled config
        // still switches checking off.
        boolean enable = config.value("enable", Boolean.valueOf(true), NetworkSecurityMgr.checkFlagListener).booleanValue();
        NetworkSecurityMgr.enableDomainCheck(enable);
        //安全审计功能未开启
        if (!enable) {
            return;
        }
        //注册域名检查
        NetworkSecurityMgr.init(LauncherApplicationAgent.getInstance().getApplication());
        NetworkSecurityMgr.registerDataReporter(new AuditReporter());
        //名单更新间隔（小时）
        long interval = config.valueLong("interval", 24L);
        Application application = LauncherApplicationAgent.getInstance().getApplication();
        application.registerActivityLifecycleCallbacks(ActivityPageLifeCycleListener.getInstance());
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            String regionCode = user.getDomain().getRegionCode();
            StorageHelper.setCurrentRegion(regionCode);
            StorageHelper storageHelper = new StorageHelper(regionCode);
            long updateTime = storageHelper.getUpdateTime();
            long now = System.currentTimeMillis();
            // This is the cache age in seconds, while the interval is in hours. With the default
            // 24 the threshold is 86400 s, so a list saved 25 hours ago (90000 s) is fetched
            // again.
            long distance = (now - updateTime) / 1000;
            //多少小时更新一次
            if (distance > interval * 3600) { //需要从网络获取
                DomainListBusiness.getBlackWhiteList((blackList, whiteList) -> {
                    // The lists and timestamp are set and saved only when both arrays arrive. A
                    // failed fetch leaves the old cache and its old time, so the next start tries
                    // again.
                    if (blackList != null && whiteList != null) {
                        NetworkSecurityMgr.setBlackWhiteList(blackList, whiteList);
                        //存盘，后续可直接从本地获取而无需联网
                        storageHelper.putBlackList(new HashSet<>(Arrays.asList(blackList)));
                        storageHelper.putWhiteList(new HashSet<>(Arrays.asList(whiteList)));
                        storageHelper.putUpdateTime(System.currentTimeMillis());
                    }
                });
            } else { //直接从缓存获取
                HashSet<String> localBlackList = storageHelper.getBlackList();
                HashSet<String> localWhiteList = storageHelper.getWhiteList();
                NetworkSecurityMgr.setBlackWhiteList(localBlackList.toArray(new String[]{}), localWhiteList.toArray(new String[]{}));
            }
        }
    }
}
