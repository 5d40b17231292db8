// Stand-in for the cloud SDK (not served): IUser, written from its callers.
package com.tuya.sdk.user.model;

/** The SDK's user model: the signed-in user (the user instance is one). */
public interface IUser {
    com.tuya.smart.android.user.bean.User getUser();
}
