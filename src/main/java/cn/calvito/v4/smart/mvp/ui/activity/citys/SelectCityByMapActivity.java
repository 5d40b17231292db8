/*
 * Lets the user pick a point on an AMap map, either their own location fix or a tapped spot, and
 * returns its latitude, longitude and city name to the caller when Finish is pressed. Both the
 * location listener and the map click go through searchLocation. It records the point, clears the
 * previous result, starts an asynchronous reverse geocode and drops a placeholder marker.
 * onRegeocodeSearched then stores the result and labels that marker. The Finish handler acts only
 * once both the point and its result are set. When the "isAuotSave" extra is true, Finish also
 * writes the point into the current family.
 */
package cn.calvito.v4.smart.mvp.ui.activity.citys;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.utils.PermissionHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.yanzhenjie.permission.Action;

import java.util.List;

public class SelectCityByMapActivity extends LeNoMvpBaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.map)
    MapView map;
    private AMap aMap;
    /**
     * Marker of the most recent search; each searchLocation call replaces this reference, and
     * onRegeocodeSearched labels whatever marker it holds.
     */
    private Marker marker;
    private GeocodeSearch geocodeSearch;
    /**
     * Last searched point, set before its geocode reply arrives; regeocodeResult is cleared until
     * onRegeocodeSearched runs.
     */
    private LatLng latLng;
    private RegeocodeResult regeocodeResult;

    /**
     * Read from the "isAuotSave" intent extra, defaulting to false.
     */
    private boolean autoSave;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_select_city_by_map, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_select_location);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The granted callback does nothing, and the denied callback only shows a hint dialog; map
        // setup below runs either way.
        PermissionHelper.requestLocationPermission(this, new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
            }
        }, new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                showHintDialog(getString(R.string.app_hint_no_right_to_location), getString(R.string.app_hint_no_right_location_1), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // The MapView must get onCreate with the saved state before its map is used; onResume,
        // onPause, onDestroy and onSaveInstanceState are forwarded the same way further down.
        map.onCreate(savedInstanceState);
        autoSave = getIntent().getBooleanExtra("isAuotSave", false);
        if (aMap == null) {
            aMap = map.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates are requested every 2000 ms.
        myLocationStyle.interval(2000);
        // The locate-once type is set before the style is passed to the map.
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                double mylocationLat = location.getLatitude();
                double mylocationLng = location.getLongitude();

                // Every on-screen marker is cleared before the new fix is searched, so only the
                // marker added by searchLocation remains.
                for (Marker marker : aMap.getMapScreenMarkers()) {
                    marker.remove();
                }
                LatLng lng = new LatLng(mylocationLat, mylocationLng);
                searchLocation(lng);
            }
        });

        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Only the marker from the previous search is removed here, because searchLocation
                // keeps a single reference.
                if (marker != null) {
                    marker.remove();
                }
                searchLocation(latLng);
                // The camera pans to the tapped point over 500 ms; both callbacks are empty.
                CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
                aMap.animateCamera(update, 500, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        geocodeSearch = new GeocodeSearch(this);
        // Reverse-geocode replies come back to this activity's onRegeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this);
        setRightTextViewText(getString(R.string.app_finish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping Finish before a reply with an address has arrived for the latest point
                // does nothing, because searchLocation sets regeocodeResult back to null.
                if (latLng != null && regeocodeResult != null) {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", latLng.latitude);
                    intent.putExtra("longitude", latLng.longitude);
                    // When the address has no city name, the province is sent under the "city" key
                    // instead.
                    if (TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getCity())) {
                        intent.putExtra("city", regeocodeResult.getRegeocodeAddress().getProvince());
                    } else {
                        intent.putExtra("city", regeocodeResult.getRegeocodeAddress().getCity());
                    }

                    // The result is set before the optional family update and finish(), so the
                    // caller receives it either way.
                    setResult(RESULT_OK, intent);
                    if (autoSave) {
                        LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
                        if (leFamily != null) {
                            leFamily.setLat(latLng.latitude);
                            leFamily.setLon(latLng.longitude);
                            // The family gets getCity() as is, without the province fallback used
                            // for the intent extra.
                            if (regeocodeResult.getRegeocodeAddress() != null) {
                                leFamily.reSetLocation(regeocodeResult.getRegeocodeAddress().getCity());
                            }
                        }
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        if (map != null) {
            map.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed search (no network, no key) answers with no result at all.
        if (result == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        // The result is stored only when it has an address, since the Finish handler reads the
        // city from it.
        if (address != null) {
            this.regeocodeResult = result;
            if (marker != null) {
                // For example, province "P", city "C" and township "T" give the title "PCT", and a
                // formatted address "PCT Road 5" then yields the snippet " Road 5". Note that
                // replaceAll treats the title as a regular expression.
                marker.setTitle(address.getProvince() + address.getCity() + address.getTownship());
                marker.setSnippet(address.getFormatAddress().replaceAll(marker.getTitle(), ""));// 替换掉重复的部分
                marker.showInfoWindow();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        map.onSaveInstanceState(outState);
    }

    private void searchLocation(LatLng latLng) {
        // The point is stored before the query starts, so the Finish handler always pairs the
        // latest point with the latest result.
        this.latLng = latLng;
        this.regeocodeResult = null;
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        // The placeholder marker shows the "checking" text until onRegeocodeSearched replaces its
        // title and snippet.
        marker = aMap.addMarker(new MarkerOptions().position(latLng).title(this.getString(R.string.app_checking)).snippet(""));
    }
}
