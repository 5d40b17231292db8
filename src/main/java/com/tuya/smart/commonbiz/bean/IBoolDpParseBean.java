package com.tuya.smart.commonbiz.bean;

import android.util.Pair;

import java.util.List;

public interface IBoolDpParseBean extends IDpParseBean {
    /** Its two values with their names: true first. */
    List<Pair<Boolean, String>> getBoolDps();
}
