package com.tuya.smart.commonbiz.bean;

import java.util.ArrayList;
import java.util.List;

public interface IEnumDpParseBean extends IDpParseBean {
    ArrayList<Object> getRangList();

    List<String> getDisplayNameList();
}
