/*
 * Base for shortcut parsers: holds a UI bean id and its typed data-point bean, and leaves the
 * title to subclasses.
 */
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.commonbiz.bean.IDpParseBean;

public abstract class BaseShortcutDataParser<T extends IDpParseBean> {

    /**
     * May be null; subclasses check it before most uses.
     */
    protected T mData;

    protected String mUiBeanId;

    public BaseShortcutDataParser(String uiBeanId, T data) {
        mData = data;
        mUiBeanId = uiBeanId;
    }

    public T getData() {
        return mData;
    }

    public String getId() {
        return mUiBeanId;
    }

    public abstract String getTitle();

}
