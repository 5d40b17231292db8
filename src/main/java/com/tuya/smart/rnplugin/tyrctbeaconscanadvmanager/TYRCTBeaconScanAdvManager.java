/*
 * React Native module that starts and stops beacon scanning for one device id per call through the
 * SDK's beacon manager, reporting true on success or a map with code and msg on failure. It
 * records every id it started in devIdSet and removes it on a successful stop, so the set holds
 * the scans this module still owns. When the host is destroyed, onHostDestroy stops all remaining
 * ids in one call, so scans begun from JavaScript end with the host. initialize must run for that
 * to happen, because it is what registers the lifecycle listener.
 */
package com.tuya.smart.rnplugin.tyrctbeaconscanadvmanager;

import android.os.Build;
import android.util.ArraySet;

import androidx.annotation.RequiresApi;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class TYRCTBeaconScanAdvManager extends ReactContextBaseJavaModule implements ITYRCTBeaconScanAdvManagerSpec, LifecycleEventListener {

  private static final String TAG = "TYRCTBeaconScanAdvManager";
  /**
   * Ids whose scan this module started and has not stopped. It is a set, so starting the same id
   * twice leaves a single entry and a single later stop.
   */
  private final Set<String> devIdSet = new ArraySet<>();

  /**
   * API 23 is required because android.util.ArraySet, used for devIdSet, exists only from that
   * level.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  public TYRCTBeaconScanAdvManager(ReactApplicationContext context) {
    super(context);
  }

  @Override
  public void initialize() {
    // Without this registration onHostDestroy is never called and started scans are never stopped.
    getReactApplicationContext().addLifecycleEventListener(this);
  }

  @Override
  public void onHostDestroy() {
    L.d(TAG, "onHostDestroy");
    try {
      // An empty set means nothing is left to stop.
      if (devIdSet == null || devIdSet.isEmpty()) {
        return;
      }
      L.d(TAG, "stopScanBeacon, size: " + devIdSet.size());
      // The set is copied into a list because stopScanBeacon takes a list; ids {"a","b"} become
      // one stop call covering both. The set itself is not cleared here.
      List<String> devIdList = new ArrayList<>();
      devIdList.addAll(devIdSet);
      TuyaHomeSdk.getBeaconManager().stopScanBeacon(Collections.unmodifiableList(devIdList));
    } catch (Exception e) {
      L.e(TAG, e.getMessage(), e);
    }
  }

  @Override
  public void onHostPause() {
    L.d(TAG, "onHostPause");
  }

  @Override
  public void onHostResume() {
    L.d(TAG, "onHostResume");
  }

  @ReactMethod
  @Override
  public void startScanShareBeacon(String devId, Callback success, Callback error) {
    L.d(TAG, String.format("startScanShareBeacon invoke, devID: %s ", devId));
    try {
      List<String> devIdList = new ArrayList<>();
      devIdList.add(devId);
      TuyaHomeSdk.getBeaconManager().startScanBeacon(Collections.unmodifiableList(devIdList));
      // The id is added only after startScanBeacon returns without throwing, so a failed start
      // leaves nothing for onHostDestroy to stop.
      devIdSet.add(devId);
      if (success != null) {
        success.invoke(true);
      }
    } catch (Exception e) {
      L.e(TAG, e.getMessage(), e);
      if (error != null) {
        WritableMap value = Arguments.createMap();
        // Start failures use 1001 and stop failures use 1002, so JavaScript can tell which call
        // failed.
        value.putInt("code", 1001);
        value.putString("msg", "startScanShareBeacon failed!");
        error.invoke(value);
      }

    }
  }

  @ReactMethod
  @Override
  public void stopScanShareBeacon(String devId, Callback success, Callback error) {
    L.d(TAG, String.format("stopScanShareBeacon invoke, devID: %s ", devId));
    try {
      List<String> devIdList = new ArrayList<>();
      devIdList.add(devId);
      TuyaHomeSdk.getBeaconManager().stopScanBeacon(Collections.unmodifiableList(devIdList));
      // The id is removed only after stopScanBeacon returns; if it throws, the id stays and
      // onHostDestroy stops it again later.
      devIdSet.remove(devId);
      if (success != null) {
        success.invoke(true);
      }
    } catch (Exception e) {
      L.e(TAG, e.getMessage(), e);
      if (error != null) {
        WritableMap value = Arguments.createMap();
        value.putInt("code", 1002);
        value.putString("msg", "stopScanShareBeacon failed!");
        error.invoke(value);
      }
    }
  }

  @Override
  public String getName() {
    return "TYRCTBeaconScanAdvManager";
  }
}
