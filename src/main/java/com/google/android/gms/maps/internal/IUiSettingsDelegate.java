/*
 * Declares the remote UI-settings call that turns rotate gestures on or off.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IUiSettingsDelegate extends IInterface {
   void setRotateGesturesEnabled(boolean enabled) throws RemoteException;
}
