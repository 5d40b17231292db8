package com.tuya.smart.map.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.map.R;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.inter.ITuyaMapMarker;
import com.tuya.smart.map.inter.MapInitConfig;
import com.tuya.smart.map.inter.TuyaMapLocation;
import com.tuya.smart.map.mvp.presenter.MapPresenter;
import com.tuya.smart.map.mvp.view.IMapView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

/**
 * The place picker's screen: a toolbar, the map service's map (none when no map service is in the app)
 * and the subclass's content over it. It locates the phone at start unless the subclass has a place
 * already, once the location permission is there.
 */
public class MapActivity extends BaseActivity implements IMapView {
    protected MapPresenter mMapPresenter;
    protected FrameLayout mContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        initToolbar();
        mContentLayout = findViewById(R.id.map_content);
        mMapPresenter = new MapPresenter(this, this);
        mMapPresenter.onCreate(savedInstanceState, MapInitConfig.defaultMapInitConfig());
        Fragment map = mMapPresenter.getMapView();
        if (map != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.map_container, map).commitAllowingStateLoss();
        }
        if (isAutoPositioning() && hasPermission()) {
            requestLocation();
        }
    }

    /** Whether the location permission is there (a subclass asks for it when it is not). */
    protected boolean hasPermission() {
        return true;
    }

    /** Whether the screen starts by locating the phone. */
    public boolean isAutoPositioning() {
        return true;
    }

    protected void requestLocation() {
        mMapPresenter.manualPositioning();
    }

    protected void showGpsOpenTip() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, getString(R.string.ty_gprs_locate),
                getString(R.string.ty_request_fail_to_open, getString(R.string.app_name)),
                (FamilyDialogUtils.ConfirmListener) () -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }

    protected void showNoLocationPermission() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, getString(R.string.location_permission_title),
                getString(R.string.location_permission_detail_android, getString(R.string.app_name)),
                (FamilyDialogUtils.ConfirmListener) () -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        android.net.Uri.fromParts("package", getPackageName(), null))));
    }

    protected void setToolBarColor(int color) {
        if (mToolBar != null) {
            mToolBar.setBackgroundColor(color);
        }
    }

    protected void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapPresenter.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapPresenter.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapPresenter.onSaveInstanceState(outState);
    }

    @Override public void showAddress(String addressInfo) { }
    @Override public void mapMove() { }
    @Override public void mapViewReady() { }
    @Override public void mapViewFail() { }
    @Override public void showRadius(String radius) { }
    @Override public void nextStatus(boolean hasAddress) { }
    @Override public void showPlacesAddresses(List<TuyaLatLonAddress> addresses) { }
    @Override public void onMyLocationChanged(TuyaMapLocation location) { }
    @Override public void onCameraChangeFinish(TuyaMapLocation location) { }
    @Override public void onMarkerClick(ITuyaMapMarker marker) { }
    @Override public void onMapClick(TuyaMapLocation location) { }

    @Override
    public void noLocationGPS() {
        showGpsOpenTip();
    }
}
