package com.tuya.smart.reactnative.util;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * What a React Native container reports of a panel's start and failures.
 */
public interface ITYReactNativeReport {

    void eventLaunchOption(Bundle launchOption);

    void eventReportJavaException(Context context, HashMap<String, Object> extra, String info);

    void eventReportRNPageStart(Bundle launchOption, Map<String, String> configInfoMap);

    void eventReportReactInstanceLoaded(Bundle launchOption, HashMap<String, String> configInfo);

    void eventReportReactViewLoaded(Bundle launchOption, HashMap<String, String> configInfo);
}
