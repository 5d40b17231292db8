package com.tuya.smart.scene.condition.view;

/** The place screen: the chosen place's name, in a colour that tells a found place from none. */
public interface IPlaceLocationView {

    void updateCityName(String name, int color);
}
