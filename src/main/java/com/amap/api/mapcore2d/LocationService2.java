/*
 * Runs location lookups on a dedicated background HandlerThread. getLocation starts GPS unless the
 * mode is battery saving, then posts message 1, which LocationHandler turns into doGetLocation on
 * that thread. doGetLocation prefers the GPS fix, falls back to the network locator unless the
 * mode is device-sensors-only, and forwards any non-null result to the caller's callback handler
 * as message 1. Successful type-1 fixes are buffered as JSON and handed to a background task when
 * the buffer fills or on destroy, which also stops GPS, clears queued messages and quits the
 * thread.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amap.mapcore2d.Inner_3dMap_location;
import com.autonavi.amap.mapcore2d.Inner_3dMap_locationOption;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LocationService2
{
  Context context = null;
  GpsLocator gpsLocator = null;
  NetworkLocator networkLocator = null;
  LocationThread locationThread = null;
  Handler locationHandler = null;
  Handler callbackHandler = null;
  boolean locating = false;
  boolean initialized = false;
  /**
   * Static, so loadConfig in any instance changes the limit for all instances; after loading it is
   * clamped to the range 30 to 500.
   */
  private static int offlineLogMaxSize = 200;
  private static boolean offlineLogEnabled = true;
  Inner_3dMap_locationOption locationOption = null;
  private JSONArray offlineLogs = null;
  /**
   * Guards only reads and writes of locationHandler in releaseHandler and removeLocationMessages.
   */
  Object lock = new Object();

  /**
   * Any failure, including a null context, is caught and logged; in that case no location thread
   * is started, so getLocation later posts nothing.
   */
  public LocationService2(Context context, Handler callbackHandler) {
    try
    {
      if (context == null) {
        throw new IllegalArgumentException("Context参数不能为null");
      }
      this.context = context.getApplicationContext();
      this.callbackHandler = callbackHandler;
      locationOption = new Inner_3dMap_locationOption();
      initLocators();

      startLocationThread();
    } catch (Throwable e) {
      ErrorReporter.logException(e, "LocationService", "<init>");
    }
  }

  public final class LocationHandler extends Handler {
    public LocationHandler(Looper paramLooper) {
      super(paramLooper);
    }

    /**
     * Runs on locationThread's looper; only what == 1 triggers a lookup and other messages are
     * ignored.
     */
    public final void handleMessage(Message msg) {
      if (msg.what == 1)
        LocationService2.this.doGetLocation();
    }
  }

  private void releaseHandler()
  {
    synchronized (lock) {
      if (locationHandler != null) {
        locationHandler.removeCallbacksAndMessages(null);
      }
      locationHandler = null;
      return;
    }
  }

  /**
   * The initialized flag makes repeated calls cheap; destroy clears it so a later getLocation
   * builds fresh locators.
   */
  private void initLocators()
  {
    try {
      if (locationOption == null) {
        locationOption = new Inner_3dMap_locationOption();
      }
      if (initialized) {
        return;
      }
      gpsLocator = new GpsLocator(context);
      networkLocator = new NetworkLocator(context);

      networkLocator.setLocationOption(locationOption);

      loadConfig();

      initialized = true;
    } catch (Throwable e) {
      ErrorReporter.logException(e, "LocationService", "init");
    }
  }

  private void startLocationThread()
  {
    locationThread = new LocationThread("locServiceAction");

    locationThread.setPriority(5);

    locationThread.start();

    // getLooper waits until the started thread has prepared its looper, so this must come after
    // start().
    locationHandler = new LocationHandler(locationThread.getLooper());
  }

  private void loadConfig()
  {
    try {
      offlineLogEnabled = SharedPrefsUtil.getBoolean(context, "maploc", "ue");

      offlineLogMaxSize = SharedPrefsUtil.getInt(context, "maploc", "opn");

      // Example: a stored value of 1000 becomes 500, and 10 becomes 30.
      if (offlineLogMaxSize > 500)
        offlineLogMaxSize = 500;
      if (offlineLogMaxSize < 30)
        offlineLogMaxSize = 30; 
    }
    catch (Throwable e) {
      ErrorReporter.logException(e, "LocationService", "getSPConfig");
    }
  }

  private void recordOfflineLocation(Inner_3dMap_location location) {
    try {
      if (!offlineLogEnabled) {
        return;
      }
      if (location == null) {
        return;
      }
      // Only fixes with error code 0 and location type 1 are buffered; every stored entry is
      // tagged with type 0.
      if ((location.getErrorCode() == 0) && (location.getLocationType() == 1)) {
        if (offlineLogs == null) {
          offlineLogs = new JSONArray();
        }
        JSONObject orginalLocLogObject = new JSONObject();
        orginalLocLogObject.put("lon", location.getLongitude());
        orginalLocLogObject.put("lat", location.getLatitude());
        orginalLocLogObject.put("type", 0);
        orginalLocLogObject.put("timestamp", TimeUtil.currentTime());

        offlineLogs = offlineLogs.put(orginalLocLogObject);

        // With the default limit of 200, adding the 200th entry triggers writeOfflineLog, which
        // nulls the buffer so the next fix starts a new array.
        if (offlineLogs.length() >= offlineLogMaxSize)
          writeOfflineLog();
      }
    }
    catch (Throwable e)
    {
      ErrorReporter.logException(e, "LocationService", "recordOfflineLocLog");
    }
  }

  /**
   * Synchronized on this rather than on lock; the task receives a string snapshot, so clearing the
   * buffer afterwards does not affect it.
   */
  private synchronized void writeOfflineLog() {
    try {
      if ((offlineLogs != null) && (offlineLogs.length() > 0)) {
        LogConfig logConfig = ErrorReporter.getLogConfig();
        OfflineLogTask task = new OfflineLogTask(context, logConfig, offlineLogs.toString());
        TaskExecutor.submit(task, context);
        offlineLogs = null;
      }
    } catch (Throwable e) {
      ErrorReporter.logException(e, "LocationService", "writeOfflineLog");
    }
  }

  private void removeLocationMessages()
  {
    synchronized (lock) {
      if (locationHandler != null)
        locationHandler.removeMessages(1);
    }
  }

  public final void getLocation()
  {
    try {
      initLocators();

      // The locating flag keeps repeated getLocation calls from restarting GPS each time.
      if ((!locationOption.getLocationMode().equals(Inner_3dMap_locationOption.Inner_3dMap_Enum_LocationMode.Battery_Saving)) && (!locating))
      {
        locating = true;
        gpsLocator.start();
      }

      // The lookup itself happens asynchronously on locationThread, not on the caller's thread.
      if (locationHandler != null)
        locationHandler.sendEmptyMessage(1);
    }
    catch (Throwable e)
    {
      ErrorReporter.logException(e, "LocationService", "getLocation");
    }
  }

  public final void setLocationOption(Inner_3dMap_locationOption option)
  {
    locationOption = option;
    // A null option is replaced with a default so later getLocationMode calls do not fail.
    if (locationOption == null) {
      locationOption = new Inner_3dMap_locationOption();
    }

    if (networkLocator != null)
      networkLocator.setLocationOption(option);
  }

  final void doGetLocation()
  {
    try
    {
      // If the mode switched to battery saving after GPS was started, GPS is stopped on the next
      // lookup.
      if ((locationOption.getLocationMode().equals(Inner_3dMap_locationOption.Inner_3dMap_Enum_LocationMode.Battery_Saving)) && (locating))
      {
        gpsLocator.stop();
        locating = false;
      }

      Inner_3dMap_location location = null;
      // In Device_Sensors mode with no GPS fix, location stays null and nothing is sent to the
      // callback.
      if (gpsLocator.hasLocation())
        location = gpsLocator.getLastLocation();
      else if (!locationOption.getLocationMode().equals(Inner_3dMap_locationOption.Inner_3dMap_Enum_LocationMode.Device_Sensors))
      {
        location = networkLocator.getLocation();
      }

      if ((callbackHandler != null) && (location != null)) {
        Message msgLocation = Message.obtain();
        msgLocation.obj = location;
        msgLocation.what = 1;
        callbackHandler.sendMessage(msgLocation);
      }

      // Null results are accepted here; recordOfflineLocation returns early for them.
      recordOfflineLocation(location);
    }
    catch (Throwable e)
    {
      ErrorReporter.logException(e, "LocationService", "doGetLocation");
    }
  }

  public final void stopLocation()
  {
    // Cleared before the try so the flag resets even if stopping GPS throws.
    locating = false;
    try {
      removeLocationMessages();

      if (gpsLocator != null)
        gpsLocator.stop();
    } catch (Throwable e) {
      ErrorReporter.logException(e, "LocationService", "stopLocation");
    }
  }

  public final void destroy()
  {
    try {
      stopLocation();

      releaseHandler();

      if (locationThread != null)
      {
        // quitSafely exists only from API 18, where it lets already-due messages finish before the
        // looper stops; older versions use quit.
        if (Build.VERSION.SDK_INT >= 18) {
          // quitSafely is invoked reflectively; fall back to quit if that fails
          try {
            ReflectUtil.invokeMethod(locationThread, HandlerThread.class, "quitSafely");
          }
          catch (Throwable ex) {
            locationThread.quit();
          }
        } else {
          locationThread.quit();
        }
      }

      locationThread = null;

      networkLocator.destroy();
      locating = false;
      // Resetting initialized lets initLocators recreate both locators if the service is used
      // again.
      initialized = false;

      // Flushes any fixes still buffered below the size limit.
      writeOfflineLog();
    }
    catch (Throwable e)
    {
      ErrorReporter.logException(e, "LocationService", "destroy");
    }
  }

  static final class LocationThread extends HandlerThread {
    public LocationThread(String name) {
      super(name);
    }

    protected final void onLooperPrepared() {
      super.onLooperPrepared();
    }

    /**
     * Any throwable escaping the looper is swallowed, so the thread simply ends.
     */
    public final void run() {
      try {
        super.run(); } catch (Throwable e) {
      }
    }
  }
}
