/*
 * Marker interface for a remote panorama delegate; it declares no methods.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;

public interface IStreetViewPanoramaDelegate extends IInterface {
}
