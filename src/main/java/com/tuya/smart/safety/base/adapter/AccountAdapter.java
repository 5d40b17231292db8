package com.tuya.smart.safety.base.adapter;

import android.content.Context;

import com.syteno.stencil.adapter.MenuList2Adapter;

/** The account and security screen's rows (AccountModel's menu). */
public class AccountAdapter extends MenuList2Adapter {

    public AccountAdapter(Context context) {
        super(context);
    }
}
