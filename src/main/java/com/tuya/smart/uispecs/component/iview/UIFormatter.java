package com.tuya.smart.uispecs.component.iview;

/** Turns a control's raw value into the text it shows. */
public interface UIFormatter {
    String format(String value);
}
