/*
 * Adapts a string data-point bean, reading its current value and building command strings for a
 * given string.
 */
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.commonbiz.bean.IStringDpParseBean;

public class StringParser extends BaseShortcutDataParser<IStringDpParseBean> {

    public StringParser(String uiBeanId, IStringDpParseBean data) {
        super(uiBeanId, data);
    }

    @Override
    public String getTitle() {
        return null != mData ? mData.getName() : "";
    }

    public String getValue() {
        IStringDpParseBean data = getData();
        // A current value that is not a String, including null, yields "".
        if (data != null && data.getCurDpValue() instanceof String) {
            return (String) data.getCurDpValue();
        }
        return "";
    }

    public String getDps(String value) {
        return null != mData ? ((IStringDpParseBean) mData).getDps(value) : "";
    }

}
