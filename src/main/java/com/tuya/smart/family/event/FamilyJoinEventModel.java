package com.tuya.smart.family.event;

/** Posted on the SDK's event bus when the user has joined a family. */
public class FamilyJoinEventModel {
}
