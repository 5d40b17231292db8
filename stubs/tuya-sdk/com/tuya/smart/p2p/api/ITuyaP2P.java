// Stand-in for the P2P SDK (not served): the transfer channel to a device, written from its caller
// (transferpeertopeer.P2PWorkManager). The channel is a device's: the local cloud does not serve it
// (ITuyaP2pPlugin.getP2P(), from PluginManager.service).
package com.tuya.smart.p2p.api;

public interface ITuyaP2P {
    int init(String uid);

    String getVersion();

    void deInit();

    int setSignaling(String msg, int length);

    void setRemoteOnline(String devId);

    int connect(String remoteId, String token, String traceId, int lanMode, int timeout);

    int activeCheck(int handle);

    int connectBreak(String traceId);

    int disConnect(int handle);

    int sendData(int handle, int channel, byte[] data, int length, int timeout);

    int recvData(int handle, int channel, byte[] data, int length, int timeout);
}
