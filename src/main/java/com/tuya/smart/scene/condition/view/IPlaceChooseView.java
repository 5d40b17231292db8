package com.tuya.smart.scene.condition.view;

import com.syteno.stencil.bean.PlaceFacadeBean;

import java.util.List;

/** The city picker: the cities to pick from and the one where the phone is. */
public interface IPlaceChooseView {

    void updatePlaceList(List<PlaceFacadeBean> places);

    void setLocationCityName(PlaceFacadeBean bean);

    void finishActivity();
}
