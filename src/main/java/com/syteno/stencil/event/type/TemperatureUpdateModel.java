package com.syteno.stencil.event.type;

/** Tells the screens that show temperatures that the account's temperature unit changed. */
public class TemperatureUpdateModel {
}
