/*
 * Builds UI theme configuration for components from JSON assets. init stores the application and
 * runs load. load either copies a debug service's cached beans, or merges ui_config.json with the
 * default mapping of component name to style, reads each component's asset file and keeps the bean
 * for that style. It then also loads the components named in each bean's bind map.
 * syncBaseUiThemeCache flattens every bean's themeIds into baseUiConfig keyed by assembled theme
 * id and pushes that map to UiConfigLoader, and hasThemeConfig queries it. Asset reads go through
 * mContext, so init with a non-null application must run first.
 */
package com.tuya.smart.uibizcomponents;

import android.app.Application;
import android.content.res.AssetManager;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.loader.UiConfigLoader;
import com.tuya.smart.uibizcomponents.api.UiConfigDebugService;
import com.tuya.smart.uibizcomponents.bean.ComponentsConfigBean;
import com.tuya.smart.uibizcomponents.iconfonts.TypefaceManager;
import com.tuya.smart.uibizcomponents.utils.BaseUiComponentExtraUtils;
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 解析assets中的配置文件，不同组件
 * 不同业务去加载不同的Theme配置
 * UI style theme配置
 */
public class ComponentConfigLoader {
    private static final String UI_CONFIG_PATH = "ui_style_config";
    public static final String TAG = "ComponentConfigLoader";

    /**
     * Set only by init. Every asset read and clearCache use it.
     */
    private static Application mContext;

    /**
     * 主题配置本地缓存
     */
    private static Map<String, ComponentsConfigBean> componentsConfigMap = new HashMap<>();

    /**
     * Bound (component, style) pairs gathered during load. load appends to it without clearing
     * first; only clearCache empties it.
     */
    private static List<Pair<String, String>> attachBizComponentList = new ArrayList<>();

    /**
     * Key is getAssemableThemeId(component, theme name), value is that theme's JSON object. It is
     * rebuilt by syncBaseUiThemeCache.
     */
    private static Map<String, JSONObject> baseUiConfig = new HashMap<>(); //全量主题缓存

    /**
     * 清空缓存
     */
    public static void clearCache() {
        componentsConfigMap.clear();
        attachBizComponentList.clear();
        baseUiConfig.clear();
        // Nothing is reloaded afterwards, so hasThemeConfig returns false until init runs again.
        TypefaceManager.instance(mContext).clearCache();
    }

    /**
     * Returns the live map, so changes a caller makes also change the cache.
     */
    public static Map<String, ComponentsConfigBean> getComponentsConfigMap() {
        return componentsConfigMap;
    }

    private static final String NG_CONFIG_JSON = "ui_config.json";
    private static final String DEFAULT_CONFIG_JSON = UI_CONFIG_PATH + File.separator + "ui_config_default.json";
    private static final String DOT_JSON = ".json";

    @NonNull
    private static Map<String, String> getConfigFromAssetsFile(String fileName) {
        Map<String, String> map = new HashMap<>();
        AssetManager assets = mContext.getAssets();
        InputStream inputStream;
        JSONReader jsonReader = null;
        try {
            inputStream = assets.open(fileName);
            jsonReader = new JSONReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            map = jsonReader.readObject(new TypeReference<Map<String, String>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return map;
    }

    public static boolean hasThemeConfig(String componentName, String styleType) {
        // Builds the id from component and style with UIConfigUtil. The answer reflects only the
        // last cache sync.
        String configName = UIConfigUtil.getThemeId(componentName, styleType);
        return hasThemeConfig(configName);
    }

    public static void init(Application context) {
        // A null context is ignored, and any earlier mContext and caches are kept.
        if (context == null) return;
        mContext = context;
        load();
    }

    private static void load() {
        UiConfigDebugService uiConfigDebugService = (UiConfigDebugService) MicroContext.getServiceManager().findServiceByInterface(UiConfigDebugService.class.getName());
        // A debug cache, when present, replaces the asset configuration entirely and skips both
        // the mapping files and the bind-map pass.
        if(uiConfigDebugService != null && uiConfigDebugService.getDebugModelCache() != null) {
            //优先使用调试设置里的debug主题
            componentsConfigMap.clear();
            componentsConfigMap.putAll(uiConfigDebugService.getDebugModelCache());
            syncBaseUiThemeCache();
            return;
        }

        //先解析全局配置ui_config.json
        Map<String, String> configStyleMap = readCustomConfig();
        // If neither mapping file yields entries, load returns before syncing, and baseUiConfig
        // keeps its previous contents.
        if (configStyleMap.size() == 0) {
            return;
        }
        for (Map.Entry<String, String> entry : configStyleMap.entrySet()) {
            String componentName = entry.getKey();
            String styleType = entry.getValue();
            // A component whose file fails to load is skipped, and it contributes no bind entries
            // either.
            ComponentsConfigBean configBean = loadUiBizConfig(componentName, styleType);
            Map<String, String> bindStyle = new HashMap<>();
            if (configBean != null) {
                componentsConfigMap.put(componentName, configBean);
                bindStyle = configBean.getBind();
            }

            // Bound pairs are loaded after this loop and overwrite earlier entries with the same
            // name. For example, if A maps to "dark" and A's bean binds B to "light", B is loaded
            // with "light" and replaces any B bean from the first pass.
            if (bindStyle != null && bindStyle.size() > 0) {
                for (Map.Entry<String, String> configStyleEntry : bindStyle.entrySet()) {
                    String bindComponentName = configStyleEntry.getKey();
                    String bindStyleType = configStyleEntry.getValue();
                    Pair<String, String> bindStylePair = new Pair<>(bindComponentName, bindStyleType);
                    attachBizComponentList.add(bindStylePair);
                }
            }
        }

        if (attachBizComponentList != null && attachBizComponentList.size() > 0) {
            for (Pair<String, String> bizComponentPair : attachBizComponentList) {
                // Only one level of binding is followed: bind maps of beans loaded here are not
                // read.
                ComponentsConfigBean attachBizConfigBean = loadUiBizConfig(bizComponentPair.first, bizComponentPair.second);
                if (attachBizConfigBean != null) {
                    componentsConfigMap.put(bizComponentPair.first, attachBizConfigBean);
                }
            }
        }
        syncBaseUiThemeCache();
    }

    private static ComponentsConfigBean loadUiBizConfig(@NonNull String componentName, @NonNull String styleType) {
        // For example, component "button" gives "ui_style_config/button.json".
        String configPath = UI_CONFIG_PATH + File.separator + componentName + DOT_JSON;
        InputStream inputStream = null;
        JSONReader jsonReader = null;
        ComponentsConfigBean configBean = null;
        try {
            inputStream = mContext.getAssets().open(configPath);
            jsonReader = new JSONReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            Map<String, ComponentsConfigBean> configBeanMap = jsonReader.readObject(new TypeReference<Map<String, ComponentsConfigBean>>() {
            });
            // A null or empty file yields a null bean, and the component is left out.
            if (configBeanMap == null || configBeanMap.size() == 0) {
                return configBean;
            }
            //ng 默认使用styleType的值匹配key取值
            if (configBeanMap.containsKey(styleType)) {
                configBean = configBeanMap.get(styleType);
            } else { //兜底取第一个值
                for (Map.Entry<String, ComponentsConfigBean> entry : configBeanMap.entrySet()) {
                    configBean = entry.getValue();
                    break;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (jsonReader != null) {
                jsonReader.close();
            }
        }
        return configBean;
    }

    @NonNull
    public static Map<String, String> readCustomConfig() {
        Map<String, String> configStyleMap = getConfigFromAssetsFile(NG_CONFIG_JSON);
        Map<String, String> deConfigStyleMap = getConfigFromAssetsFile(DEFAULT_CONFIG_JSON);
        if (configStyleMap.size() == 0) {
            return deConfigStyleMap;
        }

        if (configStyleMap.size() >= deConfigStyleMap.size()) {
            return configStyleMap;
        } else {  //default总量大于customize
            for (Map.Entry<String, String> entry : configStyleMap.entrySet()) {
                deConfigStyleMap.put(entry.getKey(), entry.getValue());
            }
        }
        return deConfigStyleMap;
    }

    private static void syncBaseUiThemeCache() {
        // With an empty component cache, it returns without clearing baseUiConfig or calling
        // UiConfigLoader.
        if(componentsConfigMap == null || componentsConfigMap.size() == 0 ) return;
        baseUiConfig.clear();
        for(Map.Entry<String, ComponentsConfigBean> entry : componentsConfigMap.entrySet()) {
            String path = entry.getKey();
            ComponentsConfigBean configsConfigBean = entry.getValue();
            JSONObject themeIds = configsConfigBean.getThemeIds();
            if(themeIds != null) {
                for(Map.Entry<String, Object> defaultThemeEntry : themeIds.entrySet()) {
                    String componentTheme = defaultThemeEntry.getKey();
                    // Each themeIds value must be a JSONObject; any other type throws
                    // ClassCastException here.
                    JSONObject config = (JSONObject)defaultThemeEntry.getValue();
                    String configId = BaseUiComponentExtraUtils.getAssemableThemeId(path,componentTheme);
                    baseUiConfig.put(configId, config);
                }
            }
        }

        // UiConfigLoader is initialized with the application before the flattened map is handed
        // over.
        UiConfigLoader.init(mContext);
        UiConfigLoader.coverConfigJson(baseUiConfig);
    }

    /**
     * 调试模式下动态生效新设置
     */
    public static void syncBaseUiThemeCacheDebug() {
        // Rebuilds from the current componentsConfigMap without rereading assets, so edits made to
        // that map take effect.
        syncBaseUiThemeCache();
    }


    public static boolean hasThemeConfig(String configId) {
        // Exact key match against the ids built during the last sync.
        return baseUiConfig.containsKey(configId);
    }
}
