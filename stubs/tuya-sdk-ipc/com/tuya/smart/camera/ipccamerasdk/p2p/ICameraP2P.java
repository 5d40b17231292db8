// Stand-in for the camera SDK (not served): the P2P camera's play modes, written from its callers.
package com.tuya.smart.camera.ipccamerasdk.p2p;

public interface ICameraP2P {
    /** The stream an operation acts on: the live view or the playback of the camera's card. */
    enum PLAYMODE {
        LIVE, PLAYBACK
    }
}
