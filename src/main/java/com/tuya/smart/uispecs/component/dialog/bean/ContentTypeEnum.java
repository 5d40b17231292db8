package com.tuya.smart.uispecs.component.dialog.bean;

/** The kinds of content a dialog page shows. */
public enum ContentTypeEnum {
    TYPE_SWITCH,
    TYPE_SINGLECHOOSE,
    TYPE_SEEKBAR,
    TYPE_COUNT_DOWN,
    TYPE_COUNT_DOWN_HM,
    TYPE_LIGHT_COLOR_OLD,
    TYPE_LIGHT_COLOR_NEW,
    TYPE_LIGHT_WHITE_B,
    TYPE_LIGHT_WHITE_BAT,
    TYPE_FOMMATER_NUMBERPICKER
}
