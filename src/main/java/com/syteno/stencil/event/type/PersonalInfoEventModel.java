package com.syteno.stencil.event.type;

/**
 * Tells the screens that show the user's name or head picture that the personal info changed.
 */
public class PersonalInfoEventModel {
}
