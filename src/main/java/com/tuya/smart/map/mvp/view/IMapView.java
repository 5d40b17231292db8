package com.tuya.smart.map.mvp.view;

import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.inter.ITuyaMapMarker;
import com.tuya.smart.map.inter.TuyaMapLocation;

import java.util.List;

/** The map screen as its presenter drives it. */
public interface IMapView {
    void showAddress(String addressInfo);

    void mapMove();

    void mapViewReady();

    void mapViewFail();

    void showRadius(String radius);

    void nextStatus(boolean hasAddress);

    void showPlacesAddresses(List<TuyaLatLonAddress> addresses);

    void onMyLocationChanged(TuyaMapLocation location);

    void onCameraChangeFinish(TuyaMapLocation location);

    void onMarkerClick(ITuyaMapMarker marker);

    void onMapClick(TuyaMapLocation location);

    void noLocationGPS();
}
