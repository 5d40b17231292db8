/*
 * Central store for how the bottom tab bar looks: drawables, titles, colors, tab style, the switch
 * animation flag and the config file name. Callers fill it through the init and set methods, and
 * tab views read the values back. When no custom drawable is registered, drawables for the known
 * keys are looked up by resource naming convention, and when no custom title is registered the
 * title is an empty string. The nav bar and tab item view come from an AbsTabStyleService when one
 * is registered, and otherwise from built-in defaults. All this state lives on a lazily created
 * singleton.
 */
package com.tuya.smart.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.UiThread;
import androidx.core.util.Pair;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.tab.bar.AbsTabStyleService;
import com.tuya.smart.api.tab.bar.INavBar;
import com.tuya.smart.api.tab.bar.ITabItemUi;
import com.tuya.smart.appshell.narbar.FamilyNavBar;
import com.tuya.smart.tab.widget.IconTabItemView;
import com.tuya.smart.tab.widget.MixedTabItemView;

import java.util.Map;

public class TuyaTabConfig {

    public static final String HOME = "home";
    public static final String SCENE = "scene";
    public static final String MALL = "mall";
    public static final String PROFILE = "profile";
    public static final String RNA = "rna";
    public static final String RNB = "rnb";
    public static final String RNC = "rnc";

    public static final String RNA_SELECTED = "tabconfig_ty_rna_tab_selected";
    public static final String RNA_NORMAL = "tabconfig_ty_rna_tab_normal";
    public static final String RNB_SELECTED = "tabconfig_ty_rnb_tab_selected";
    public static final String RNB_NORMAL = "tabconfig_ty_rnb_tab_normal";
    public static final String RNC_SELECTED = "tabconfig_ty_rnc_tab_selected";
    public static final String RNC_NORMAL = "tabconfig_ty_rnc_tab_normal";
    private static final String HOME_NORMAL = "tabconfig_ty_nav_home_normal";
    private static final String HOME_SELECTED = "tabconfig_ty_nav_home_selected";
    private static final String SCENE_NORMAL = "tabconfig_ty_nav_scene_normal";
    private static final String SCENE_SELECTED = "tabconfig_ty_nav_scene_selected";
    private static final String MALL_NORMAL = "tabconfig_ty_nav_mall_normal";
    private static final String MALL_SELECTED = "tabconfig_ty_nav_mall_selected";
    private static final String PROFILE_NORMAL = "tabconfig_ty_nav_profile_normal";
    private static final String PROFILE_SELECTED = "tabconfig_ty_nav_profile_selected";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TuyaTabConfig sTabConfig;
    private boolean showTabSwitchAnimation = false;
    /**
     * Only a name is stored here, and getTabConfigFile returns it unchanged.
     */
    private String tabConfigName = "tab_config.json";
    private String tabStyle;

    private int iconNormalColor;
    private int iconSelectedColor;
    private int titleNormalColor;
    private int titleSelectedColor;
    /**
     * Maps a tab key to a pair of drawable ids and is used in preference to the naming convention.
     * It is null until initDrawable is called.
     */
    private Map<String, Pair<Integer, Integer>> drawablesMap;
    /**
     * Maps a tab key to a title string resource id. It is null until initTitle is called, and
     * until then every title is empty.
     */
    private Map<String, Integer> titleResIdMap;

    private TuyaTabConfig() {
    }

    public static TuyaTabConfig getInstance() {
        // The first check runs without the lock, so locking is skipped once the instance exists.
        if (sTabConfig == null) {
            synchronized (TuyaTabConfig.class) {
                if (sTabConfig == null) {
                    sTabConfig = new TuyaTabConfig();
                }
            }
        }
        return sTabConfig;
    }

    /**
     * Returns 0 when the name is not found or the lookup throws, and getCustomDrawable treats 0 as
     * no drawable.
     */
    private int getResId(Context context, String defType, String name) {
        int id = 0;
        try {
            id = context.getResources().getIdentifier(name, defType, context.getPackageName());
        } catch (Exception e) {
            LogUtil.e("TuyaTabConfig", "getResId error", e);
        }
        return id;
    }

    public Drawable getCustomDrawable(Context context, String drawableKey) {
        if (null != drawablesMap) {
            Pair<Integer, Integer> idPair = drawablesMap.get(drawableKey);
            // An entry is used only if both ids are set, and otherwise the naming convention below
            // is tried.
            if (null != idPair && null != idPair.first && null != idPair.second) {
                // The ids go in swapped compared with the fallback call below, which passes the
                // normal id before the selected one, so pair.first serves as the selected image.
                return TabUtils.makeTabDrawable(context, idPair.second, idPair.first);
            }
        }

        int normalDrawableId = 0;
        int selectedDrawableId = 0;
        // drawableKey must be non-null, since a switch on a null String throws
        // NullPointerException. Keys outside the seven constants leave both ids 0.
        switch (drawableKey) {
            case RNA:
                normalDrawableId = getResId(context, "drawable", RNA_NORMAL);
                selectedDrawableId = getResId(context, "drawable", RNA_SELECTED);
                break;
            case RNB:
                normalDrawableId = getResId(context, "drawable", RNB_NORMAL);
                selectedDrawableId = getResId(context, "drawable", RNB_SELECTED);
                break;
            case RNC:
                normalDrawableId = getResId(context, "drawable", RNC_NORMAL);
                selectedDrawableId = getResId(context, "drawable", RNC_SELECTED);
                break;
            case HOME:
                normalDrawableId = getResId(context, "drawable", HOME_NORMAL);
                selectedDrawableId = getResId(context, "drawable", HOME_SELECTED);
                break;
            case SCENE:
                normalDrawableId = getResId(context, "drawable", SCENE_NORMAL);
                selectedDrawableId = getResId(context, "drawable", SCENE_SELECTED);
                break;
            case MALL:
                normalDrawableId = getResId(context, "drawable", MALL_NORMAL);
                selectedDrawableId = getResId(context, "drawable", MALL_SELECTED);
                break;
            case PROFILE:
                normalDrawableId = getResId(context, "drawable", PROFILE_NORMAL);
                selectedDrawableId = getResId(context, "drawable", PROFILE_SELECTED);
                break;
            default:
                break;
        }

        // Both states need an image. For example, if tabconfig_ty_nav_home_selected is missing,
        // home gets null even when the normal image exists.
        if (0 == normalDrawableId || 0 == selectedDrawableId) {
            LogUtil.d("TabConfig", "no cuntom drawable found: " + drawableKey);
            return null;
        } else {
            return TabUtils.makeTabDrawable(context, normalDrawableId, selectedDrawableId);
        }
    }

    public int getIconNormalColor() {
        return iconNormalColor;
    }

    public int getIconSelectedColor() {
        return iconSelectedColor;
    }

    @UiThread
    public INavBar getNavBar() {
        AbsTabStyleService service = (AbsTabStyleService) MicroContext.findServiceByInterface(AbsTabStyleService.class.getName());
        INavBar navBar = null;
        if (service != null) {
            navBar = service.getNavBar();
        }
        // Falls back to FamilyNavBar when no style service is registered or the service returns no
        // bar.
        return navBar != null ? navBar : new FamilyNavBar();
    }

    public String getTabConfigFile() {
        return tabConfigName;
    }

    public String getTitle(Context context, String tabKey) {
        // Also returns empty when the key has no entry, so the caller gets a blank title, not an
        // exception.
        if (null != titleResIdMap && titleResIdMap.get(tabKey) != null) {
            return context.getString(titleResIdMap.get(tabKey));
        }

        LogUtil.w("TabConfig", "no default title found: " + tabKey);
        return "";
    }

    public ColorStateList getTitleColor(Context context) {
        // The minus sign marks a state that must be absent, so the first row matches unselected
        // views and the second matches selected ones.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_selected},
                new int[]{android.R.attr.state_selected}
        };
        // These colors are 0 until initTitleColor is called.
        int[] colors = new int[]{
                titleNormalColor,
                titleSelectedColor
        };
        ColorStateList titleColorStateList = new ColorStateList(states, colors);
        return titleColorStateList;
    }

    public void initDrawable(Map<String, Pair<Integer, Integer>> map) {
        // Keeps the caller's map itself, so later changes to that map show through here.
        drawablesMap = map;
    }

    public void initDrawableColor(int normalColor, int selectedColor) {
        iconNormalColor = normalColor;
        iconSelectedColor = selectedColor;
    }


    public void initTitle(Map<String, Integer> map) {
        titleResIdMap = map;
    }

    public void initTitleColor(int normalColor, int selectedColor) {
        titleNormalColor = normalColor;
        titleSelectedColor = selectedColor;
    }

    public boolean isShowTabSwitchAnimation() {
        return showTabSwitchAnimation;
    }

    public ITabItemUi makeTabItem(Context context) {
        // A tab item supplied by the service wins. Failing that, the service's style replaces any
        // value set by setIconTabStyle, even when the service's style is null.
        AbsTabStyleService service = (AbsTabStyleService) MicroContext.findServiceByInterface(AbsTabStyleService.class.getName());
        if (null != service) {
            ITabItemUi tabItem = service.getTabItemUi(context);
            if (null != tabItem) {
                LogUtil.d("TabConfig", "get custom tabItemUi: " + tabItem);
                return tabItem;
            } else {
                tabStyle = service.getTabStyle();
                LogUtil.d("TabConfig", "get custom style: " + tabStyle);
            }
        }

        // Only icon_style picks the icon-only view, and null or any other style gives the mixed
        // view.
        if ("icon_style".equals(tabStyle)) {
            return new IconTabItemView(context);
        } else {
            return new MixedTabItemView(context);
        }
    }

    public void setIconTabStyle(String style) {
        // Takes effect only until makeTabItem finds a style service that returns no item UI.
        tabStyle = style;
    }

    public void setShowTabSwitchAnimation(boolean isShowTabSwitchAnimation) {
        this.showTabSwitchAnimation = isShowTabSwitchAnimation;
    }

    public void setTabConfigFile(String fileName) {
        tabConfigName = fileName;
    }
}
