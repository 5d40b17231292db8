package com.tuya.smart.scene.condition.view;

import com.tuya.smart.scene.base.bean.ShowValueBean;

import java.util.List;

/** The screen that picks a value condition's operator and value (a device's or the weather's). */
public interface IConditionValueOperatorView {

    void setToolBarTitle(String title);

    void showOperatorsView(List<String> operators, String choosedOperator);

    void showValueTypeView(ShowValueBean bean);

    void showDisplayDataView(boolean celsius);

    void showLocationView();

    void showCurrentLocation();

    void showGotoSetFamilyPosition();

    void setLocationCityName(String city);

    String getLocalTextName();
}
