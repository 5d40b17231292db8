/*
 * Adapts an enum data-point bean, mapping list positions to range values, display names and
 * command strings.
 */
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;

import java.util.ArrayList;

public class EnumParser extends BaseShortcutDataParser<IEnumDpParseBean> {

    public EnumParser(String uiBeanId, IEnumDpParseBean data) {
        super(uiBeanId, data);
    }

    public String getTitle() {
        return null != mData ? mData.getName() : "";
    }

    public String getDps(int index) {
        if (null != mData) {
            ArrayList<Object> data = mData.getRangList();
            // An index at or beyond the range list size, or a null entry, yields "".
            if (data != null && index < data.size()) {
                Object obj = data.get(index);
                if (obj != null) {
                    return mData.getDps(obj);
                }
            }
        }

        return "";
    }

    public int getIndex() {
        // Returns -1 when the current value is not in the range list.
        return mData.getRangList().indexOf(mData.getCurDpValue());
    }

    public String[] getNames() {
        // Label order follows the display-name list, which callers pair by position with the range
        // list.
        return mData.getDisplayNameList().toArray(new String[mData.getDisplayNameList().size()]);
    }

}
