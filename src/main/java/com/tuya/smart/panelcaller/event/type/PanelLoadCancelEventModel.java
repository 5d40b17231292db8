package com.tuya.smart.panelcaller.event.type;

/**
 * Posted on the SDK's event bus when the panel's loading dialog is cancelled.
 */
public class PanelLoadCancelEventModel {
}
