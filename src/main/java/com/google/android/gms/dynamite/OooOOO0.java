package com.google.android.gms.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.OooO0O0_2;

public final class OooOOO0 extends OooO0Oo.OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooO0O0_2 implements OooOOO {

    OooOOO0(IBinder binder) {
        // The descriptor string must match the remote side's interface token, or transactions are
        // rejected.
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final OooO0O0_2 OooO00o(OooO0O0_2 proxyContext, String name, int requestedVersion, OooO0O0_2 moduleContext) throws RemoteException {
        Parcel data = a_();
        OooO0Oo.OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooO0Oo_2.OooO00o(data, proxyContext);
        data.writeString(name);
        data.writeInt(requestedVersion);
        OooO0Oo.OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooO0Oo_2.OooO00o(data, moduleContext);
        // Transaction code 2; the write order of context, name, version and module context must
        // match the remote reader exactly.
        Parcel reply = zza(2, data);
        // The reply holds a binder that is wrapped as a handle; a null binder is passed to
        // asInterface as it is.
        OooO0O0_2 result = OooO0O0_2.OooO00o.asInterface(reply.readStrongBinder());
        // The reply parcel is recycled only after the binder has been read from it.
        reply.recycle();
        return result;
    }

    @Override
    public final OooO0O0_2 OooO0O0(OooO0O0_2 proxyContext, String name, int requestedVersion, OooO0O0_2 moduleContext) throws RemoteException {
        Parcel data = a_();
        OooO0Oo.OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooO0Oo_2.OooO00o(data, proxyContext);
        data.writeString(name);
        data.writeInt(requestedVersion);
        OooO0Oo.OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooO0Oo_2.OooO00o(data, moduleContext);
        // Same arguments as the other method, but sent as transaction code 3.
        Parcel reply = zza(3, data);
        OooO0O0_2 result = OooO0O0_2.OooO00o.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
