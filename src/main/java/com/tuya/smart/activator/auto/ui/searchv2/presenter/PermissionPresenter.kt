package com.tuya.smart.activator.auto.ui.searchv2.presenter

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import com.tuya.smart.activator.auto.ui.searchv2.Contract
import com.tuya.smart.activator.auto.ui.searchv2.SearchConfigPresenter
import com.tuya.smart.activator.ui.kit.utils.BluetoothUtils
import com.tuya.smart.activator.ui.kit.utils.PermissionUtil
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi

/**
 * The search's permissions: Bluetooth on, the location permission and service (a Bluetooth scan needs both), the
 * phone on Wi-Fi; asking for them, and searching again once they are given.
 */
internal class PermissionPresenter(
        mContext: Context,
        mView: Contract.View,
        mHost: Contract.HostPresenter
) : Contract.SubPresenter(mContext, mView, mHost), Contract.PermissionPresenter {

    override fun isBluetoothAvailable(): Boolean = BluetoothUtils.isBluetoothEnabled()

    override fun isLocationAvailable(): Boolean {
        val manager = mContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val serviceOn = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        return serviceOn && PermissionUtil.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, mContext)
    }

    override fun isWifiConnected(): Boolean = Wifi.getCurrentSsid().isNotEmpty()

    override fun requestBluetoothPermission() {
        (mContext as? Activity)?.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                SearchConfigPresenter.REQUEST_OPEN_BLUETOOTH)
    }

    override fun requestLocationPermission() {
        (mContext as? Activity)?.let {
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    SearchConfigPresenter.REQUEST_PERMISSION_LOCATION)
        }
    }

    /** Searches again when what the search needs is there now. */
    override fun resetSmartButtonsAndSearchButton() {
        if (isBluetoothAvailable() && isLocationAvailable()) mHost.startSearch()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == SearchConfigPresenter.REQUEST_PERMISSION_LOCATION
                && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            resetSmartButtonsAndSearchButton()
        }
    }
}
