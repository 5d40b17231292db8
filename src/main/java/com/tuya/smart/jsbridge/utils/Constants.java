/*
 * Reports whether a URL matches the current whitelist, reading the Boolean that
 * UrlMatchUtils.match returns in the pair's second field.
 */
package com.tuya.smart.jsbridge.utils;

public class Constants {



    public static boolean containsWhiteList(String url) {
        return (Boolean) UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), url).second;
    }


}
