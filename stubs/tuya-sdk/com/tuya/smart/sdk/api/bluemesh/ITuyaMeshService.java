// Stand-in for the cloud SDK (not served): the mesh radio's local pass-through (a message with an
// opcode and its payload to one node). The mesh radio is a device: the local cloud reports it as not
// supported. Written from its callers.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaMeshService {
    default void passThroughByLocal(String meshId, String nodeId, int opcode, int vendorOpcode, byte[] payload, IResultCallback callback) {
        com.tuya.smart.home.sdk.LocalCloud.notSupported("passThroughByLocal", meshId, nodeId, opcode, vendorOpcode, payload, callback);
    }
}
