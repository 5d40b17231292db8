package com.tuya.smart.scene.condition.view;

import java.util.List;

/** The count-down condition's screen: an operator and a time picked on number pickers. */
public interface IChooseTimeView {

    void showTitle(String title);

    void showOperators(String choosedOperator, List<String> operators);

    /** The chosen operator's place in the list. */
    int getChooseOperator();

    void showHMNumberPicker(long maxSeconds, long currentSeconds);

    void showHMSNumberPicker(long maxSeconds, long currentSeconds);

    void showMSNumberPicker(long maxSeconds, long currentSeconds);
}
