// Stand-in for the cloud SDK (not served): IUser, written from its callers.
package com.tuya.sdk.user.model;

public interface IUser {
}
