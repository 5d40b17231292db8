/*
 * Turns latitude/longitude points into addresses through a map service found at runtime. Foreign
 * accounts always go to the Google map service. Other accounts use the Amap service. When no Amap
 * service is registered, the listener still gets an answer built from the input.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager;

import android.app.Activity;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.map.AbsAmapService;
import com.tuya.smart.map.AbsGoogleMapService;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.bean.TuyaLatLonPoint;
import com.tuya.smart.map.callback.OnTuyaGeocodeSearchListener;
import com.tuya.smart.sdk.TuyaBaseSdk;

import java.util.ArrayList;
import java.util.List;

public class TuyaGeocodeSearch {

    public TuyaGeocodeSearch() {

    }

    /**
     * If no Google map service is registered, nothing happens and the listener is never called.
     */
    public void getGoogleLocationAddress(Activity activity,List<TuyaLatLonPoint> latLonPoints,OnTuyaGeocodeSearchListener listener) {
        AbsGoogleMapService service = (AbsGoogleMapService) MicroServiceManager.getInstance().findServiceByInterface(AbsGoogleMapService.class.getName());
        if (service != null) {
            service.getLocationAddress(activity,latLonPoints,listener);
        }
    }

    public  void getTuyaLocationAddress(Activity activity,List<TuyaLatLonPoint> latLonPoints,OnTuyaGeocodeSearchListener listener) {
        AbsAmapService service = (AbsAmapService) MicroServiceManager.getInstance().findServiceByInterface(AbsAmapService.class.getName());
        // The account check is made first, so a foreign account uses Google even when an Amap
        // service is available.
        boolean isEurope = TuyaBaseSdk.isForeignAccount();
        if (isEurope) {
            getGoogleLocationAddress(activity,latLonPoints,listener);
        } else {
            if (service != null) {
                service.getLocationAddress(activity,latLonPoints,listener);
            } else {
                // The fallback returns one address with empty text fields. It takes the
                // coordinates of the first point, or 0/0 when the list is null or empty. For
                // example, points (30.2, 120.1) and (31.0, 121.0) give a single entry at 30.2,
                // 120.1.
                List<TuyaLatLonAddress> latLonAddresses = new ArrayList<>();
                TuyaLatLonAddress latLonAddress = new TuyaLatLonAddress();
                latLonAddress.address = "";
                latLonAddress.subAddress = "";
                if (latLonPoints != null && latLonPoints.size() > 0) {
                    latLonAddress.latitude = latLonPoints.get(0).latitude;
                    latLonAddress.longitude = latLonPoints.get(0).longitude;
                } else {
                    latLonAddress.latitude = 0;
                    latLonAddress.longitude = 0;
                }
                latLonAddresses.add(latLonAddress);
                // The listener is called at once on this thread and is used without a null check,
                // so callers must pass one.
                listener.onTuyaRegeocodeSearched(latLonAddresses);
            }
        }

    }
}
