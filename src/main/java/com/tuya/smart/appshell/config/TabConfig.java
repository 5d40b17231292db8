package com.tuya.smart.appshell.config;

/**
 * One tab of tab_config.json: its name, the ITabGetter class that makes it, and the url it opens
 * instead of a page (empty: it shows its page). index is its page's position, set by AppShellConfig.
 */
public class TabConfig {
    public String name;
    public String tabGetter;
    public String url;
    public int index = -1;
}
