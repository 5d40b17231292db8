package com.google.android.gms.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.OooO0O0_2;

public interface OooOOO extends IInterface {
  /**
   * Both methods take the same arguments and differ only in which remote call they make.
   */
  OooO0O0_2 OooO00o(
      OooO0O0_2 proxyContext, String name, int requestedVersion, OooO0O0_2 moduleContext)
      throws RemoteException;

  OooO0O0_2 OooO0O0(
      OooO0O0_2 proxyContext, String name, int requestedVersion, OooO0O0_2 moduleContext)
      throws RemoteException;
}
