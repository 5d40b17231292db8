/*
 * Remote interface for asking module versions and creating module contexts, with contexts passed
 * as IObjectWrapper. createModuleContext has three overloads that differ by their argument lists.
 */
package com.google.android.gms.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IDynamiteLoader extends IInterface {
  int getModuleVersion2(IObjectWrapper context, String name, boolean errorOnMissingDynamite)
      throws RemoteException;

  IObjectWrapper createModuleContext(IObjectWrapper context, String name, int requestedVersion)
      throws RemoteException;

  int getModuleVersion2ForLoaderV2(IObjectWrapper context, String name, boolean errorOnMissingDynamite)
      throws RemoteException;

  IObjectWrapper createModuleContextForLoaderV2(IObjectWrapper context, String name, int requestedVersion)
      throws RemoteException;

  int getLoaderVersion() throws RemoteException;

  /**
   * This overload takes separate proxy and module contexts, the same shape as
   * IDynamiteLoaderV2.loadModule2.
   */
  IObjectWrapper createModuleContext(
      IObjectWrapper proxyContext, String name, int requestedVersion, IObjectWrapper moduleContext)
      throws RemoteException;

  /**
   * This overload takes a boolean and a long version instead of an int version.
   */
  IObjectWrapper createModuleContext(
      IObjectWrapper context, String name, boolean forceFallbackDynamite, long requestedVersion)
      throws RemoteException;
}
