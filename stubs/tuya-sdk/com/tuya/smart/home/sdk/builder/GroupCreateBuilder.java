// Stand-in for the cloud SDK (not served): GroupCreateBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

public class GroupCreateBuilder {
}
