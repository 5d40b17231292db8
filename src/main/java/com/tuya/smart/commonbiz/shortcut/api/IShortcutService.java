package com.tuya.smart.commonbiz.shortcut.api;

import android.content.Context;

/** Hands out the shortcut plugin of a kind (1: a device). */
public interface IShortcutService {

    IShortcutPlugin factory(Context context, int type);
}
