/*
 * Fallback IMapModel that MapPresenter installs when no map service supplies a model, so that
 * every forwarded call still has a target. None of its methods do any work or keep any state, so
 * calls may come in any order and repeat freely. The current position, map fragment, added marker
 * and polyline come back as null. locationInfo and both marker lists return new empty objects, and
 * both initMap overloads return false.
 */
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

import java.util.ArrayList;
import java.util.List;

public class MapModel implements IMapModel {
    @Override
    public LocationInfo getCurrentPosition() {
        // Null, so any caller reading the current position from this model has to handle a missing
        // value.
        return null;
    }

    @Override
    public void locateCurrentPosition() {

    }

    @Override
    public boolean isForeign() {
        return false;
    }

    @Override
    public void positioning() {

    }

    @Override
    public void searchAddress(String locationStr) {

    }

    @Override
    public void manualPositioning() {

    }

    @Override
    public LocationInfo locationInfo() {
        // A new empty LocationInfo on every call rather than null, so its fields can be read
        // without a null check.
        return new LocationInfo();
    }

    @Override
    public boolean initMap(MapInitConfig config) {
        // False signals that no map was set up; the config is not read.
        return false;
    }

    @Override
    public boolean initMap() {
        return false;
    }



    @Override
    public Fragment getMapView() {
        // No map fragment exists here, so a host must check for null before attaching the result
        // to its layout.
        return null;
    }

    @Override
    public void moveCamera(TuyaMapLocation tuyaMapLocation, boolean animate) {

    }

    @Override
    public ITuyaMapMarker addMarker(TuyaMapMarkerOptions tuyaMapMarkerOptions) {
        // No marker is created; the options are dropped and null comes back.
        return null;
    }

    @Override
    public List<ITuyaMapMarker> addMarkers(List<TuyaMapMarkerOptions> tuyaMapMarkerOptionsList) {
        // A new empty list, so the result can be iterated without a null check even though nothing
        // was added.
        return new ArrayList<>();
    }

    @Override
    public void clearMarkers() {

    }

    @Override
    public List<ITuyaMapMarker> markers() {
        // Empty on every call, because this model never stores a marker.
        return new ArrayList<>();
    }


    @Override
    public ITuyaMapPolyline drawPolyline(TuyaMapPolylineOptions polylineOptions) {
        // Nothing is drawn and null is returned.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void showPlaceAddress(TuyaLatLonAddress latLonAddress) {

    }

    @Override
    public void setGeoFences(LocationInfo locationInfo) {

    }

    @Override
    public void zoomTo(float zoom) {

    }
}
