package com.google.android.gms.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface OooOO0o extends IInterface {
  /**
   * Calls that return an int report a count or version, not a module handle; the flag decides
   * whether a missing loader is an error.
   */
  int OooO00o(IObjectWrapper context, String name, boolean errorOnMissingDynamite)
      throws RemoteException;

  IObjectWrapper OooO00o(IObjectWrapper context, String name, int requestedVersion)
      throws RemoteException;

  int OooO0O0(IObjectWrapper context, String name, boolean errorOnMissingDynamite)
      throws RemoteException;

  IObjectWrapper OooO0O0(IObjectWrapper context, String name, int requestedVersion)
      throws RemoteException;

  /**
   * Takes no arguments and returns an int.
   */
  int zzb() throws RemoteException;

  IObjectWrapper OooO00o(
      IObjectWrapper proxyContext, String name, int requestedVersion, IObjectWrapper moduleContext)
      throws RemoteException;

  /**
   * This variant takes a long requested version and a flag forcing the fallback path.
   */
  IObjectWrapper OooO00o(
      IObjectWrapper context, String name, boolean forceFallbackDynamite, long requestedVersion)
      throws RemoteException;
}
