/*
 * Device interface with no members.
 */
package cn.calvito.leiot.sdk.api;

public interface ILeIoTDevice {
}
