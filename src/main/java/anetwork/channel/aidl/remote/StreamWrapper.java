package anetwork.channel.aidl.remote;

import android.os.RemoteException;

import anetwork.channel.aidl.RemoteBodyHandler;

import network.callback.BodyHandler;

/**
 * Exposes a body handler to remote callers.
 */
public class StreamWrapper extends RemoteBodyHandler.Stub {

    private BodyHandler handle; // Stream handle

    public StreamWrapper(BodyHandler handle) {
        this.handle = handle;
    }

    @Override
    public boolean isReady() throws RemoteException {
        if (handle != null) {
            return handle.isReady();
        }
        return true;
    }

    @Override
    public int read(byte[] b) throws RemoteException {
        // Stream read
        if (handle != null) {
            return handle.read(b);
        }
        // Returns 0 rather than -1 when there is no handle.
        return 0;
    }

    @Override
    public String toString() {
        return super.toString() + " handle:" + handle;
    }
}
