package com.google.android.gms.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.OooO0O0_2;

public interface OooOO0o extends IInterface {
  /**
   * Calls that return an int report a count or version, not a module handle; the flag decides
   * whether a missing loader is an error.
   */
  int OooO00o(OooO0O0_2 context, String name, boolean errorOnMissingDynamite)
      throws RemoteException;

  OooO0O0_2 OooO00o(OooO0O0_2 context, String name, int requestedVersion)
      throws RemoteException;

  int OooO0O0(OooO0O0_2 context, String name, boolean errorOnMissingDynamite)
      throws RemoteException;

  OooO0O0_2 OooO0O0(OooO0O0_2 context, String name, int requestedVersion)
      throws RemoteException;

  /**
   * Takes no arguments and returns an int.
   */
  int zzb() throws RemoteException;

  OooO0O0_2 OooO00o(
      OooO0O0_2 proxyContext, String name, int requestedVersion, OooO0O0_2 moduleContext)
      throws RemoteException;

  /**
   * This variant takes a long requested version and a flag forcing the fallback path.
   */
  OooO0O0_2 OooO00o(
      OooO0O0_2 context, String name, boolean forceFallbackDynamite, long requestedVersion)
      throws RemoteException;
}
