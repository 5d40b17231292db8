package com.tuya.smart.family.event;

/** Posted on the SDK's event bus when a family's information has been completed. */
public class CompleteFamilyEventModel {
}
