/*
 * Connects a map screen to whichever map backend is installed. The constructor asks a Google or
 * Amap map service for a model, depending on the account, and falls back to the do-nothing
 * MapModel; it shows a toast when the map key is missing. Models report events by posting messages
 * to the presenter's handler, and handleMessage turns each message code into a call on the
 * IMapView. The other methods forward screen requests and lifecycle events directly to the model,
 * with onCreate passing the init config before the model's own onCreate.
 */
package com.tuya.smart.map.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.map.AbsAmapService;
import com.tuya.smart.map.AbsGoogleMapService;
import com.tuya.smart.map.R;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.inter.ITuyaMapMarker;
import com.tuya.smart.map.inter.ITuyaMapPolyline;
import com.tuya.smart.map.inter.MapInitConfig;
import com.tuya.smart.map.inter.TuyaMapLocation;
import com.tuya.smart.map.inter.TuyaMapMarkerOptions;
import com.tuya.smart.map.inter.TuyaMapPolylineOptions;
import com.tuya.smart.map.mvp.model.IMapModel;
import com.tuya.smart.map.mvp.model.MapModel;
import com.tuya.smart.map.mvp.view.IMapView;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;

public class MapPresenter extends BasePresenter {

    private Context mContext;
    private IMapView mapView;
    /**
     * Never null once the constructor ends, because of the MapModel fallback, so the forwarding
     * methods call it without checks.
     */
    private IMapModel mapModel;

    /**
     * Foreign accounts try only the Google service; other accounts try Amap first and Google
     * second. The mHandler from BasePresenter goes to the chosen model so that its results arrive
     * in handleMessage. The key is checked only after a service is found.
     */
    public MapPresenter(Context context, IMapView mapView) {
        super(context);
        mContext = context;
        if (TuyaBaseSdk.isForeignAccount()){
            AbsGoogleMapService googleMapService = MicroServiceManager.getInstance().findServiceByInterface(AbsGoogleMapService.class.getName());
            if (googleMapService != null) {
                mapModel = googleMapService.getMapModel(mContext, mHandler);
                // True means the key is missing: the toast is shown, but the Google model is still
                // kept.
                if (checkGoogleKey()) {
                    ToastUtil.shortToast(mContext, mContext.getString(R.string.location_map_key_null));
                }
            }
        }else{
            //  优先使用高德地图
            AbsAmapService amapService = MicroServiceManager.getInstance().findServiceByInterface(AbsAmapService.class.getName());
            if (amapService != null) {
                mapModel = amapService.getMapModel(mContext, mHandler);
                if (checkAmapKey()) {
                    ToastUtil.shortToast(mContext, mContext.getString(R.string.location_map_key_null));
                }
            } else {//没有高德地图使用google地图
                AbsGoogleMapService googleMapService = MicroServiceManager.getInstance().findServiceByInterface(AbsGoogleMapService.class.getName());
                if (googleMapService != null) {
                    mapModel = googleMapService.getMapModel(mContext, mHandler);
                    if (checkGoogleKey()) {
                        ToastUtil.shortToast(mContext, mContext.getString(R.string.location_map_key_null));
                    }
                }
            }
        }
        // Reached when no service was found, which also shows the missing-key toast even though no
        // key was checked.
        if (mapModel == null) {
            mapModel = new MapModel();
            ToastUtil.shortToast(mContext, mContext.getString(R.string.location_map_key_null));
        }
        this.mapView = mapView;
    }


    /**
     * 检查高德key
     */
    private boolean checkAmapKey() {
        //  检查高德key有没有配置，没有则需要显示提示
        try {
            // True means the key is missing: either there is no meta-data bundle or the
            // com.amap.api.v2.apikey entry is null or empty. False is returned when the key is
            // present, when getApplicationInfo returns null, and when the package lookup throws.
            ApplicationInfo amapInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (amapInfo != null) {
                if (amapInfo.metaData == null) {
                    return true;
                }
                String amap = amapInfo.metaData.getString("com.amap.api.v2.apikey");
                if (TextUtils.isEmpty(amap)) {
                    return true;
                }
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Treats the google_maps_key string resource as missing when it is the literal "error" or
     * empty, returning true in that case just as checkAmapKey does.
     */
    private boolean checkGoogleKey() {
        if (TextUtils.equals(mContext.getString(R.string.google_maps_key), "error")) {
            return true;
        } else if (TextUtils.isEmpty(mContext.getString(R.string.google_maps_key))) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on msg.what. For every code except MAP_MOVE, MAP_READY and MAP_FAIL, msg.obj must
     * be a Result whose obj has the type cast in that case, otherwise a ClassCastException is
     * thrown. Unknown codes pass through untouched, and every message then goes on to
     * BasePresenter.handleMessage, whose result is returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case WHAT_MSG_MAP_ADDRESS:
                result = (Result) msg.obj;
                // The address must already be a String here, unlike the geofence search case,
                // which accepts any object through String.valueOf.
                mapView.showAddress((String) result.obj);
                break;
            case WHAT_MSG_MAP_MOVE:
                mapView.mapMove();
                break;
            case WHAT_MSG_MAP_READY:
                mapView.mapViewReady();
                break;
            case WHAT_MSG_MAP_FAIL:
                mapView.mapViewFail();
                break;
            case WHAT_MSG_GEOFENCE_RADIUS:
                result = (Result) msg.obj;
                // Joins the radius label, ": ", the raw value and the meter label; a radius of 100
                // gives the radius label, then ": 100", then the meter label.
                mapView.showRadius(mContext.getResources().getString(R.string.ty_geofence_radius) + ": " + result.obj + mContext.getResources().getString(R.string.ty_geofence_meter));
                break;
            case WHAT_MSG_GEOFENCE_SEARCH_ADDRESS:
                result = (Result) msg.obj;
                mapView.showAddress(String.valueOf(result.obj));
                break;
            case WHAT_MSG_NEXT:
                result = (Result) msg.obj;
                // Unboxing throws if result.obj is null, so the sender must supply an actual
                // Boolean.
                mapView.nextStatus((Boolean) result.obj);
                break;
            case WHAT_MSG_SHOW_PLACES: {
                result = (Result) msg.obj;
                List<TuyaLatLonAddress> results = (List<TuyaLatLonAddress>) result.obj;
                mapView.showPlacesAddresses(results);
                break;
            }
            case WHAT_MSG_MAP_LOCATE_FINISHED:{
                result = (Result) msg.obj;
                TuyaMapLocation location = (TuyaMapLocation) result.obj;
                mapView.onMyLocationChanged(location);
                break;
            }
            case WHAT_MSG_MAP_CAMERA_CHANGE_FINISHED:{
                result = (Result) msg.obj;
                TuyaMapLocation tuyaMapLocation = (TuyaMapLocation) result.obj;
                mapView.onCameraChangeFinish(tuyaMapLocation);
                break;
            }
            case WHAT_MSG_MAP_MARKER_CLICKED:{
                result = (Result) msg.obj;
                ITuyaMapMarker marker = (ITuyaMapMarker) result.obj;
                mapView.onMarkerClick(marker);
                break;
            }
            case WHAT_MSG_MAP_CLICKED:{
                result = (Result) msg.obj;
                TuyaMapLocation location = (TuyaMapLocation) result.obj;
                mapView.onMapClick(location);
                break;
            }


        }
        return super.handleMessage(msg);
    }

    /**
     * Public message codes for senders posting to mHandler, one per case in handleMessage; a new
     * code needs both a unique value and a matching case.
     */
    public static final int WHAT_MSG_MAP_ADDRESS = 1;
    public static final int WHAT_MSG_MAP_MOVE = 2;
    public static final int WHAT_MSG_MAP_READY = 3;
    public static final int WHAT_MSG_MAP_FAIL = 4;
    public static final int WHAT_MSG_GEOFENCE_RADIUS = 5;
    public static final int WHAT_MSG_GEOFENCE_SEARCH_ADDRESS = 6;
    public static final int WHAT_MSG_NEXT = 7;
    public static final int WHAT_MSG_SHOW_PLACES = 8;
    public static final int WHAT_MSG_MAP_LOCATE_FINISHED = 9;
    public static final int WHAT_MSG_MAP_CAMERA_CHANGE_FINISHED = 10;
    public static final int WHAT_MSG_MAP_MARKER_CLICKED = 11;
    public static final int WHAT_MSG_MAP_CLICKED = 12;

    /**
     * True only when the model reports itself as foreign; the fallback MapModel always reports
     * false.
     */
    public boolean isGoogleMap() {
        return mapModel != null && mapModel.isForeign();
    }

    public void locateCurrentPosition(){
        mapModel.locateCurrentPosition();
    }

    public LocationInfo getCurrentPosition(){
        return mapModel.getCurrentPosition();
    }

    public void positioning() {
        mapModel.positioning();
    }

    /**
     * Checks only the GPS provider. When GPS is off, the model is not asked and the view gets
     * noLocationGPS instead.
     */
    public void manualPositioning() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mapModel.manualPositioning();
        } else {
            // hint
            mapView.noLocationGPS();
        }
    }

    public void searchAddress(String key) {
        mapModel.searchAddress(key);
    }

    public LocationInfo getLocationInfo() {
        return mapModel.locationInfo();
    }

    /**
     * initMap runs before the model's own onCreate so the config is applied first; the boolean
     * that initMap returns is not used.
     */
    public void onCreate(Bundle savedInstanceState, MapInitConfig mapInitConfig) {
        mapModel.initMap(mapInitConfig);
        mapModel.onCreate(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        mapModel.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Base presenter cleanup runs before the model is destroyed.
        super.onDestroy();
        mapModel.onDestroy();
    }

    public void setGeoFenceAddress(LocationInfo info) {
        mapModel.setGeoFences(info);
    }

    public void showPlaceAddress(TuyaLatLonAddress latLonAddress) {
        mapModel.showPlaceAddress(latLonAddress);
    }

    public void onResume() {
        mapModel.onResume();

    }

    public void onPause() {
        mapModel.onPause();
    }

    public void onLowMemory() {
        mapModel.onLowMemory();
    }

    /**
     * Null while the fallback MapModel is in use, so the host must check before attaching the
     * fragment.
     */
    public Fragment getMapView(){
        return mapModel.getMapView();
    }

    public void zoomTo(float zoom){
        mapModel.zoomTo(zoom);
    }

    public void moveCamera(TuyaMapLocation tuyaMapLocation, boolean animate){
        mapModel.moveCamera(tuyaMapLocation, animate);
    }

    public void addMarker(TuyaMapMarkerOptions options){
        // The marker the model returns is not handed back to the caller.
        mapModel.addMarker(options);
    }

    public void addMarkers(List<TuyaMapMarkerOptions> options){
        mapModel.addMarkers(options);
    }

    public void clearMarkers(){
        mapModel.clearMarkers();
    }

    public List<ITuyaMapMarker> markers(){
        return mapModel.markers();
    }

    /**
     * Unlike addMarker, the model's polyline is returned, and it is null with the fallback
     * MapModel.
     */
    public ITuyaMapPolyline drawPolyline(TuyaMapPolylineOptions options){
        return mapModel.drawPolyline(options);
    }

}
