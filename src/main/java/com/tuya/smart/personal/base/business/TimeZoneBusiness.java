/*
 * Lists time zones and sets the user's time zone through two session-bound requests. The list
 * arrives as TimezoneeBean objects. The update sends a single timezoneId and reports a Boolean.
 */
package com.tuya.smart.personal.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.personal.base.bean.TimezoneeBean;

import java.util.ArrayList;

public class TimeZoneBusiness extends Business {

    private static final String API_UPDATE_TIMEZONE_INFO = "tuya.m.user.timezone.update";
    private static final String API_GET_TIMEZONE_INFO = "tuya.m.timezone.list";


    public void requestTimeZone(ResultListener<ArrayList<TimezoneeBean>> responseListener) {
        TuyaApiParams apiParams = new ApiParams(API_GET_TIMEZONE_INFO, "1.0");
        apiParams.setSessionRequire(true);

        asyncArrayList(apiParams, TimezoneeBean.class, responseListener);
    }

    public void updateTimeZone(String timezoneId, ResultListener<Boolean> responseListener) {
        TuyaApiParams apiParams = new ApiParams(API_UPDATE_TIMEZONE_INFO, "1.0");
        // The id is logged and then put into the post data unchanged.
        L.d("TimeZoneBusiness", timezoneId);
        apiParams.putPostData("timezoneId", timezoneId);
        apiParams.setSessionRequire(true);

        // Unlike the boolean helper used elsewhere, this parses the reply with asyncRequest
        // against the Boolean class.
        asyncRequest(apiParams, Boolean.class, responseListener);
    }
}
