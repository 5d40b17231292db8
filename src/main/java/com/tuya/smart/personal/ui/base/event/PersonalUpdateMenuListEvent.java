package com.tuya.smart.personal.ui.base.event;

/** A subscriber of the personal centre's menu updates. */
public interface PersonalUpdateMenuListEvent {
    void onEvent(PersonalUpdateMenuListEventModel model);
}
