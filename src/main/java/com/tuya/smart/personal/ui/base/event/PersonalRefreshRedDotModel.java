package com.tuya.smart.personal.ui.base.event;

/** Posted when the personal centre's red dots (new messages, feedback answers) are to be checked again. */
public class PersonalRefreshRedDotModel {
}
