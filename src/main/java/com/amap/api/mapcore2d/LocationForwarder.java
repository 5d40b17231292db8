/*
 * Receives location updates, converts each into an Inner_3dMap_location, and caches it in
 * LocationAdapter.mapLocation when LocationValidator accepts it. The converted value goes to the
 * registered listener whether it is valid or not; any Throwable is logged.
 */
package com.amap.api.mapcore2d;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.autonavi.amap.mapcore2d.Inner_3dMap_location;
import com.autonavi.amap.mapcore2d.Inner_3dMap_locationListener;

public final class LocationForwarder implements AMapLocationListener {
	public Inner_3dMap_locationListener	listener	= null;

	// AMap location changed callback
	public final void onLocationChanged(AMapLocation location) {
		try {

			Inner_3dMap_location inner3dMapLocation = LocationAdapter
					.toInner3dMapLocation(location);
			if (LocationValidator.isValid(inner3dMapLocation)) {
				LocationAdapter.mapLocation = inner3dMapLocation;
			}
			// With no listener set, only the cache is updated.
			if (listener == null)
				return;
			listener.onLocationChanged(inner3dMapLocation);
		} catch (Throwable throwable) {
			ErrorLogger2.logException(throwable, "LocationListener",
					"onLocationChanged");
		}
	}

	public final void setListener(Inner_3dMap_locationListener listener) {
		this.listener = listener;
	}
}
