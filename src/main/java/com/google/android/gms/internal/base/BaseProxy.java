package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
* Base proxy implementation for IInterface
*/
public class BaseProxy implements IInterface {

    /**
     * The remote binder object
     */
    private final IBinder remote;

    /**
     * The descriptor string
     */
    private final String descriptor;

    /**
     * Constructor to set the descriptor & IBinder into the proxy
     *
     * @param binder
     *          the binder instance
     * @param descriptor
     *          the descriptor string
     */
    protected BaseProxy(IBinder binder, String descriptor) {
        // The binder is stored as given; a null binder only fails later, at transact.
        this.remote = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * Obtain a request parcel
     *
     * @return  the request parcel created
     */
    protected final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token must come first so the stub's enforceInterface check on the other side passes.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Execute the request and check the reply for exceptions
     *
     * @param method
     *          the request code
     * @param request
     *          the request parcel
     * @throws RemoteException
     *          thrown if reply has recorded an exception
     */
    protected final void transactAndCheck(int method, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a blocking call that waits for the reply.
            this.remote.transact(method, request, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled even when transact or readException throws, so callers
            // must not reuse the request afterwards.
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Execute one way transact request
     *
     * @param method
     *          the request code sent
     * @param request
     *          the request parcel
     * @throws RemoteException
     *          thrown if transact exception occurs
     */
    protected final void transactOneWay(int method, Parcel request) throws RemoteException {
        try {
            // Flag 1 is FLAG_ONEWAY, so no reply parcel is given.
            this.remote.transact(method, request, null, 1);
        } finally {
            request.recycle();
        }
    }

    /**
     * Execute the request, check the reply for exceptions and return the reply
     *
     * @param method
     *              the request code sent
     * @param request
     *              the request parcel
     * @return
     *              the reply parcel
     * @throws RemoteException
     *              thrown if exception occurs
     */
    protected final Parcel transactForReply(int method, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(method, request, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            // Only on failure is the reply recycled here; on success the caller owns it and must
            // recycle it.
            reply.recycle();
            throw e;
        } finally {
            // The request is recycled in every case.
            request.recycle();
        }

        return reply;
    }
}
