/*
 * Keeps the list of selectable time zones and changes the user's time zone, reporting through
 * resultSuccess/resultError with the codes declared at the top of the class. requestTimeZoneData
 * fills the list, which getTimeZoneList then returns. updateTimeZone sends the new id and, on
 * success, stores it both here and on the cached user. getTimezone returns "" until an update made
 * through this model succeeds, because the field is not loaded from the user.
 */
package com.tuya.smart.personal.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.bean.TimezoneeBean;
import com.tuya.smart.personal.base.business.TimeZoneBusiness;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneModel extends BaseModel implements ITimeZoneInter.ITimeZoneModel {
    public static final int GET_TIMEZONE_FAILED = 1;
    public static final int GET_TIMEZONE_SUCC = 2;
    public static final int UPDATE_TIMEZONE_FAILED = 3;
    public static final int UPDATE_TIMEZONE_SUCC = 4;
    private List<TimezoneeBean> list;
    /**
     * The last id successfully set through updateTimeZone. It starts as "".
     */
    private String timezoneId;
    private TimeZoneBusiness mTimeZoneBusiness;

    public TimeZoneModel(Context context, SafeHandler handler) {
        super(context, handler);
        list = new ArrayList<>();
        mTimeZoneBusiness = new TimeZoneBusiness();
        timezoneId = "";
    }

    private void setTimezone(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    @Override
    public List<TimezoneeBean> getTimeZoneList() {
        // Covers a null list stored by requestTimeZoneData, returning a new empty list instead.
        if (null != list) {
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    public String getTimezone() {
        return timezoneId;
    }

    @Override
    public void onDestroy() {
        mTimeZoneBusiness.onDestroy();
    }

    @Override
    public void requestTimeZoneData() {
        mTimeZoneBusiness.requestTimeZone(new Business.ResultListener<ArrayList<TimezoneeBean>>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<TimezoneeBean> timezoneeBeans, String s) {
                resultError(GET_TIMEZONE_FAILED, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<TimezoneeBean> timezoneeBeans, String s) {
                // The result is stored as it is, including null, and getTimeZoneList turns null
                // into an empty list.
                list = timezoneeBeans;
                resultSuccess(GET_TIMEZONE_SUCC, null);
            }
        });
    }

    @Override
    public void updateTimeZone(final String timezoneId) {
        // A null or empty id returns without sending any message to the handler.
        if (TextUtils.isEmpty(timezoneId)) {
            return;
        } else {
            TuyaHomeSdk.getUserInstance().updateTimeZone(timezoneId, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    resultError(UPDATE_TIMEZONE_FAILED, code, error);
                }
                @Override
                public void onSuccess() {
                    setTimezone(timezoneId);
                    // The cached user is updated as well, so PersonalInfoModel's time-zone rows
                    // show the new id the next time the menu is built.
                    TuyaHomeSdk.getUserInstance().getUser().setTimezoneId(timezoneId);
                    resultSuccess(UPDATE_TIMEZONE_SUCC, null);
                }
            });
        }
    }
}
