package com.tuya.smart.commonbiz.api.family;

/** An OnCurrentFamilyGetter that callers hand in as an anonymous class. */
public abstract class OnCurrentFamilyDefaultGetter implements OnCurrentFamilyGetter {
}
