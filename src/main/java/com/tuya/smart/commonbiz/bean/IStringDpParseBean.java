package com.tuya.smart.commonbiz.bean;

public interface IStringDpParseBean extends IDpParseBean {
}
