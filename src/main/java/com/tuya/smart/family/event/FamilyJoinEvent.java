package com.tuya.smart.family.event;

/** Receives FamilyJoinEventModel from the SDK's event bus. */
public interface FamilyJoinEvent {

    void onEvent(FamilyJoinEventModel model);
}
