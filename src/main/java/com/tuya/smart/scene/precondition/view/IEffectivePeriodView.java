package com.tuya.smart.scene.precondition.view;

import com.syteno.stencil.bean.PlaceFacadeBean;

/** The effective period screen: all day, day or night or a custom span, its time zone and repeat days. */
public interface IEffectivePeriodView {

    void setStartTime(String start);

    void setEndTime(String end);

    String getStartTime();

    String getEndTime();

    void setTimeZoneId(String timeZoneId);

    String getTimeZone();

    void initChooseState(String timeInterval);

    String getTimeInterval();

    void setRepeateTime(String option);

    void setLocationCityName(String city);

    void setLocationCityName(PlaceFacadeBean bean);

    void showGotoSetFamilyPosition();
}
