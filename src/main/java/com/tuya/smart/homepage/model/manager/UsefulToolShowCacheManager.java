/*
 * Keeps per-family shown/hidden flags for list entries keyed by id. The flags are held in memory
 * and persisted as a JSON array of ShowBean in preferences, under a key suffixed with the family
 * id. loadCacheByFamilyId selects the family, and later writes are saved under that family's key.
 * updateLocalCache sets one entry's flag and hides every other entry in the list, saving only when
 * a flag changed. updateRemovedData drops cached entries whose ids are absent from the given list.
 */
package com.tuya.smart.homepage.model.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.homepage.bean.ShowBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UsefulToolShowCacheManager {

    /**
     * CopyOnWriteArrayList lets foundData iterate a snapshot while other calls add or remove
     * entries.
     */
    private List<ShowBean> mShownCache = new CopyOnWriteArrayList<>();

    /**
     * 0 means no family is loaded yet, and loadCacheByFamilyId ignores id 0, so writes made before
     * any load are stored under the key ending in 0.
     */
    private long mCurrentFamilyId = 0;

    /**
     * Linear search that skips entries with an empty id and returns the first entry whose id
     * equals bizId, or null when none matches.
     */
    private ShowBean foundData(String bizId) {
        for (ShowBean bean : mShownCache) {
            if (TextUtils.isEmpty(bean.getHomeBeanId()))
                continue;
            if (bean.getHomeBeanId().equals(bizId))
                return bean;
        }
        return null;
    }

    public static UsefulToolShowCacheManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 更新本地开关配置
     *
     * @param bizId 业务Id
     * @param show  显示状态
     * @return 是否需要更新
     */
    private boolean updateLocalConfig(String bizId, boolean show) {
        ShowBean bean = foundData(bizId);
        if (bean == null) {
            bean = new ShowBean();
            bean.setHomeBeanId(bizId);
            bean.setShown(show);
            mShownCache.add(bean);
            return true;
        }
        if (bean.isShown() != show) {
            bean.setShown(show);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unknown ids count as hidden.
     */
    public boolean getUsefulShowStatus(String id) {
        ShowBean bean = foundData(id);
        if (bean == null) {
            return false;
        }
        return bean.isShown();
    }

    public void loadCacheByFamilyId(long familyId) {
        // Asking again for the current family does nothing, so the in-memory list is not reloaded
        // from preferences.
        if (familyId == 0 || familyId == mCurrentFamilyId)
            return;

        mCurrentFamilyId = familyId;
        String cachedString = PreferencesUtil.getString("device_show_more_config_json" + familyId, "");
        if (!TextUtils.isEmpty(cachedString)) {
            List<ShowBean> cache = JSON.parseArray(cachedString, ShowBean.class);
            if (cache != null) {
                mShownCache.clear();
                mShownCache.addAll(cache);
            }
        } else {
            // 清空上个家庭的配置
            mShownCache.clear();
        }
    }

    /**
     * 读取缓存数据初始化配置
     *
     * @param list 列表应用的数据列表
     * @param data 需要手动更新的数据
     * @param show 该数据要设置的显示状态
     */
    public void updateLocalCache(List<HomeItemUIBean> list, HomeItemUIBean data, boolean show) {
        boolean isNeedUpdate = false;
        // With no list, only data's own flag is set, so data must be non-null here.
        if (list == null || list.isEmpty()) {
            // 初始化配置信息
            isNeedUpdate = updateLocalConfig(data.getId(), show);
        } else {
            // Example: list [a, b, c], data b, show true gives a hidden, b shown, c hidden. The
            // call sits on the left of ||, so it still runs for every item after isNeedUpdate has
            // become true.
            for (HomeItemUIBean bean : list) {
                if (bean.equals(data)) {
                    // 手动更新的数据 使用传入的显示状态
                    isNeedUpdate = updateLocalConfig(bean.getId(), show) || isNeedUpdate;
                } else {
                    // 其余数据设置为隐藏
                    isNeedUpdate = updateLocalConfig(bean.getId(), false) || isNeedUpdate;
                }
            }
        }
        if (isNeedUpdate) {
            String configJson = JSON.toJSONString(mShownCache);
            PreferencesUtil.set("device_show_more_config_json" + mCurrentFamilyId, configJson);
        }
    }

    /**
     * 清理无效数据
     *
     * @param list 更新过后的数据 校验缓存处的无效数据
     */
    public void updateRemovedData(List<HomeItemUIBean> list) {
        // Starts from every cached entry and strikes out the ids still present in list; whatever
        // remains is stale.
        Map<String, ShowBean> cacheMap = new HashMap<>();
        for (ShowBean each : mShownCache) {
            cacheMap.put(each.getHomeBeanId(), each);
        }

        for (HomeItemUIBean each : list) {
            cacheMap.remove(each.getId());
        }

        // Saves only when at least one entry was removed.
        if (!cacheMap.isEmpty()) {
            for (Map.Entry<String, ShowBean> entry : cacheMap.entrySet()) {
                mShownCache.remove(entry.getValue());
            }
            String configJson = JSON.toJSONString(mShownCache);
            PreferencesUtil.set("device_show_more_config_json" + mCurrentFamilyId, configJson);
        }
    }

    private static final class Holder {
        private static final UsefulToolShowCacheManager INSTANCE = new UsefulToolShowCacheManager();
    }

    private UsefulToolShowCacheManager() {
    }

}
