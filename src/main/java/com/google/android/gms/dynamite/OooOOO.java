package com.google.android.gms.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface OooOOO extends IInterface {
  /**
   * Both methods take the same arguments and differ only in which remote call they make.
   */
  IObjectWrapper OooO00o(
      IObjectWrapper proxyContext, String name, int requestedVersion, IObjectWrapper moduleContext)
      throws RemoteException;

  IObjectWrapper OooO0O0(
      IObjectWrapper proxyContext, String name, int requestedVersion, IObjectWrapper moduleContext)
      throws RemoteException;
}
