/*
 * Gateway manager contract with no methods declared.
 */
package cn.calvito.leiot.sdk.api;

public interface IGatewayManger {

}
