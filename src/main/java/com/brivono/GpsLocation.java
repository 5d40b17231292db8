/*
 * Turns raw GPS fixes from the platform LocationManager into AMapLocation results and posts them
 * to the caller's Handler. start registers a GpsListener and a satellite-status listener and
 * queues a delayed satellite error that any incoming callback cancels. stop unregisters both
 * listeners and clears per-session state. Each fix passes through mock checks, optional GCJ02
 * offset, filtering, caching and address requests, and then dispatchLocation throttles it by the
 * option's interval. getTrustedLocation lets a caller substitute the recent GPS fix for another
 * location, using freshness windows that depend on accuracy and speed, while static fields hold a
 * recent fix and provider check shared by every instance.
 */
package com.brivono;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class GpsLocation {
	LocationManager locationManager = null;
	Handler handler = null;
	AMapLocationClientOption clientOption;
	private Context context;
	/**
	 * 开始定位的时间
	 */
	private long startTime = 0;
	/**
	 * 最后一个定位点的时间
	 */
	long lastFixTime = 0;
	/**
	 * 首点是否完成 
	 */
	boolean firstFixReported = false;
	/**
	 * 定位成功次数
	 */
	private int fixCount = 0;

    /**
     * Smooths fixes only after three have been accepted; stop resets it.
     */
    LocationFilter locationFilter = null;
    //同一个经纬度复用地址描述信息半径米
    int addressReuseDistance = 240;
    //请求地址描述信息的距离米
    int addressRequestDistance = 80;
    
    /**用来计算速度*/
    AMapLocation lastLocation = null;
    /**
     * Time gap and distance between the two latest valid fixes; getTrustedLocation derives a speed
     * from them when the stored speed is zero.
     */
    long lastTimeDelta = 0;
    float lastDistance = 0;
    /**
     * Guards addressLocation. A new address is requested when a fix is more than
     * addressRequestDistance (80 m) from it, and its text is copied when the fix is within
     * addressReuseDistance (240 m); at 150 m both happen.
     */
    Object addressLock = new Object();
    /**
     * Guards writes to lastLocation, which getNaviLocation also rewrites in place.
     */
    Object lastLocationLock = new Object();
    
    /**
     * Shared by every instance: the last valid fix and its elapsed-time stamp, which start
     * re-dispatches when it is younger than 5000 ms.
     */
    static Object cacheLock = new Object();
	static AMapLocation cachedLocation = null;
	static long cachedLocationTime = 0;
	/**
	 * Wall-clock time of the last XTRA injection, persisted under key "lagt" so the three-day
	 * spacing survives restarts.
	 */
	static long lastXtraInjectTime = 0;
	/**
	 * Result of hasGpsProvider; once providersChecked is set, no instance queries the provider
	 * list again.
	 */
	static boolean gpsProviderFound = false;
	static boolean providersChecked = false;
	AMapLocationClientOption.GeoLanguage geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT;
	
	/**
	 * Cleared when requestLocationUpdates throws SecurityException; getAvailabilityStatus then
	 * reports 4.
	 */
	boolean securityOk = true;
	//缓存的地址信息
	public AMapLocation addressLocation = null;
	/**
	 * Elapsed time of the last dispatched location, used both to throttle dispatchLocation and to
	 * space address requests.
	 */
	long lastAddressTime = 0;
	/**
	 * Consecutive mock fixes seen; any non-mock fix resets it.
	 */
	int mockCount = 0;
	LocationListener locationListener = null;
	private int satellitesUsed = 0;
	/**
	 * Reused across callbacks so getGpsStatus can fill the existing object rather than allocate a
	 * new one.
	 */
	private GpsStatus gpsStatus = null;
	
	/**
	 * Keeps satellitesUsed current for the fix path, which uses it for mock detection, the
	 * satellite count and the accuracy status.
	 */
	private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
		@Override
		public final void onGpsStatusChanged(int event) {
			try {
				if (locationManager == null) {
					return;
				}
				gpsStatus = locationManager.getGpsStatus(gpsStatus);
				int count = 0;
				switch (event) {
                    case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				        try {
					        if (gpsStatus != null) {
						        Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();
						        if (satellites != null) {
							        // Counts satellites marked usedInFix, stopping at
							        // getMaxSatellites even if the iterable yields more.
							        int max = gpsStatus.getMaxSatellites();
							        for (Iterator<GpsSatellite> iterator = satellites
									        .iterator();
							             iterator.hasNext() && count < max; ) {
								        GpsSatellite gpsSatellite = iterator.next();
								        if (gpsSatellite.usedInFix()) {
									        count++;
								        }
							        }
						        }
					        }
				        } catch (Throwable e) {
					        ErrorLogger2.logError(e, "GpsLocation", "GPS_EVENT_SATELLITE_STATUS");
				        }
                        // Assigned even after the loop threw, so a failed pass reports whatever
                        // was counted before the failure.
                        satellitesUsed = count;
				        break;
                    case GpsStatus.GPS_EVENT_STOPPED:
                        satellitesUsed = 0;
				        break;
					default:
						break;
				}
			} catch (Throwable e) {
				ErrorLogger2.logError(e, "GpsLocation", "onGpsStatusChanged");
			}
		}
	};
	
	/**
	 * Only the system LocationManager is obtained here; clientOption stays null until start, which
	 * must run before any fix or error can be sent.
	 */
	public GpsLocation(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		try {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		} catch (Throwable e) {
			ErrorLogger2.logError(e, "GpsLocation", "<init>");
		}
		locationFilter = new LocationFilter();
	}
	
	/**
	 * Posts an error AMapLocation after delayMs, but only in Device_Sensors mode; other modes get
	 * nothing, and any exception is swallowed.
	 */
	private void sendDelayedError(int msgWhat, int errorCode, String detail, long delayMs) {
		try {
			if (handler != null && clientOption.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
				Message stopMsg = Message.obtain();
				AMapLocation errLocation = new AMapLocation("");
				errLocation.setProvider("gps");
				errLocation.setErrorCode(errorCode);
				errLocation.setLocationDetail(detail);
				errLocation.setLocationType(1);
				stopMsg.obj = errLocation;
				stopMsg.what = msgWhat;
				handler.sendMessageDelayed(stopMsg, delayMs);
			}
		} catch (Throwable e) {}
	}
	
	/**
	 * Error 15 (mock) results pass only in Device_Sensors mode. With a device-mode distance filter
	 * every fix is sent, since the platform already spaces them. Otherwise a fix is sent only if
	 * at least interval minus 200 ms has passed since the last one: with an interval of 2000, a
	 * fix 1700 ms later is dropped and one 1800 ms later is sent.
	 */
	private void dispatchLocation(AMapLocation location) {
		if (location.getErrorCode() == 15
				&& !AMapLocationClientOption.AMapLocationMode.Device_Sensors.equals(clientOption.getLocationMode())) {
			return;
		}
        if (clientOption.getLocationMode().equals(AMapLocationClientOption.AMapLocationMode.Device_Sensors)
				&& clientOption.getDeviceModeDistanceFilter() > 0
				) {
			//按照距离回调
			sendLocationMessage(location);
			return;
		}
		if ((ApsUtils.elapsedMillis() - lastAddressTime) >= (clientOption.getInterval() - 200)) {
			lastAddressTime = ApsUtils.elapsedMillis();
			sendLocationMessage(location);
			return;
		}
	}
	
	/**
	 * Message what 2 carries a location or error result to the handler.
	 */
	private void sendLocationMessage(AMapLocation location) {
		if (handler != null) {
			Message msg = Message.obtain();
			msg.obj = location;
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Holds the owning GpsLocation only until detach, so callbacks still queued after stop return
	 * early instead of touching the reset instance.
	 */
	static final class GpsListener implements LocationListener {
		private GpsLocation outer;
		
		GpsListener(GpsLocation impl) {
			this.outer = impl;
		}
		
		final void detach() {
			this.outer = null;
		}
		
		@Override
        public final void onLocationChanged(Location location) {
			try {
				if (outer == null) {
					return;
				}
				if (outer.handler != null) {
					// Any callback cancels the pending message 8 queued by start, so activity
					// before the HTTP timeout suppresses the satellite error.
					outer.handler.removeMessages(8);
				}
				if (location == null) {
					return;
				}
				try {
					AMapLocation aMapLocation = new AMapLocation(location);
					if (!ApsUtils.isValidLocation(aMapLocation)) {
						return;
					}
					aMapLocation.setProvider("gps");
					aMapLocation.setLocationType(1);

                    // stop does not clear firstFixReported, so time-to-first-fix is recorded once
                    // per instance, measured from the latest start.
                    if (!outer.firstFixReported && ApsUtils.isValidLocation(aMapLocation)) {
                        long fixElapsedMs = ApsUtils.elapsedMillis() - outer.startTime;
                        DexChecker.recordFix(outer.context,
                                fixElapsedMs, ErrorLogger2.isInChina(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                        outer.firstFixReported = true;
                    }

                    if (ApsUtils.isMockFix(location, outer.satellitesUsed)) {
                        aMapLocation.setMock(true);
                        aMapLocation.setTrustedLevel(4);
                        if (!outer.clientOption.isMockEnable()) {
                            // When mocking is not allowed, the first four consecutive mock fixes
                            // are dropped silently as mockCount goes from 0 to 4. From the fifth
                            // on, each one is sent as error 15 with all values zeroed.
                            if (outer.mockCount > 3) {
                                DexChecker.logCode(null, 2152);
                                aMapLocation.setErrorCode(15);
                                aMapLocation.setLocationDetail("GpsLocation has been mocked!#1501");
                                aMapLocation.setLatitude(0.0);
                                aMapLocation.setLongitude(0.0);
                                aMapLocation.setAltitude(0.0);
                                aMapLocation.setSpeed(0.0f);
                                aMapLocation.setAccuracy(0.0f);
                                aMapLocation.setBearing(0.0f);
                                aMapLocation.setExtras(null);
                                outer.dispatchLocation(aMapLocation);
                                return;
                            }
                            outer.mockCount++;
                            return;
                        }
                    } else {
                        outer.mockCount = 0;
                    }
                    aMapLocation.setSatellites(outer.satellitesUsed);
					try {
						// Converts to GCJ02 only inside China and when the option asks for an
						// offset; a failure in the conversion marks the fix WGS84 with no offset.
						if (ErrorLogger2.isInChina(aMapLocation.getLatitude(), aMapLocation.getLongitude()) && outer.clientOption.isOffset()) {
							//国内需要加偏移
							DPoint dPoint = CoordOffsetConverter.convert(outer.context, 
									new DPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
							aMapLocation.setLatitude(dPoint.getLatitude());
							aMapLocation.setLongitude(dPoint.getLongitude());
							aMapLocation.setOffset(outer.clientOption.isOffset());
							aMapLocation.setCoordType("GCJ02");
						} else {
							aMapLocation.setOffset(false);
							aMapLocation.setCoordType("WGS84");
						}
					} catch (Throwable e) {
						aMapLocation.setOffset(false);
						aMapLocation.setCoordType("WGS84");
					}
					try {
						// Four or more satellites in fix give status 1, none gives -1, and one to
						// three give 0.
						if (outer.satellitesUsed >= 4) {
							aMapLocation.setGpsAccuracyStatus(1);
						} else if (outer.satellitesUsed == 0) {
							aMapLocation.setGpsAccuracyStatus(-1);
						} else {
							aMapLocation.setGpsAccuracyStatus(0);
						}
					} catch (Throwable e) {}

                    // Under the auth flag, the fix time may be shifted by adjustForDstShift
                    // against the current wall clock; any change is recorded.
                    if (ApsUtils.isValidLocation(aMapLocation) && AuthConfig.isYnEnabled()) {
                        long gpsTime = aMapLocation.getTime();
                        long nowTime = System.currentTimeMillis();
                        long adjustedTime = TimeUtils2.adjustForDstShift(
                                gpsTime, nowTime, AuthConfig.getYnValue());
                        if (adjustedTime != gpsTime) {
                            aMapLocation.setTime(adjustedTime);
                            DexChecker.recordTimeAdjust(gpsTime, nowTime);
                        }
                    }
                    // The first three accepted fixes skip the filter. After that, negative or
                    // Float.MAX_VALUE accuracy and speed are zeroed before filtering, and the
                    // filtered result is validated again before caching and counting.
                    if (ApsUtils.isValidLocation(aMapLocation) && outer.fixCount >= 3) {
						if (aMapLocation.getAccuracy() < 0 || aMapLocation.getAccuracy() == Float.MAX_VALUE) {
							aMapLocation.setAccuracy(0);
						}
						if (aMapLocation.getSpeed() < 0 || aMapLocation.getSpeed() == Float.MAX_VALUE) {
							aMapLocation.setSpeed(0);
						}
						aMapLocation = outer.locationFilter.filterAmapLocation(aMapLocation);
					}
					// fixCount grows only for valid results, so the three-fix warm-up counts
					// accepted fixes, not callbacks.
					if (ApsUtils.isValidLocation(aMapLocation)) {
						outer.lastFixTime = ApsUtils.elapsedMillis();
						synchronized (cacheLock) {
							cachedLocationTime = ApsUtils.elapsedMillis();
							cachedLocation = aMapLocation.clone();
						}
						outer.fixCount++;
					}
					if (ApsUtils.isValidLocation(aMapLocation) && outer.handler != null 
							&& outer.clientOption.isNeedAddress()) {
						boolean send = true;
						long now = ApsUtils.elapsedMillis();
						// For intervals above 8000 ms, an address request waits until more than
						// interval minus 8000 ms has passed since lastAddressTime; with 10000 ms
						// that is 2000 ms. Shorter intervals request on every fix.
						if (outer.clientOption.getInterval() > 8000) {
							if (outer.clientOption.getInterval() - 8000 < (now - outer.lastAddressTime)) {
								send = true;
							} else {
								send = false;
							}
						}
						if (send) {
							Bundle bundle = new Bundle();
							bundle.putDouble("lat", aMapLocation.getLatitude());
							bundle.putDouble("lon", aMapLocation.getLongitude());
							Message msg = Message.obtain();
							msg.setData(bundle);
							msg.what = 5;
							// Message what 5 carries lat and lon in its Bundle; it is sent when no
							// address is cached or the fix has moved more than
							// addressRequestDistance from it.
							synchronized (outer.addressLock) {
								if (outer.addressLocation == null) {
									outer.handler.sendMessage(msg);
								} else {
									float dis = ApsUtils.distanceBetween(aMapLocation, outer.addressLocation);
									if (dis > outer.addressRequestDistance) {
										outer.handler.sendMessage(msg);
									}
								}
							}
						}
					}
					// Reuses the cached address text for this fix when it lies within
					// addressReuseDistance, even while a fresh request is pending.
					synchronized (outer.addressLock) {
						if (outer.addressLocation == null
								|| !outer.clientOption.isNeedAddress()) {
							
						} else {
							float dis = ApsUtils.distanceBetween(
									aMapLocation, outer.addressLocation);
							if (dis < outer.addressReuseDistance) {
								ErrorLogger2.copyAddress(aMapLocation, outer.addressLocation);
							}
						}
					}
					try {
						if (ApsUtils.isValidLocation(aMapLocation)) {
							// Gap and distance are measured against the previous valid fix before
							// it is replaced; on the first fix they keep their reset value of 0.
							if (outer.lastLocation != null) {
								outer.lastTimeDelta = location.getTime() - outer.lastLocation.getTime();
								outer.lastDistance = ApsUtils.distanceBetween(outer.lastLocation, aMapLocation);
							}
							synchronized (outer.lastLocationLock) {
								outer.lastLocation = aMapLocation.clone();
							}
							// A real GPS fix clears the fallback state built up in
							// getTrustedLocation.
							outer.stableKey = null;
							outer.fallbackAllowed = false;
							outer.stableCount = 0;
						}
					} catch (Throwable e) {
						ErrorLogger2.logError(e, "GpsLocation", "onLocationChangedLast");
					}
					// Runs even for an invalid result; dispatchLocation's mode and interval checks
					// still apply.
					outer.dispatchLocation(aMapLocation);
				} catch (Throwable e) {
					ErrorLogger2.logError(e, "GpsLocation", "onLocationChanged");
				}
			} catch (Throwable e) {}
        }
		
		@Override
        public final void onProviderDisabled(String provider) {
			try {
				if (outer == null) {
					return;
				}
				// Losing the GPS provider zeroes the satellite count and stamps the last fix at
				// time 0, making it look old to hasRecentFix and getTrustedLocation.
				if (LocationManager.GPS_PROVIDER.equalsIgnoreCase(provider)) {
					outer.lastFixTime = 0;
					outer.satellitesUsed = 0;
				}
			} catch (Throwable e) {}
        }
		
		@Override
        public final void onProviderEnabled(String s) {
        }
		
		@Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
			try {
				if (outer == null) {
					return;
				}
				// OUT_OF_SERVICE clears the fix time and satellites the same way a disabled
				// provider does.
				if (status == LocationProvider.OUT_OF_SERVICE) {
					outer.lastFixTime = 0;
					outer.satellitesUsed = 0;
				}
			} catch (Throwable e) {
				
			}
        }
	}
	
	//取消定位
	public final void stop() {
		// Unregisters both listeners, detaches the GpsListener so late callbacks are ignored,
		// cancels the pending message 8 and resets per-session counters; the static cached fix and
		// firstFixReported are kept.
		if (locationManager == null) {
			return;
		}
		try {
			if (locationListener != null) {
				locationManager.removeUpdates(locationListener);
				((GpsListener)locationListener).detach();
				locationListener = null;
			}
		} catch (Throwable e) {}
		try {
			if (gpsStatusListener != null) {
				locationManager.removeGpsStatusListener(gpsStatusListener);
			}
		} catch (Throwable e) {}
		try {
			if (handler != null) {
				handler.removeMessages(8);
			}
		} catch (Throwable e) {}
		satellitesUsed = 0;
		startTime = 0;
		lastAddressTime = 0;
		lastFixTime = 0;
		fixCount = 0;
		mockCount = 0;
		locationFilter.reset();
        lastLocation = null;
        lastTimeDelta = 0;
        lastDistance = 0;
        stableKey = null;
        naviLocLogged = false;
	}
	
	/**
	 * A null option falls back to defaults. The option is stored before the cached-fix dispatch
	 * below, which reads it.
	 */
	public final void start(AMapLocationClientOption option) {
		clientOption = option;
        if (clientOption == null) {
			clientOption = new AMapLocationClientOption();
		}
        try {
			lastXtraInjectTime = PrefStore.getLong(context, "pref", "lagt", lastXtraInjectTime);
		} catch (Throwable e) {}
		if (locationManager == null) {
			return;
		}
		// A shared fix younger than 5000 ms is dispatched at once unless it is mocked and mocking
		// is not allowed; lastFixTime is refreshed so it counts as recent.
		try {
			//5秒内不重复定位,使用上一次定位的结果
            if ((ApsUtils.elapsedMillis() - cachedLocationTime) <= 5000
					&& ApsUtils.isValidLocation(cachedLocation)
                    && (clientOption.isMockEnable() || !cachedLocation.isMock())) {
                lastFixTime = ApsUtils.elapsedMillis();
				dispatchLocation(cachedLocation);
			}
			securityOk = true;
			// Updates are delivered on the calling thread's Looper, or on the main Looper when the
			// caller has none.
			Looper looper = Looper.myLooper();
			if (looper == null) {
				looper = context.getMainLooper();
			}
			startTime = ApsUtils.elapsedMillis();
			if (hasGpsProvider(locationManager)) {
				// XTRA injection is forced at most once per 259,200,000 ms (three days) of
				// wall-clock time, and the time is stored only after the command returns.
				try {
					//每3天注入一次星历数据
					if (ApsUtils.nowMillis() - lastXtraInjectTime >= 1000 * 60 * 60 * 24 * 3) {
						locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", null);
						lastXtraInjectTime = ApsUtils.nowMillis();
						PrefStore.putLong(context, "pref", "lagt", lastXtraInjectTime);
					}
				} catch (Throwable e) {}
				final LocationManager manager = locationManager;
				if (locationListener == null) {
					locationListener = new GpsListener(this);
				}
                // The default request is every 900 ms with no distance filter. Only Device_Sensors
                // with a distance filter uses the option's interval and distance, and
                // dispatchLocation then forwards those fixes unthrottled.
                long interval = 900;
                float filterDis = 0;
                if (clientOption.getLocationMode().equals(AMapLocationClientOption.AMapLocationMode.Device_Sensors)
						&& clientOption.getDeviceModeDistanceFilter() > 0
						) {
					interval = clientOption.getInterval();
					filterDis = clientOption.getDeviceModeDistanceFilter();
				}
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, filterDis, locationListener, looper);
				locationManager.addGpsStatusListener(gpsStatusListener);
				// If no callback arrives within the HTTP timeout, message 8 delivers error 14;
				// without a GPS provider it is sent immediately.
				sendDelayedError(8, 14, "no enough satellites#1401", clientOption.getHttpTimeOut());
			} else {
				sendDelayedError(8, 14, "no gps provider#1402", 0);
			}
		} catch (SecurityException e) {
			// Permission failure sends message 2 with error 12 immediately, in Device_Sensors mode
			// only.
			securityOk = false;
			DexChecker.logCode(null, 2121);
			sendDelayedError(2, 12, e.getMessage() + "#1201", 0);
		} catch (Throwable e) {
			ErrorLogger2.logError(e, "GpsLocation", "requestLocationUpdates part2");
			return;
		}
	}
	
	/**
	 * Queries the provider list once for all instances; an empty or null list counts as no GPS. If
	 * the query throws, providersChecked stays false and the next call tries again.
	 */
	private static boolean hasGpsProvider(LocationManager manager) {
		try {
			if (providersChecked) {
				return gpsProviderFound;
			}
			List<String> providers = manager.getAllProviders();
			if (providers != null && providers.size() > 0) {
				gpsProviderFound = providers.contains(LocationManager.GPS_PROVIDER);
			} else {
				gpsProviderFound = false;
			}
			providersChecked = true;
		} catch (Throwable e) {}
		return gpsProviderFound;
	}

    /**
     * Returns a fix from a reflectively called static method whose class and method names are
     * decoded at runtime, or null. It needs a valid lastLocation, the auth flag and a true
     * isNaviStarted. The returned JSON must be at most 5500 ms old by wall clock and within 300 m
     * of lastLocation, and on success lastLocation is overwritten with it, so later calls compare
     * against the new point.
     */
    private AMapLocation getNaviLocation() {
        try {
            if (!ApsUtils.isValidLocation(lastLocation)) {
                return null;
            }
            if (!AuthConfig.isLocationAble()) {
                return null;
            }
            if (!isNaviStarted()) {
                return null;
            }
            String result = (String) ReflectUtils.invokeStaticMethod(Codec.decode("KY29tLmFtYXAuYXBpLm5hdmkuQU1hcE5hdmk="), Codec.decode("UZ2V0TmF2aUxvY2F0aW9u"),
                    null, null);
            JSONObject obj = new JSONObject(result);
            long ntime = obj.optLong("time");
            // Logged once until stop resets naviLocLogged, and before the age check runs.
            if (!naviLocLogged) {
                naviLocLogged = true;
                DexChecker.recordEvent("useNaviLoc", "use NaviLoc");
            }
            if (ApsUtils.nowMillis() - ntime > 5500) {
                return null;
            }
            double lat = obj.optDouble("lat", 0.0);
            double lon = obj.optDouble("lng", 0.0);
            float accuracy = 0;
            try {
                String tmp = obj.optString("accuracy", "0");
                accuracy = Float.parseFloat(tmp);
            } catch (NumberFormatException e) {
            }
            double altitude = obj.optDouble("altitude", 0.0);
            float bearing = 0;
            try {
                String tmp = obj.optString("bearing", "0");
                bearing = Float.parseFloat(tmp);
            } catch (NumberFormatException e) {
            }
            float speed = 0;
            try {
                String tmp = obj.optString("speed", "0");
                // Scales by 10/36, the km/h to m/s factor, so 36 becomes 10.
                speed = Float.parseFloat(tmp) * 10.0F / 36.0F;
            } catch (NumberFormatException e) {
            }
            AMapLocation amapLocation = new AMapLocation("lbs");
            amapLocation.setLocationType(9);
            amapLocation.setLatitude(lat);
            amapLocation.setLongitude(lon);
            amapLocation.setAccuracy(accuracy);
            amapLocation.setAltitude(altitude);
            amapLocation.setBearing(bearing);
            amapLocation.setSpeed(speed);
            amapLocation.setTime(ntime);
            amapLocation.setCoordType("GCJ02");
            // Written as a negated <= so that a NaN distance is also rejected.
            if (!(ApsUtils.distanceBetween(amapLocation, lastLocation) <= 300)) {
                return null;
            }
            synchronized (lastLocationLock) {
                lastLocation.setLongitude(lon);
                lastLocation.setLatitude(lat);
                lastLocation.setAccuracy(accuracy);
                lastLocation.setBearing(bearing);
                lastLocation.setSpeed(speed);
                lastLocation.setTime(ntime);
                lastLocation.setCoordType("GCJ02");
            }
            return amapLocation;
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Reports false when the reflective call throws or returns null, since unboxing null throws
     * inside the try.
     */
    private static boolean isNaviStarted() {
        boolean started = false;
        try {
            started = (Boolean) ReflectUtils.invokeStaticMethod(Codec.decode("KY29tLmFtYXAuYXBpLm5hdmkuQU1hcE5hdmk="), Codec.decode("UaXNOYXZpU3RhcnRlZA=="), null,
                    null);
        } catch (Throwable e) {
        }
        return started;
    }

    private boolean naviLocLogged = false;

    /**
     * Chooses between the given location and the last GPS fix. With no usable lastLocation
     * (absent, invalid, or mocked while mocking is off), the input is returned. A fix from
     * getNaviLocation wins at trust level 2. Otherwise the GPS fix, cloned at level 2, is returned
     * while younger than maxGpsTimeout. Past that, level 3 is used only if fallback is allowed and
     * the key resembles stableKey; if not, the GPS state is cleared. Anything older than 30000 ms
     * returns the input.
     */
    public final AMapLocation getTrustedLocation(AMapLocation location, String key) {
        if (lastLocation == null) {
            return location;
        }
        if (!clientOption.isMockEnable() && lastLocation.isMock()) {
            return location;
        }
        if (!ApsUtils.isValidLocation(lastLocation)) {
            return location;
        }
        AMapLocation navi = getNaviLocation();
        if (navi != null && ApsUtils.isValidLocation(navi)) {
            navi.setTrustedLevel(2);
            return navi;
        }
        float locSpeed = lastLocation.getSpeed();
        // A stored speed of zero is replaced by distance over time gap when the gap is between 1
        // and 7; a distance of 6 over a gap of 3 gives 2.
        if (locSpeed == 0 && lastTimeDelta > 0 && lastTimeDelta < 8) {
            if (lastDistance > 0) {
                locSpeed = lastDistance / lastTimeDelta;
            }
        }
        // An accurate input (under 200) gets 10000 ms above speed 5, or 15000 otherwise; an
        // inaccurate one gets 20000 or 30000; a null or invalid input keeps 30000. With accuracy
        // 150, speed 3 and a last fix 12 s old, the GPS clone is returned; at 20 s the stale
        // branch runs.
        long maxGpsTimeout = 30000;
        if (location != null && ApsUtils.isValidLocation(location)) {
            // Each accurate input counts toward stability, and from the second one, while no key
            // is stored, fallback is allowed. An inaccurate input resets the count only once a key
            // is stored.
            if (location.getAccuracy() < 200) {
                stableCount++;
                if (stableKey == null && stableCount >= 2) {
                    fallbackAllowed = true;
                }
                if (locSpeed > 5) {
                    maxGpsTimeout = 10000;
                } else {
                    maxGpsTimeout = 15000;
                }
            } else {
                if (!TextUtils.isEmpty(stableKey)) {
                    fallbackAllowed = false;
                    stableCount = 0;
                }
                if (locSpeed > 5) {
                    maxGpsTimeout = 20000;
                } else {
                    maxGpsTimeout = 30000;
                }
            }
        }
        long t = ApsUtils.elapsedMillis() - lastFixTime;
        if (t > 30000) {
            return location;
        } else if (t >= maxGpsTimeout) {
            // 缓存位置信息失效，看是否还可以用来补漏
            if (fallbackAllowed && isSimilarKey(key)) {
                // The stale GPS fix is reused at level 3 only when the key matches the one
                // captured while the fix was fresh.
                AMapLocation tmpLocation = lastLocation.clone();
                tmpLocation.setTrustedLevel(3);
                return tmpLocation;
            } else {
                stableKey = null;
                stableCount = 0;
                synchronized (lastLocationLock) {
                    lastLocation = null;
                }
                lastTimeDelta = 0;
                lastDistance = 0;
                return location;
            }
        } else {
            // The key is captured during the fresh window once two accurate inputs have been
            // counted, and it is kept until a new GPS fix or the stale branch clears it.
            if (stableKey == null && stableCount >= 2) {
                stableKey = key;
            }
            AMapLocation tmpLocation = lastLocation.clone();
            tmpLocation.setTrustedLevel(2);
            return tmpLocation;
        }
    }

    /**
     * Fallback state for getTrustedLocation; each valid GPS fix clears it.
     */
    private String stableKey = null;
    private boolean fallbackAllowed = false;
    private int stableCount = 0;

    /**
     * Similar only if both keys split into at least 8 parts and isSimilar agrees; any exception
     * counts as not similar.
     */
    private boolean isSimilarKey(String key) {
        boolean s = false;
        try {
            ArrayList<String> lostParts = ApsUtils.splitKey(key);
            ArrayList<String> oldParts = ApsUtils.splitKey(stableKey);
            if (lostParts.size() >= 8 && oldParts.size() >= 8) {
                s = ApsUtils.isSimilar(stableKey, key);
            }
        } catch (Throwable e) {
        }
        return s;
    }

    /**
     * Recent means the last fix was within 2800 ms, including one re-dispatched from the cache by
     * start.
     */
    public final boolean hasRecentFix() {
        return (ApsUtils.elapsedMillis() - lastFixTime) <= 2800;
    }

	/**
	 * Returns 0 when usable, 1 with no LocationManager or GPS provider, 2 when location is off, 3
	 * in battery-saving mode, and 4 after a SecurityException in start. Before API 19, only the
	 * GPS provider's enabled flag is checked.
	 */
	@SuppressLint("NewApi")
	public final int getAvailabilityStatus() {
		if (locationManager == null) {
			return 1;
		}
		if (!hasGpsProvider(locationManager)) {
			return 1;
		}
		if (Build.VERSION.SDK_INT < 19) {
			if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				return 2;
			}
		} else {
			// LOCATION_MODE 0 is off and 2 is battery saving, which excludes GPS; a missing
			// setting reads as 0.
			int mode = Settings.Secure.getInt(context.getContentResolver(),
					android.provider.Settings.Secure.LOCATION_MODE, 0);
			if (mode == 0) {
				return 2;
			}
			if (mode == 2) {
				return 3;
			}
		}
		if (!securityOk) {
			return 4;
		}
		return 0;
	}

	/**
	 * Satellites used in fix from the latest status event; 0 after the engine stops, the provider
	 * goes away or stop runs.
	 */
	public final int getSatelliteCount() {
		return satellitesUsed;
	}
}
