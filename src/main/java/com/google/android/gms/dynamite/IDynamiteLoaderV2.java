/*
 * Remote interface with two module-loading calls of identical signature; DynamiteLoaderV2Proxy
 * sends them as transaction codes 2 and 3.
 */
package com.google.android.gms.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IDynamiteLoaderV2 extends IInterface {
  IObjectWrapper loadModule2(
      IObjectWrapper proxyContext, String name, int requestedVersion, IObjectWrapper moduleContext)
      throws RemoteException;

  IObjectWrapper loadModule2ForLoaderV2(
      IObjectWrapper proxyContext, String name, int requestedVersion, IObjectWrapper moduleContext)
      throws RemoteException;
}
