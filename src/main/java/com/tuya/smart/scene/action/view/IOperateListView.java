package com.tuya.smart.scene.action.view;

import com.syteno.stencil.bean.PlaceFacadeBean;
import com.tuya.smart.scene.base.bean.OperateBean;

import java.util.List;

/**
 * The screen that picks one function's (or condition's) value: a list of values, or a number
 * picker for a value data point; the chosen item is read back by {@link #getChoose(boolean)}.
 */
public interface IOperateListView {

    void setBarTitle(String title);

    void showChooseList(List<OperateBean> list);

    void showNumPicker(int max, int min, int step, int scale);

    void setNumPikerDefaultValue(int value);

    /** The chosen value: the number picker's (value type) or the chosen row's key. */
    Object getChoose(boolean isValueType);

    void showDpChanged();

    void showHumidityTip();

    void hideFinishMenu();

    void finishActivity();

    /* The condition screens' part: the operators, a place (weather), a duration. */

    void showOperateList(List<String> operators);

    void setOperatePickerDefaultValue(int index);

    /** The chosen operator's place in the list. */
    int getOperater();

    void clearChoose();

    void setOperaBean(OperateBean bean);

    void adapterNotify();

    void showLocation();

    void showCurrentLocation();

    void showGotoSetFamilyPosition();

    void showDurationView();

    void setLocationCityName(String city);

    void setLocationCityName(PlaceFacadeBean bean);

    String getLocationCityName();
}
