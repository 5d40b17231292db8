/*
 * Byte-array checks used in mesh setup: get a beacon object from the data, and test for
 * network-identity advertising and for network ID and node identity matches.
 */
package cn.calvito.leiot.sdk.api.callback;

public interface IBleInitMiveRenCallback {

    Object getMeshBeacon(byte[] data);

    boolean isAdvertisingWithNetworkIdentity(byte[] data);

    boolean networkIdMatches(byte[] data);

    boolean checkIfNodeIdentityMatches(byte[] data);
}
