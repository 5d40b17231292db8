// Stand-in for the cloud SDK (not served): ITuyaP2pPlugin, written from its callers: the P2P engine (a device's
// channel, served as the local cloud's unsupported services are: PluginManager.service).
package com.tuya.smart.android.camera.sdk.api;

public interface ITuyaP2pPlugin {
    com.tuya.smart.p2p.api.ITuyaP2P getP2P();
}
