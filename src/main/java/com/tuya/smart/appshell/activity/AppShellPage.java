/*
 * Builds the shell's main page from a tab configuration, read either from a JSON file
 * (tab_config.json unless another name is given) or from a list already in memory. Each factory
 * wraps the input in an AppShellConfig and picks a variant. If no tab configs are found it returns
 * a bare page and clears the shared flag. If more than one tab view survived parsing it returns
 * AppShellMultiPage, and otherwise AppShellSinglePage. The base methods return null or -1 or do
 * nothing, and subclasses override the ones they support.
 */
package com.tuya.smart.appshell.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.appshell.config.AppShellConfig;
import com.tuya.smart.appshell.config.TabConfig;

import java.util.List;

public abstract class AppShellPage {

    private static final String DEFAULT_FILE_NAME = "tab_config.json";
    /**
     * Static, so shared by every page rather than per instance; it starts true and only a factory
     * that finds no tab configs sets it to false.
     */
    private static boolean existTabConfig = true;

    protected final FragmentActivity activity;
    /**
     * Id of the container view that subclasses add their tab fragments into.
     */
    protected int contentId;
    protected AppShellConfig config;

    protected AppShellPage(FragmentActivity activity, AppShellConfig config, int contentId) {
        this.activity = activity;
        this.config = config;
        this.contentId = contentId;
    }

    public static AppShellPage getAppshellPage(FragmentActivity activity, int contentId) {
        return getAppshellPage(activity, DEFAULT_FILE_NAME, contentId);
    }

    public boolean isExistTabConfig() {
        return existTabConfig;
    }

    /**
     * Multi or single is chosen by mTabViews, not mTabConfigs. For one parsed tab AppShellConfig
     * returns before filling mTabViews, so it stays empty and a single page results. For example,
     * three configs that keep two tab views give a multi page.
     */
    public static AppShellPage getAppshellPage(FragmentActivity activity, String fileName, int contentId) {
        AppShellConfig config = new AppShellConfig(activity, fileName);
        List<TabConfig> configs = config.mTabConfigs;

        // A null or empty list clears the flag and gives a page with no tabs, whose getters and
        // lifecycle hooks do nothing.
        if (configs == null || configs.size() < 1) {
            existTabConfig = false;
            return new AppShellPage(activity, config, contentId) {
            };
        }

        if (config.mTabViews.size() > 1) {
            return new AppShellMultiPage(activity, config, contentId);
        }
        return new AppShellSinglePage(activity, config, contentId);
    }

    /**
     * Same choice as the file-based factory, but starting from tab configs already held in memory.
     */
    public static AppShellPage getAppshellPage(FragmentActivity activity, List<TabConfig> tabConfigs, int contentId) {

        AppShellConfig config = new AppShellConfig(activity, tabConfigs);
        List<TabConfig> configs = config.mTabConfigs;
        if (configs == null || configs.size() < 1) {
            existTabConfig = false;
            return new AppShellPage(activity, config, contentId) {
            };
        }
        if (config.mTabViews.size() > 1) {
            return new AppShellMultiPage(activity, config, contentId);
        }
        return new AppShellSinglePage(activity, config, contentId);
    }


    /**
     * Defaults used by the page with no tabs; subclasses override only what they support.
     */
    public Fragment getCurrentFragment() {
        return null;
    }

    public int getCurrentItem() {
        return -1;
    }

    public List<Fragment> getFragments() {
        return null;
    }

    public void setDivider(int height, int color) {
    }

    public void setOffscreenPageLimit(int number) {
    }

    public void setTabBackgroundColor(int color) {
    }

    public void setShowTabAnimation(boolean animation) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
