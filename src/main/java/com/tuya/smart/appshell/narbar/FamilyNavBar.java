package com.tuya.smart.appshell.narbar;

import com.tuya.smart.api.tab.bar.INavBar;

/** The built-in navigation bar of the tab shell, used when no tab style service gives one. */
public class FamilyNavBar implements INavBar {
}
