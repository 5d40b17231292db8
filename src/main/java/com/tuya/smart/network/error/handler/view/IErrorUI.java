package com.tuya.smart.network.error.handler.view;

import android.content.Context;

import com.tuya.smart.network.error.handler.bean.ErrorTipBean;

/** How an error tip shows: false when it can't be shown in this context. */
public interface IErrorUI {
    boolean show(Context context, ErrorTipBean tipBean);

    void dismiss();
}
