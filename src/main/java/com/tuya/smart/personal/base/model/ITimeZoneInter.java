package com.tuya.smart.personal.base.model;

import com.tuya.smart.personal.base.bean.TimezoneeBean;

import java.util.List;

/** The time zone screen's model and view, as TimeZonePresenter joins them. */
public interface ITimeZoneInter {

    interface ITimeZoneModel {

        List<TimezoneeBean> getTimeZoneList();

        String getTimezone();

        void requestTimeZoneData();

        void updateTimeZone(String timezoneId);

        void onDestroy();
    }

    interface ITimeZoneView {

        void updateItemList(List<TimezoneeBean> list);

        void updateTimeZoneSuccess(String timezoneId);
    }
}
