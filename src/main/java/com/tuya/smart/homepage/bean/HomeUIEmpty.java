package com.tuya.smart.homepage.bean;

import com.tuya.smart.homepage.view.bean.IHomeUIItem;

/** The home page list's row when the home has no devices. */
public class HomeUIEmpty implements IHomeUIItem {
}
