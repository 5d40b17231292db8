/*
 * Forwards isCompleted and read from a remote ParcelableBodyHandler caller to a local
 * IBodyHandler.
 */
package anetwork.channel.aidl.remote;

import android.os.RemoteException;

import anetwork.channel.aidl.ParcelableBodyHandler;

import anetwork.channel.IBodyHandler;

/**
 * Exposes a body handler to remote callers.
 */
public class StreamWrapper extends ParcelableBodyHandler.Stub {

    private IBodyHandler handle; // Stream handle

    public StreamWrapper(IBodyHandler handle) {
        this.handle = handle;
    }

    @Override
    public boolean isCompleted() throws RemoteException {
        // Without a handle there is no body: isCompleted reports true and read returns 0 bytes,
        // leaving the caller's array untouched.
        if (handle != null) {
            return handle.isCompleted();
        }
        return true;
    }

    @Override
    public int read(byte[] b) throws RemoteException {
        // Stream read
        if (handle != null) {
            return handle.read(b);
        }
        return 0;
    }

    @Override
    public String toString() {
        return super.toString() + " handle:" + handle;
    }
}
