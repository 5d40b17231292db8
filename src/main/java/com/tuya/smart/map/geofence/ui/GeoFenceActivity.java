/*
 * Map screen where the user picks a geofence centre, radius and address, then returns them to the
 * screen that launched it. isAutoPositioning seeds the inherited presenter from the launching
 * intent's extras. The search field stays disabled until mapViewReady wires it to the presenter's
 * address search. Location permission is requested in up to two steps, foreground (code 20) then
 * background (code 21), and onRequestPermissionsResult either continues that chain or ends in
 * requestPermissionResult. The right toolbar button puts the presenter's LocationInfo into the
 * result intent and finishes.
 */
package com.tuya.smart.map.geofence.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.tuya.smart.map.geofence.R;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.ui.MapActivity;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class GeoFenceActivity extends MapActivity {

    /**
     * Passed to setResult as the result code, not used as a request code.
     */
    private static final int GEOSELECT_REQUEST_CODE = 56789;

    private EditText mSearchAddress;

    private FrameLayout mToolbarContent;

    private TextView mShowAddress;

    private TextView mNextMenuTxt;

    private View mSearchIcon;

    /**
     * Reads only the first grant result. A denial while a rationale may still be shown gives a
     * toast and closes the screen. A denial when no rationale may be shown, as after the user has
     * blocked further prompts, shows the no-permission UI. A grant or an empty result array goes
     * on to requestLocation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (shouldShowRequestPermissionRationale(permissions[0])) {
                ToastUtil.shortToast(this, com.tuya.smart.map.R.string.ty_request_location_permission_fail);
                finish();
            } else {
                showNoLocationPermission();
            }
        } else {
            requestLocation();
        }
    }

    /**
     * Hides the keyboard using the decor view's window token, so it works whichever view holds
     * focus; a missing input service is skipped.
     */
    public void closeKeyboard(Activity mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Has a side effect: when a permission is missing, it starts the system request and returns
     * false, and the answer arrives later in onRequestPermissionsResult. Below M, permissions are
     * granted at install time, so it returns true.
     */
    @Override
    protected boolean hasPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int accessFineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int accessBackgroundLocation = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On R and later, background location has to be requested on its own after
                // foreground access, so a missing foreground grant requests only fine and coarse
                // under code 20.
                if (accessFineLocation != PackageManager.PERMISSION_GRANTED || coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 20);
                    return false;
                }

                // Foreground is granted here, so only the background permission is asked for,
                // under code 21.
                if (accessBackgroundLocation != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 21);
                    return false;
                }
                return true;
            }

            // Before R, background location is only a runtime permission from Q on, so it is added
            // to the same request there; before Q it is not checked.
            if (accessFineLocation != PackageManager.PERMISSION_GRANTED
                    || coarseLocationPermission != PackageManager.PERMISSION_GRANTED
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && accessBackgroundLocation != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_BACKGROUND_LOCATION"}
                        : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 20);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Copies lat, lng, radius and address from the launching intent into a new LocationInfo for
     * the presenter. It asks for auto-positioning (true) unless the intent supplied both a nonzero
     * lat and a nonzero lng.
     */
    @Override
    public boolean isAutoPositioning() {
        Intent i = getIntent();
        if (i != null) {
            LocationInfo mLocationInfo = new LocationInfo();
            int radius = i.getIntExtra("radius", 0);
            double lat = i.getDoubleExtra("lat", 0);
            double lng = i.getDoubleExtra("lng", 0);
            mLocationInfo.setLat(lat);
            mLocationInfo.setLng(lng);
            mLocationInfo.setGeoFenceRadius(radius);
            mLocationInfo.setAddress(i.getStringExtra("address"));
            // Out-of-range radii are replaced, so a missing extra (0), 50 or 1500 all become 100,
            // while 100 through 1000 are kept.
            if (radius < 100 || radius > 1000) {
                //设置一个默认值100米
                mLocationInfo.setGeoFenceRadius(100);
            }
            mMapPresenter.setGeoFenceAddress(mLocationInfo);

            // Both coordinates must be nonzero to keep the given position; for example lat 0 with
            // lng 30 still returns true.
            if (lat != 0 && lng != 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Runs after the map is ready, so the search field disabled in onCreate is enabled only once
     * searches can reach the map.
     */
    @Override
    public void mapViewReady() {
        super.mapViewReady();
        mSearchAddress.setEnabled(true);

        // Entering search mode hides the toolbar content and turns the icon into a back button.
        // The icon's listener is replaced on each tap, and pressing it restores the search icon,
        // makes the field unfocusable again and hides the keyboard.
        mSearchAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mToolbarContent.setVisibility(View.GONE);
                mSearchIcon.setBackgroundResource(R.drawable.tysmart_back);
                showSoftInput(GeoFenceActivity.this, mSearchAddress);
                mSearchIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchIcon.setBackgroundResource(R.drawable.ic_search);
                        mToolbarContent.setVisibility(View.VISIBLE);
                        mSearchAddress.setFocusable(false);
                        closeKeyboard(GeoFenceActivity.this);
                    }
                });
            }
        });
        mSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sends the whole current text on every change, including changes made by setText
                // in showAddress.
                mMapPresenter.searchAddress(mSearchAddress.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void nextStatus(boolean hasAddress) {
        super.nextStatus(hasAddress);
        // Green-lights the next button only when an address exists, matching the guard in the
        // button's click handler.
        mNextMenuTxt.setTextColor(hasAddress ? TyTheme.INSTANCE.getM1() : TyTheme.INSTANCE.getM1_1());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with mContentLayout as parent for layout params but not attached, so it is
        // added explicitly just below, after the address popup background is set.
        View view = LayoutInflater.from(this).inflate(R.layout.geofence_map_layout, mContentLayout, false);
        mShowAddress = view.findViewById(R.id.tv_show_location);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.map_show_location_pop);
        // setTint exists only from Lollipop; earlier versions keep the drawable's own colour, and
        // the SRC_IN background tint mode is applied either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setTint(TyTheme.INSTANCE.getB4());
        }
        ViewCompat.setBackground(mShowAddress, drawable);
        ViewCompat.setBackgroundTintMode(mShowAddress, PorterDuff.Mode.SRC_IN);
        mContentLayout.addView(view);
        mToolbarContent = view.findViewById(R.id.main_content);
        mSearchIcon = view.findViewById(R.id.geofence_search_icon);
        initToolbar();
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.ty_geofence_maptitle));
        setToolBarColor(TyTheme.INSTANCE.B2().getN1());

        mNextMenuTxt = setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns a result only when a nonzero radius and a non-empty address are set;
                // otherwise the tap does nothing.
                if (mMapPresenter.getLocationInfo().getGeoFenceRadius() != 0 &&
                        !TextUtils.isEmpty(mMapPresenter.getLocationInfo().getAddress())) {
                    Intent intent = new Intent();
                    intent.putExtra("lat", mMapPresenter.getLocationInfo().getLat());
                    intent.putExtra("lng", mMapPresenter.getLocationInfo().getLng());
                    intent.putExtra("radius", mMapPresenter.getLocationInfo().getGeoFenceRadius());
                    intent.putExtra("address", mMapPresenter.getLocationInfo().getAddress());
                    setResult(GEOSELECT_REQUEST_CODE, intent);
                    finish();
                }

            }
        });
        mNextMenuTxt.setText(getString(R.string.next));
        mNextMenuTxt.setTextColor(TyTheme.INSTANCE.getM1_1());
        mNextMenuTxt.setContentDescription(getString(R.string.ty_tool_integration_tip));
        // The field starts unfocusable and disabled, so taps do nothing until mapViewReady enables
        // it, and the keyboard appears only through showSoftInput.
        mSearchAddress = findViewById(R.id.geofence_search);
        mSearchAddress.setFocusable(false);
        mSearchAddress.setEnabled(false);
        ImageView mLocationBtn = view.findViewById(R.id.iv_location);
        mLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasPermission may start a permission request itself; in that case the GPS tip is
                // shown and positioning waits for the permission callback.
                if (hasPermission()) {
                    mMapPresenter.manualPositioning();
                } else {
                    showGpsOpenTip();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the superclass has torn the screen down.
        mMapPresenter.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 20 is the foreground request, or the combined one before R; code 21 is the
        // background-only request. Any other code is ignored here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On R and later, the result is re-checked against current grants; foreground
                // granted but background missing moves on to the background request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    int accessFineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    int coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    int accessBackgroundLocation = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION");
                    // Falls back to the denial path only when fine and coarse are both missing;
                    // one of them granted is enough to continue to background.
                    if (accessFineLocation != PackageManager.PERMISSION_GRANTED && coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionResult(permissions, grantResults);
                    } else {
                        if (accessBackgroundLocation != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 21);
                        } else {
                            requestPermissionResult(permissions, grantResults);
                        }
                    }
                } else {
                    // Between M and Q the raw results are checked. On Q the background permission
                    // was in the same request, but only the first (fine) result is read.
                    requestPermissionResult(permissions, grantResults);
                }
            }

        } else if (requestCode == 21) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Code 21 is sent only on R and later, so earlier versions ignore it.
                requestPermissionResult(permissions, grantResults);
            }
        }
    }

    @Override
    public void showAddress(String addressInfo) {
        super.showAddress(addressInfo);
        // The cursor is moved to the end so further typing appends to the shown address.
        mSearchAddress.setText(addressInfo);
        mSearchAddress.setSelection(mSearchAddress.getText().toString().length());
    }

    @Override
    public void showRadius(String address) {
        super.showRadius(address);
        mShowAddress.setVisibility(View.VISIBLE);
        mShowAddress.setText(address);
    }

    /**
     * Waits 200 ms on a Timer thread, then switches to the UI thread, because focus and the input
     * method must be handled there. context must be an Activity for the cast.
     */
    public void showSoftInput(final Context context, final EditText editText) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, 0);
                    }
                });
            }
        }, 200);
    }
}
