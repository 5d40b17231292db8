package com.tuya.smart.family.base.event;

/** Receives AddMemberEventModel from the SDK's event bus. */
public interface MemberAddEvent {

    void onEvent(AddMemberEventModel event);
}
