package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base stub implementation for IInterface
 */
public class BaseStub extends Binder implements IInterface {

    /**
     * Never assigned or read in the class body.
     */
    private static PendingMarker marker;

    /**
     * Constructor to set the descriptor into the binder
     *
     * @param descriptor
     *         the descriptor string
     */
    protected BaseStub(String descriptor) {
        super();
        // Registers this object under the descriptor, so a local queryLocalInterface with the same
        // descriptor returns this instance.
        this.attachInterface(this, descriptor);
    }

    /**
     * Dispatch the parcel request to the IInterface
     * @param code
     *          the request code
     * @param from
     *          the parcel data received
     * @param to
     *          the parcel reply for the caller
     * @param flags
     *          the request flags
     * @return
     *          true if has been handled, false otherwise
     * @throws RemoteException
     *          thrown if caller throw it
     */
    protected boolean dispatchTransaction(int code, Parcel from, Parcel to, int flags) throws RemoteException {
        // Always throws NullPointerException; subclasses must override this to handle their codes.
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel from, Parcel to, int flags) throws RemoteException {
        boolean handled;
        // Codes above 0xffffff go to Binder's own handling; only codes at or below it must carry
        // the interface token checked on the next line.
        if (code > 0xffffff) {
            handled = super.onTransact(code, from, to, flags);
        } else {
            // Throws SecurityException when the token written by the caller does not match this
            // stub's descriptor.
            from.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }

        if (handled == true)
            return true;

        // Reached for every code the base Binder did not handle.
        return dispatchTransaction(code, from, to, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

}
