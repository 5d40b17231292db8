/*
 * Adapts a string light bean, reading its current value and building command strings for a given
 * string.
 */
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.commonbiz.bean.IStringLightParseBean;

public class StringLightParser extends BaseShortcutDataParser<IStringLightParseBean> {
    public StringLightParser(String uiBeanId, IStringLightParseBean data) {
        super(uiBeanId, data);
    }

    public String getTitle() {
        return null != mData ? mData.getName() : "";
    }

    public String getValue() {
        IStringLightParseBean data = (IStringLightParseBean) getData();
        // A current value that is not a String, including null, reads as "".
        if (data != null && data.getCurDpValue() instanceof String) {
            return (String) data.getCurDpValue();
        }
        return "";
    }

    public String getDps(String value) {
        return null != mData ? ((IStringLightParseBean) mData).getDps(value) : "";
    }

}
