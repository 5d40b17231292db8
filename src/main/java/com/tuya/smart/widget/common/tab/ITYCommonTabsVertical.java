package com.tuya.smart.widget.common.tab;

import com.tuya.smart.widget.TYTabsVertical;

public interface ITYCommonTabsVertical {

    TYTabsVertical getTabsVertical();
}
