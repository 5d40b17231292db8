/*
 * Orders camera setting functions by the positions listed in the bundled "configList.json" asset
 * and inserts placeholder entries for grouped types. The singleton loads the asset once. Each
 * config entry's type maps to its position in the list. An entry with bindTypes gets a synthetic
 * "empty" plus position tag instead, and each bound type maps to that tag. getSortedDisplayItem
 * keeps only the functions whose type has a position (or all of them if no config was built), adds
 * one FuncEmpty per group that has a supported bound function, sorts by position and expands
 * supported functions into display items.
 */
package com.tuya.smart.ipc.panelmore.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.AssetUtils;
import com.tuya.smart.ipc.panelmore.func.FuncEmpty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicSettingManager {

    /**
     * Maps a tag to its position in the config list; stays null when the asset yields no entries,
     * which getSortedDisplayItem treats as keeping every function unsorted.
     */
    private Map<String, Integer> indexMap;
    /**
     * Set before parsing, so a missing or unparsable asset is never read again for the life of the
     * singleton.
     */
    private boolean init = false;
    /**
     * Maps each bound type to the group tag of the entry that listed it; a type listed by two
     * entries keeps the later entry's tag.
     */
    private Map<String, String> emptyTagMap;

    private DynamicSettingManager() {

    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * by the JVM's class initialization.
     */
    private static class Holder {
        private static final DynamicSettingManager manager = new DynamicSettingManager();
    }

    public static DynamicSettingManager getInstance() {
        return Holder.manager;
    }

    private void initIndex(Context context) {
        if (!init) {
            init = true;
            String json = AssetUtils.getJson(context, "configList.json");
            ConfigListBean configListBean = JSON.parseObject(json, ConfigListBean.class);
            if (configListBean != null) {
                List<ConfigListBean.CameraSettingIndexBean> cameraSettingIndexBeans = configListBean.getCameraSettingIndex();
                if (cameraSettingIndexBeans != null) {
                    int count = 0;
                    for (ConfigListBean.CameraSettingIndexBean index_bean : cameraSettingIndexBeans) {
                        String tag = index_bean.getType();
                        List<String> bindTypes = index_bean.getBindTypes();
                        if (bindTypes != null) {
                            // The entry's own type is replaced, not indexed: for example a third
                            // entry (count 2) with bindTypes is stored as "empty2" at position 2.
                            tag = "empty" + count;
                            if (emptyTagMap == null) {
                                emptyTagMap = new HashMap<>();
                            }
                            for (String bindType : bindTypes) {
                                emptyTagMap.put(bindType, tag);
                            }
                        }
                        if (indexMap == null) {
                            indexMap = new HashMap<>();
                        }
                        // count grows for every entry, so positions follow file order; a tag
                        // appearing twice keeps its later position.
                        indexMap.put(tag, count);
                        count += 1;
                    }
                }
            }
        }
    }

    public List<IDisplayableItem> getSortedDisplayItem(Context context, List<ICameraFunc> cameraFuncList) {
        initIndex(context);
        List<CameraFuncHolder> items = new ArrayList<>();
        List<CameraFuncHolder> emptyItems = null;
        Set<String> emptySet = null;
        for (ICameraFunc func : cameraFuncList) {
            // With no config, every function is kept and given a null index, so the sort leaves
            // the input order.
            if (indexMap == null || indexMap.containsKey(func.dynamicTypeName())) {
                items.add(new CameraFuncHolder(func, indexMap == null ? null : indexMap.get(func.dynamicTypeName())));
                if (func.isSupport()) {
                    if (emptyTagMap != null && emptyTagMap.containsKey(func.dynamicTypeName())) {
                        String emptyTag = emptyTagMap.get(func.dynamicTypeName());
                        // indexMap is non-null here because emptyTagMap is only filled in the same
                        // loop that fills indexMap.
                        if (indexMap.containsKey(emptyTag)) {
                            if (emptySet == null) {
                                emptySet = new HashSet<>();
                            }
                            // emptySet limits each group to one placeholder, even when several of
                            // its bound functions are supported.
                            if (!emptySet.contains(emptyTag)) {
                                emptySet.add(emptyTag);
                                if (emptyItems == null) {
                                    emptyItems = new ArrayList<>();
                                }
                                emptyItems.add(new CameraFuncHolder(new FuncEmpty(emptyTag), indexMap.get(emptyTag)));
                            }
                        }
                    }
                }
            }
        }
        // Placeholders are appended at the end and then moved to their group's position by the
        // sort.
        if (emptyItems != null) {
            items.addAll(emptyItems);
        }
        Collections.sort(items, new Comparator<CameraFuncHolder>() {
            @Override
            public int compare(CameraFuncHolder o1, CameraFuncHolder o2) {
                // Plain subtraction is fine for small list positions. A null index, from the
                // no-config path, compares equal, so the stable sort keeps list order.
                if (o1.index == null || o2.index == null) {
                    return 0;
                }
                return o1.index - o2.index;
            }
        });
        List<IDisplayableItem> dynamicRes = new ArrayList<>();
        for (CameraFuncHolder holder : items) {
            // Unsupported functions take part in the sort but contribute no display items.
            if (holder.func.isSupport()) {
                dynamicRes.addAll(holder.func.getDisplayableItemClassType(context));
            }
        }
        return dynamicRes;
    }

    public boolean isDynamicConfigExist(Context context) {
        initIndex(context);
        // Calling this also triggers the one-time asset load.
        return indexMap != null && !indexMap.isEmpty();
    }

}
