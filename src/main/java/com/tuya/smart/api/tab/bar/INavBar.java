package com.tuya.smart.api.tab.bar;

/** The tab shell's navigation bar, which a tab style service may supply. */
public interface INavBar {
}
