package com.syteno.stencil.event.type;

/**
 * Tells the open group panels that a group's name (or members) changed.
 */
public class GroupNameEditEventModel {
}
