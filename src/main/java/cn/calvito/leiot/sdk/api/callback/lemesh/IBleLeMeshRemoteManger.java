/*
 * Contract for driving a remote: it holds the remote's version, type and MAC as settable state,
 * sends commands, scans for remotes and clears the stored MAC.
 */
package cn.calvito.leiot.sdk.api.callback.lemesh;

import cn.calvito.leiot.sdk.api.callback.IBleScanLeRemoteCallback;

public interface IBleLeMeshRemoteManger {
    void setRemoteVersion(int remoteVersion);

    int getRemoteType();

    void setRemoteType(int remoteType);

    void setRemoteMac(String remoteMac);

    String getRemoteMac();

    void sendAppRemoteCmd(byte[] meshKey, int leRemoteValue, int flag, String remote);

    /**
     * Unlike sendAppRemoteCmd, this call addresses a group address and takes no mesh key.
     */
    void sendRemoteCmd(int groupAddr, int flag, String remote);

    void startScanBleRemoteInfo(Integer timeout, IBleScanLeRemoteCallback callback);

    void resetRemoteMac();
}
