package com.tuya.smart.appshell.model;

import com.tuya.smart.appshell.config.TabConfig;

import java.util.List;

/** The content of tab_config.json: the tabs in their order and the name of the one shown first. */
public class TabModule {
    public List<TabConfig> tabList;
    public String defaultSelect;
}
