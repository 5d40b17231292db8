package com.tuya.smart.panel.base.event;

/**
 * Tells the open group panels that a standard group's members changed.
 */
public class GroupDataChangeEventModel {
}
