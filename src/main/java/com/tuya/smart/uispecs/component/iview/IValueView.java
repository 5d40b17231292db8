package com.tuya.smart.uispecs.component.iview;

/** A control that picks a number in a range by steps, shown through a formatter. */
public interface IValueView {

    interface OnChangeListener {
        void onChange(int value);
    }

    void setStep(int step);

    int getCurrentValue();

    String getFormatString();

    void setCurrentValue(int value);

    void setFormatter(UIFormatter formatter);

    void setMaxValue(int maxValue);

    void setMinValue(int minValue);

    void setOnChangeListener(OnChangeListener listener);
}
