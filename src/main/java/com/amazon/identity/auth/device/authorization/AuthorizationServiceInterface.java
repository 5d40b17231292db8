/*
 * Defines the Binder IPC contract for starting and finishing authorization with a remote service,
 * each call taking an extras Bundle, an app id and scopes and returning a Bundle. Callers turn an
 * IBinder into the interface with asInterface, which returns the in-process object when the binder
 * has one and otherwise wraps the binder in a proxy. The proxy writes the interface token, a
 * presence flag plus the Bundle, the app id and the scope array into a Parcel, sends it as a
 * numbered transaction, then reads back any remote exception and an optional result Bundle.
 */
package com.amazon.identity.auth.device.authorization;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AuthorizationServiceInterface extends IInterface {
   Bundle finishAuthorization(Bundle extras, String appId, String[] scopes) throws RemoteException;

   Bundle startAuthorization(Bundle extras, String appId, String[] scopes) throws RemoteException;

   public abstract static class AuthorizationServiceStub extends Binder implements AuthorizationServiceInterface
   {
      /**
       * Returns the proxies' shared static fallback, which is null until something assigns
       * defaultImpl; both proxy methods consult it only when transact returns false.
       */
      public static AuthorizationServiceInterface getDefaultImpl()
      {
         return AuthorizationServiceStub.AuthorizationServiceProxy.defaultImpl;
      }

      public static AuthorizationServiceInterface asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         }
         // queryLocalInterface yields the object itself when the binder lives in this process, so
         // calls then skip Parcel marshalling entirely.
         IInterface iInterface = binder.queryLocalInterface("com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface");
         if (iInterface != null && iInterface instanceof AuthorizationServiceInterface) {
            return (AuthorizationServiceInterface) iInterface;
         }
         // A remote binder, or one whose local object is not of this type: every call goes through
         // Parcel transactions.
         return new AuthorizationServiceStub.AuthorizationServiceProxy(binder);
      }

      private static class AuthorizationServiceProxy implements AuthorizationServiceInterface
      {
         private IBinder remote;
         /**
          * Shared by all proxies; while it is null, a false transact result falls through to
          * reading the reply as usual.
          */
         public static AuthorizationServiceInterface defaultImpl;

         AuthorizationServiceProxy(IBinder remote)
         {
            this.remote = remote;
         }

         @Override
         public Bundle startAuthorization(Bundle parcelable, String appId, String[] scopes) throws RemoteException
         {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            Bundle bundle;
            try {
               // The token lets the receiving side check that the call is meant for this interface
               // before it reads any arguments.
               data.writeInterfaceToken("com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface");
               // A leading int marks whether a Bundle follows, so null is sent as 0 with nothing
               // after it; the reply is read with the same convention.
               if (parcelable != null)
               {
                  data.writeInt(1);
                  parcelable.writeToParcel(data, 0);
               }
               else
               {
                  data.writeInt(0);
               }
               data.writeString(appId);
               data.writeStringArray(scopes);
               // Unknown transaction on the remote side: fall back to the default implementation if one is set
               if (!remote.transact(2, data, reply, 0) && AuthorizationServiceStub.getDefaultImpl() != null)
               {
                  bundle = AuthorizationServiceStub.getDefaultImpl().startAuthorization(parcelable, appId, scopes);
                  return bundle;
               }
               // Rethrows any exception the remote side wrote into the reply, before the result
               // flag is read.
               reply.readException();
               if (reply.readInt() != 0)
               {
                  bundle = Bundle.CREATOR.createFromParcel(reply);
               }
               else
               {
                  bundle = null;
               }
            } finally {
               // Both parcels come from a pool via obtain, so they are recycled in finally even
               // when transact or unmarshalling throws.
               reply.recycle();
               data.recycle();
            }
            return bundle;
         }

         @Override
         public Bundle finishAuthorization(Bundle bundle, String appId, String[] scopes) throws RemoteException
         {
            // Marshals exactly like startAuthorization but sends transaction code 1 instead of 2.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            Bundle bundle2;
            try {
               data.writeInterfaceToken("com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface");
               if (bundle != null)
               {
                  data.writeInt(1);
                  bundle.writeToParcel(data, 0);
               }
               else
               {
                  data.writeInt(0);
               }
               data.writeString(appId);
               data.writeStringArray(scopes);
               // Unknown transaction on the remote side: fall back to the default implementation if one is set
               if (!remote.transact(1, data, reply, 0) && AuthorizationServiceStub.getDefaultImpl() != null)
               {
                  bundle2 = AuthorizationServiceStub.getDefaultImpl().finishAuthorization(bundle, appId, scopes);
                  return bundle2;
               }
               reply.readException();
               if (reply.readInt() != 0)
               {
                  bundle2 = Bundle.CREATOR.createFromParcel(reply);
               }
               else
               {
                  bundle2 = null;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }
            return bundle2;
         }

         @Override
         public IBinder asBinder()
         {
            // Exposes the wrapped binder so the proxy can itself be passed through IPC.
            return remote;
         }
      }
   }
}
