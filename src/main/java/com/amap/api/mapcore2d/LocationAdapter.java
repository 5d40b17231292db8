/*
 * Bridges the map core's inner location types and the AMapLocation client. Inner options are
 * translated into AMapLocationClientOption, client results are copied into Inner_3dMap_location,
 * and listeners are routed through a LocationForwarder. The client is passed as Object and cast to
 * AMapLocationClient, so callers must pass that type.
 */
package com.amap.api.mapcore2d;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.autonavi.amap.mapcore2d.Inner_3dMap_location;
import com.autonavi.amap.mapcore2d.Inner_3dMap_locationListener;
import com.autonavi.amap.mapcore2d.Inner_3dMap_locationOption;

public final class LocationAdapter {
	public static Inner_3dMap_location mapLocation;
	/**
	 * Created on the first setLocationListener2 call and reused after that, so one adapter
	 * registers a single forwarder.
	 */
	LocationForwarder clientListener = null;

	private static AMapLocationClientOption toAMapLocationOption(Inner_3dMap_locationOption option) {
		AMapLocationClientOption clientOption = new AMapLocationClientOption();
		clientOption.setInterval(option.getInterval());
		// Hight_Accuracy is the fallback, so any inner mode other than Battery_Saving or
		// Device_Sensors maps to it.
		AMapLocationClientOption.AMapLocationMode mode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
		switch (option.getLocationMode()) {
		case Battery_Saving:
			mode = AMapLocationClientOption.AMapLocationMode.Battery_Saving;
			break;
		case Device_Sensors:
			mode = AMapLocationClientOption.AMapLocationMode.Device_Sensors;
			break;
		default:
			break;
		}
		clientOption.setLocationMode(mode);
		// Only interval, mode, once-location and need-address are copied; every other setting
		// keeps the AMapLocationClientOption default.
		clientOption.setOnceLocation(option.isOnceLocation());
		clientOption.setNeedAddress(option.isNeedAddress());
		return clientOption;
	}

	public static Inner_3dMap_location toInner3dMapLocation(AMapLocation aLocation) {
		// The result is never null; a null input returns a location built with an empty string
		// argument and no fields copied.
		Inner_3dMap_location innerLocation = new Inner_3dMap_location("");
		try {
			if (aLocation != null) {
				innerLocation.setLatitude(aLocation.getLatitude());
				innerLocation.setLongitude(aLocation.getLongitude());
				innerLocation.setAccuracy(aLocation.getAccuracy());
				innerLocation.setBearing(aLocation.getBearing());
				innerLocation.setAltitude(aLocation.getAltitude());
				innerLocation.setProvider(aLocation.getProvider());
				innerLocation.setSpeed(aLocation.getSpeed());
				innerLocation.setTime(aLocation.getTime());
				innerLocation.setErrorCode(aLocation.getErrorCode());
				innerLocation.setErrorInfo(aLocation.getErrorInfo());
				innerLocation.setLocationType(aLocation.getLocationType());
				innerLocation.setLocationDetail(aLocation.getLocationDetail());
				innerLocation.setProvince(aLocation.getProvince());
				innerLocation.setCity(aLocation.getCity());
				innerLocation.setCityCode(aLocation.getCityCode());
				innerLocation.setCountry(aLocation.getCountry());
				innerLocation.setDistrict(aLocation.getDistrict());
				innerLocation.setAddress(aLocation.getAddress());
				innerLocation.setAdCode(aLocation.getAdCode());
				innerLocation.setExtras(aLocation.getExtras());
				innerLocation.setRoad(aLocation.getRoad());
			}
		} catch (Throwable e) {
			ErrorLogger2.logError(e, "Util", "converterLocation");
		}
		return innerLocation;
	}

	public static void applyLocationOption(Object client,
			Inner_3dMap_locationOption innerOption) {
		// A null client makes this call a no-op, but a non-null client of another type fails the
		// cast.
		if (client == null) {
			return;
		}
		AMapLocationClientOption locationOption = LocationAdapter.toAMapLocationOption(innerOption);
		((AMapLocationClient) client).setLocationOption(locationOption);
	}

	public final void setLocationListener2(Object client,
			Inner_3dMap_locationListener innerListener) {
		// Repeated calls swap the inner listener on the same forwarder instead of creating a new
		// one.
		if (clientListener == null) {
			clientListener = new LocationForwarder();
		}
		clientListener.setListener(innerListener);
		((AMapLocationClient) client).setLocationListener(clientListener);
	}
}
