package com.tuya.smart.rnplugin.rnpluginapi;

public class RNAPIUtil {


    /**
     * App 集成的 RN 的版本
     * @return rn 版本号
     */
    public static String getAPPRNVersion() {
        // The value is a fixed string in source, so it changes only when this line is edited.
        return "5.50";
    }
}
