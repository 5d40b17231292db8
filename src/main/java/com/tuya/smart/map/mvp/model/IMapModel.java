package com.tuya.smart.map.mvp.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.inter.ITuyaMapMarker;
import com.tuya.smart.map.inter.ITuyaMapPolyline;
import com.tuya.smart.map.inter.MapInitConfig;
import com.tuya.smart.map.inter.TuyaMapLocation;
import com.tuya.smart.map.inter.TuyaMapMarkerOptions;
import com.tuya.smart.map.inter.TuyaMapPolylineOptions;

import java.util.List;

/** A map (the Amap or Google map service's): the place being picked, the map's view and its lifecycle. */
public interface IMapModel {
    LocationInfo getCurrentPosition();

    void locateCurrentPosition();

    boolean isForeign();

    void positioning();

    void searchAddress(String locationStr);

    void manualPositioning();

    LocationInfo locationInfo();

    boolean initMap(MapInitConfig config);

    boolean initMap();

    Fragment getMapView();

    void moveCamera(TuyaMapLocation tuyaMapLocation, boolean animate);

    ITuyaMapMarker addMarker(TuyaMapMarkerOptions tuyaMapMarkerOptions);

    List<ITuyaMapMarker> addMarkers(List<TuyaMapMarkerOptions> tuyaMapMarkerOptionsList);

    void clearMarkers();

    List<ITuyaMapMarker> markers();

    ITuyaMapPolyline drawPolyline(TuyaMapPolylineOptions polylineOptions);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onDestroyView();

    void onDestroy();

    void onStop();

    void onResume();

    void onPause();

    void onLowMemory();

    void showPlaceAddress(TuyaLatLonAddress latLonAddress);

    void setGeoFences(LocationInfo locationInfo);

    void zoomTo(float zoom);
}
