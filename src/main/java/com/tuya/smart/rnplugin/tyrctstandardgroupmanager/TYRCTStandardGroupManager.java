package com.tuya.smart.rnplugin.tyrctstandardgroupmanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;

/**
 * The standard group panels' module: tells a group panel's JavaScript of its data points by code.
 */
public class TYRCTStandardGroupManager extends ReactContextBaseJavaModule {

    public TYRCTStandardGroupManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTStandardGroupManager";
    }

    public void onDpCodeChange(WritableMap dpCodes) {
        TYRCTCommonUtil.sendEvent(getReactApplicationContext(), "onDpCodeChange", dpCodes);
    }
}
