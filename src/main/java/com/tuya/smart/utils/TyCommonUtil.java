package com.tuya.smart.utils;

/**
 * The bundles' name of the cloud SDK's locale, time zone and screen helpers
 * (com.tuya.smart.android.common.utils.TyCommonUtil).
 */
public class TyCommonUtil extends com.tuya.smart.android.common.utils.TyCommonUtil {
}
