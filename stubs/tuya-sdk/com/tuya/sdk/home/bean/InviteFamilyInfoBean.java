// Stand-in for the cloud SDK (not served): InviteFamilyInfoBean, written from its callers.
package com.tuya.sdk.home.bean;

public class InviteFamilyInfoBean {
}
