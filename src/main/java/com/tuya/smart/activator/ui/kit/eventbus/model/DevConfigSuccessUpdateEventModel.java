package com.tuya.smart.activator.ui.kit.eventbus.model;

/** The pairing success page's devices changed (renamed, put in a room). */
public class DevConfigSuccessUpdateEventModel {
}
