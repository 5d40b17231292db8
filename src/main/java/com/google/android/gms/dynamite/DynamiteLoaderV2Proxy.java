/*
 * Binder client proxy for IDynamiteLoaderV2. Each call writes two wrapped contexts, the module
 * name and the requested version into a request parcel. It then sends the parcel under a fixed
 * transaction code and turns the reply's binder back into an IObjectWrapper.
 */
package com.google.android.gms.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class DynamiteLoaderV2Proxy extends com.google.android.gms.internal.base.BaseProxy implements IDynamiteLoaderV2 {

    DynamiteLoaderV2Proxy(IBinder binder) {
        // The descriptor string names the remote interface this proxy talks to and is handed to
        // the base proxy.
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final IObjectWrapper loadModule2(IObjectWrapper proxyContext, String name, int requestedVersion, IObjectWrapper moduleContext) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // Fields are written in the order the receiving side reads them: proxy context, name,
        // version, module context. Reordering these writes breaks the call.
        com.google.android.gms.internal.base.ParcelCodec.writeStrongInterface(data, proxyContext);
        data.writeString(name);
        data.writeInt(requestedVersion);
        com.google.android.gms.internal.base.ParcelCodec.writeStrongInterface(data, moduleContext);
        // Transaction code 2 selects loadModule2 on the remote side.
        Parcel reply = transactForReply(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read; the wrapper it yields does
        // not refer to the parcel.
        reply.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper loadModule2ForLoaderV2(IObjectWrapper proxyContext, String name, int requestedVersion, IObjectWrapper moduleContext) throws RemoteException {
        Parcel data = obtainRequestParcel();
        com.google.android.gms.internal.base.ParcelCodec.writeStrongInterface(data, proxyContext);
        data.writeString(name);
        data.writeInt(requestedVersion);
        com.google.android.gms.internal.base.ParcelCodec.writeStrongInterface(data, moduleContext);
        // Transaction code 3 selects loadModule2ForLoaderV2; the rest of the exchange matches
        // loadModule2.
        Parcel reply = transactForReply(3, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
