package com.tuya.smart.family.event;

/** Receives CompleteFamilyEventModel from the SDK's event bus. */
public interface FamilyCompleteEvent {

    void onEvent(CompleteFamilyEventModel model);
}
