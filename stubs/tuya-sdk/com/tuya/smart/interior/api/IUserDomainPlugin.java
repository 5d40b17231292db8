// Stand-in for the cloud SDK (not served): IUserDomainPlugin, written from its callers.
package com.tuya.smart.interior.api;

public interface IUserDomainPlugin {
}
