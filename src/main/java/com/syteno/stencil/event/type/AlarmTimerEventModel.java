package com.syteno.stencil.event.type;

/**
 * Tells the timer lists and panels that a device timer was added, changed or deleted.
 */
public class AlarmTimerEventModel {
}
