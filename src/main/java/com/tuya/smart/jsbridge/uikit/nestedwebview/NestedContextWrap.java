/*
 * Holds the popup id, its input data, the host Activity and the data bus that NestedPopPlugin
 * uses; the same popup id serves both as the dialog fragment's tag and as the key for data posted
 * on the bus.
 */
package com.tuya.smart.jsbridge.uikit.nestedwebview;

import android.app.Activity;

import com.tuya.smart.jsbridge.jscomponent.databus.SimpleDataBus;

public class NestedContextWrap {
    private String mPopId;
    private Activity mActivity;
    private SimpleDataBus mSimpleDataBus;
    private Object mData;

    public NestedContextWrap(String id,Object data,Activity activity, SimpleDataBus simpleDataBus) {
        this.mPopId = id;
        this.mActivity = activity;
        this.mSimpleDataBus = simpleDataBus;
        this.mData = data;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Object getData() {
        return mData;
    }

    public String getPopId() {
        return mPopId;
    }

    public SimpleDataBus getSimpleDataBus() {
        return mSimpleDataBus;
    }
}
