package com.tuya.smart.personal.ui.base.event;

/** Asks the personal page to build its menu list again (posted on the SDK's bus). */
public class PersonalUpdateMenuListEventModel {
}
