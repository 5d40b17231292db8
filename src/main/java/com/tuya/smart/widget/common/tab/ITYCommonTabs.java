package com.tuya.smart.widget.common.tab;

import com.tuya.smart.widget.TYTabs;

public interface ITYCommonTabs {

    TYTabs getTabs();
}
