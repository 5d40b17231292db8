/*
 * Keeps the splash-ad list as one JSON string in global preferences and, at launch, picks one ad
 * to show. saveData serialises the whole list and replaces what was stored before; showAd reads it
 * back, keeps the ads whose time window contains the current time and that match the login state
 * and user, then returns one of them at random. The download path constants point at the app cache
 * folder where ad files are expected.
 */
package com.tuya.smart.splash.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.user.api.IBaseUser;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.interior.api.ITuyaPersonalCenterPlugin;
import com.tuya.smart.splash.bean.SplashAdBean;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * 开屏广告的数据缓存逻辑
 */
public class AdCacheProxy {

    private static final String TAG = "Splash-AdCacheProxy";

    public static final String AD_DOWNLOAD_PATH = MicroContext.getApplication().getCacheDir().getPath() + "/splash";
    public static final String AD_CACHE_PATH = "file://" + AD_DOWNLOAD_PATH;

    private static final String SP_KEY_AD_SPLASH_DATA = "ad_splash_cache";

    private static final IBaseUser iTuyaUserPlugin = PluginManager.service(IBaseUser.class);

    private static ArrayList<SplashAdBean> getCacheData() {
        String json = PreferencesGlobalUtil.getString(SP_KEY_AD_SPLASH_DATA);
        if (TextUtils.isEmpty(json)) {
            // Nothing stored yet gives null, which showAd treats the same as an empty list.
            return null;
        }
        return (ArrayList<SplashAdBean>) JSON.parseArray(json, SplashAdBean.class);
    }

    /**
     * A null list is ignored and keeps the old cache; an empty list is stored as "[]", so showAd
     * then finds no ad.
     */
    public static void saveData(ArrayList<SplashAdBean> beans) {
        if (beans == null) {
            return;
        }

        String str = JSON.toJSONString(beans);
        L.i(TAG, "saveData: " + str);
        setCacheData(str);
    }

    private static void setCacheData(String json) {
        PreferencesGlobalUtil.set(SP_KEY_AD_SPLASH_DATA, json);
    }

    /**
     * 展示广告的时候，需要处理定向投放逻辑
     */
    public static SplashAdBean showAd() {
        ArrayList<SplashAdBean> cache = getCacheData();
        ArrayList<SplashAdBean> matchBeans = new ArrayList<>();

        if (cache == null || cache.size() == 0) {
            return null;
        }
        for (SplashAdBean splashAdBean : cache) {
            long startTime = splashAdBean.getStartTime();
            long endTime = splashAdBean.getEndTime();
            long currentTime = System.currentTimeMillis();
            // Both ends are excluded: with start 1000 and end 2000, current times 1000 and 2000
            // are skipped and only 1001 to 1999 pass.
            if (currentTime <= startTime || currentTime >= endTime) {
                L.i(TAG, "id : " + splashAdBean.getId() + " time not match");
                continue;
            }
            // No adds happen before this point, so with no user service the loop stops at the
            // first ad in its time window and showAd returns null.
            if (iTuyaUserPlugin == null) {
                break;
            }
            /**
             * 按登录状态和用户过滤
             */
            if (iTuyaUserPlugin.isLogin()) {
                // A logged-in user gets an ad aimed at their uid whatever its content type; an
                // untargeted ad passes if its content type is 1, or if it is 2 and the cached
                // marketing-push status is on.
                if (iTuyaUserPlugin.getUid().equals(splashAdBean.getUid())) {
                    matchBeans.add(splashAdBean);
                } else if (TextUtils.isEmpty(splashAdBean.getUid())) {
                    if (splashAdBean.getContentType() == 1) {
                        matchBeans.add(splashAdBean);
                    } else if (splashAdBean.getContentType() == 2) {
                        ITuyaPersonalCenterPlugin push = PluginManager.service(ITuyaPersonalCenterPlugin.class);
                        if (push != null && push.getPushInstance().getMarketingStatusFromCache()) {
                            matchBeans.add(splashAdBean);
                        }
                    }
                }
            } else {
                // A logged-out user only sees untargeted ads of content type 1.
                if (TextUtils.isEmpty(splashAdBean.getUid())) {
                    if (splashAdBean.getContentType() == 1) {
                        matchBeans.add(splashAdBean);
                    }
                }
            }
        }

        int matchSize = matchBeans.size();
        L.i(TAG, "matchBeans size: " + matchSize);

        /**
         * matchBeans 里就是所有匹配的广告，这里随机选取一个
         */
        if (matchSize > 0) {
            // nextInt gives an index from 0 to matchSize - 1, so with 3 matches each has an equal
            // chance.
            int ran = new Random().nextInt(matchSize);
            L.i(TAG, "matchBeans random: " + ran);
            return matchBeans.get(ran);
        }

        return null;
    }

}
