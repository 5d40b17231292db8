/*
 * Filters and renders camera setting functions using per-tag config beans pushed in through
 * onConfigCustomItem. processDisplayItem keeps the input order, drops functions whose config bean
 * is marked not visible, and expands supported functions into display items. It also removes a
 * dynamic title's last display item when another title follows it directly. isConfig returns the
 * bean stored for a tag.
 */
package com.tuya.smart.ipc.panelmore.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panel.api.TuyaCameraSettingConfigBean;
import com.tuya.smart.ipc.panelmore.func.FuncDynamicTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicSettingManagerV2 {

    /**
     * Null until the first non-empty list arrives; each later non-empty list replaces the whole
     * contents.
     */
    private Map<String, TuyaCameraSettingConfigBean> tagMap;

    private DynamicSettingManagerV2() {

    }

    private static class Holder {
        private static final DynamicSettingManagerV2 manager = new DynamicSettingManagerV2();
    }

    public static DynamicSettingManagerV2 getInstance() {
        return Holder.manager;
    }

    /**
     * Returns null for an empty tag, before any config was set, or for an unknown tag.
     */
    public TuyaCameraSettingConfigBean isConfig(String tag) {
        if (!TextUtils.isEmpty(tag) && tagMap != null) {
            return tagMap.get(tag);
        }
        return null;
    }

    public void onConfigCustomItem(List<TuyaCameraSettingConfigBean> list) {
        // A null or empty list leaves the previous config in place rather than clearing it.
        if (list != null && !list.isEmpty()) {
            if (tagMap == null) {
                tagMap = new HashMap<>();
            }
            tagMap.clear();
            for (TuyaCameraSettingConfigBean bean : list) {
                // Beans with an empty tag are skipped; with duplicate tags the later bean wins.
                if (!TextUtils.isEmpty(bean.getTag())) {
                    tagMap.put(bean.getTag(), bean);
                }
            }
        }
    }

    public List<IDisplayableItem> processDisplayItem(Context context, List<ICameraFunc> cameraFuncList) {
        List<CameraFuncHolder> items = new ArrayList<>();
        Set<String> tagSet = new HashSet<>();
        int index = 0;
        for (ICameraFunc func : cameraFuncList) {
            String tag = func.dynamicTypeName();
            if (!TextUtils.isEmpty(tag) && tagMap != null) {
                TuyaCameraSettingConfigBean tuyaCameraSettingConfigBean = tagMap.get(tag);
                // Functions with an empty tag or no config bean are kept; only an explicit
                // not-visible bean hides one.
                if (tuyaCameraSettingConfigBean != null && !tuyaCameraSettingConfigBean.isVisible()) {
                    continue;
                }
            }
            items.add(new CameraFuncHolder(func, index));
            tagSet.add(tag);
            index++;
        }
        List<IDisplayableItem> dynamicRes = new ArrayList<>();
        boolean isLastTitle = false;
        for (CameraFuncHolder holder : items) {
            if (holder.func.isSupport()) {
                boolean currentTitle = holder.func instanceof FuncDynamicTitle;
                // When a supported title follows another supported title, the last display item in
                // the list is dropped before the new title's items are added. Unsupported
                // functions in between are skipped and do not reset isLastTitle.
                if (currentTitle && isLastTitle) {
                    dynamicRes.remove(dynamicRes.size() - 1);
                }
                dynamicRes.addAll(holder.func.getDisplayableItemClassType(context));
                isLastTitle = currentTitle;
            }
        }

        return dynamicRes;
    }

}
