/*
 * Asks the user for location permission and for GPS to be on, then returns a boolean under the
 * "location_permission_granted" extra to the caller, with a result code taken from the launching
 * intent. Both buttons and the back key run permissionRequest, and isBackPress decides whether
 * missing pieces are requested or the screen finishes at once with false. Permission answers come
 * back through onRequestPermissionsResult, which may loop into permissionRequest for the separate
 * background step on R and later. Settings screens return through onActivityResult, which rechecks
 * only GPS. Every exit goes through finishActivityLogic.
 */
package com.tuya.smart.map.geofence.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.tuya.smart.map.geofence.R
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.utils.ToastUtil
import com.syteno.stencil.base.activity.BaseActivity
import com.syteno.stencil.utils.BaseActivityUtils

class RequestLocationPermissionActivity : BaseActivity() {
    /**
     * Passed to setResult in place of a standard OK or cancelled code. Callers choose it through
     * the "result_code" extra; otherwise 0x1001 is used.
     */
    private var resultCode = DEFAULT_RESULT_CODE
    /**
     * Set before each permissionRequest call. When true, nothing new is asked, so any missing
     * permission or disabled GPS ends the screen with false.
     */
    private var isBackPress = false

    companion object {
        private const val TAG = "RequestLocationPermissionActivity"
        /**
         * Request codes for the foreground request, which also includes background below R, and
         * for the background-only request made on R and later; onRequestPermissionsResult branches
         * on them.
         */
        private const val REQUEST_CODE_LOCATION = 0x604
        private const val REQUEST_CODE_BACKGROUND_LOCATION = 0x605
        private const val DEFAULT_RESULT_CODE = 0x1001
        /**
         * Extra key under which finishActivityLogic stores the granted flag for the caller.
         */
        private const val IS_PERMISSIONS_GRANT = "location_permission_granted"
        private const val RESULT_CODE_NAME = "result_code"

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_permission)
        // Without the extra, resultCode keeps DEFAULT_RESULT_CODE.
        if (intent != null) {
            resultCode =
                intent.getIntExtra(RESULT_CODE_NAME, DEFAULT_RESULT_CODE)
        }
        initView()
    }

    private fun initView() {
        // The settings button asks for whatever is missing, while the back icon only checks and
        // then finishes.
        findViewById<TextView>(R.id.ivSetting).setOnClickListener {
            isBackPress = false
            permissionRequest()
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            isBackPress = true
            permissionRequest()
        }
    }

    /**
     * Checks the current grants and then does one of three things: asks for the missing
     * permissions, finishes with false on a back press, or moves on to the GPS check. Below M no
     * branch runs, so nothing happens.
     */
    private fun permissionRequest() {
        var permission_result_location = PackageManager.PERMISSION_DENIED
        var permission_result_coarse = PackageManager.PERMISSION_DENIED
        // Background location only exists from Q on; treat it as granted below that
        var permission_result_background: Int = PackageManager.PERMISSION_GRANTED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission_result_location = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            permission_result_coarse = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permission_result_background = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            }
            // From R on, foreground and background location are asked for in two separate
            // requests, because the platform does not grant background location in the same
            // request as foreground. Either fine or coarse is enough to go on to the background
            // step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Refusal of both fine and coarse is handled before background is looked at.
                if (permission_result_location != PackageManager.PERMISSION_GRANTED && permission_result_coarse != PackageManager.PERMISSION_GRANTED) {
                    if (!isBackPress) {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            REQUEST_CODE_LOCATION
                        )
                    } else {
                        finishActivityLogic(false)
                    }
                } else {
                    // Example: fine granted, background denied and the settings button pressed, so
                    // the background-only request goes out with REQUEST_CODE_BACKGROUND_LOCATION.
                    if (permission_result_background != PackageManager.PERMISSION_GRANTED) {
                        if (!isBackPress) {
                            ActivityCompat.requestPermissions(
                                this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                                REQUEST_CODE_BACKGROUND_LOCATION
                            )
                        } else {
                            finishActivityLogic(false)
                        }
                    } else {
                        requestLocation()
                    }
                }
            } else if (permission_result_location == PackageManager.PERMISSION_GRANTED && permission_result_coarse == PackageManager.PERMISSION_GRANTED && permission_result_background == PackageManager.PERMISSION_GRANTED) {
                // Below R this is reached only when fine, coarse and background are all granted.
                // Below Q, background keeps its initial granted value, so fine plus coarse are
                // enough there.
                requestLocation()
            } else {
                // Below R everything is asked for in one request under REQUEST_CODE_LOCATION, with
                // background added on Q. Example: on API 29 with fine and coarse granted but
                // background denied, all three are still requested.
                if (!isBackPress) {
                    ActivityCompat.requestPermissions(
                        this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) else arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ), REQUEST_CODE_LOCATION
                    )
                } else {
                    finishActivityLogic(false)
                }
            }
        }
    }

    /**
     * Only the GPS provider counts here. If it is off, the user is offered the system location
     * settings, and on return onActivityResult runs this method again.
     */
    private fun requestLocation() {
        val locationManager =
            this.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            finishActivityLogic(true)
        } else {
            if (!isBackPress) {
                showGpsOpenTip()
            } else {
                finishActivityLogic(false)
            }
        }
    }

    /**
     * Only the first grant result decides the outcome. If it is granted, or the array is empty,
     * the flow moves on to the GPS check even when later entries were denied. If it is denied, the
     * first denied permission picks the reaction and the method returns, leaving the screen open.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestPermissionResult(
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_DENIED
        ) {
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // shouldShowRequestPermissionRationale returns false once the user has blocked
                    // further prompts, so that case gets the dialog leading to app settings;
                    // otherwise a short toast is enough.
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        ToastUtil.shortToast(
                            this,
                            R.string.ty_request_location_permission_fail
                        )
                    } else {
                        showNoLocationPermission()
                    }
                    return
                }
            }
        } else {
            requestLocation()
        }
    }

    /**
     * The only place in this class that closes the screen: it stores the flag, sets the result and
     * goes back through BaseActivityUtils.
     */
    private fun finishActivityLogic(isGranted: Boolean) {
        val intent = Intent()
        intent.putExtra(IS_PERMISSIONS_GRANT, isGranted)
        // The caller receives resultCode from the launching intent, not RESULT_OK, and must read
        // the boolean extra to learn the outcome.
        setResult(resultCode, intent)
        BaseActivityUtils.back(this@RequestLocationPermissionActivity, 4)
    }

    override fun getPageName(): String {
        return TAG
    }

    /**
     * Cancel only closes the dialog and leaves this screen open. Confirm opens the system location
     * source settings under request code 223.
     */
    private fun showGpsOpenTip() {
        val appName =
            getAppName(this)
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.location_permission_title),
            getString(R.string.location_permission_detail_android, appName),
            getString(R.string.ty_confirm),
            getString(R.string.ty_cancel),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any?): Boolean {
                    val i: Intent =
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(i, 223)
                    return true
                }

                override fun onCancel(o: Any?): Boolean {
                    return true
                }
            })
    }

    /**
     * Shown when a permission is denied and no rationale is due.
     */
    private fun showNoLocationPermission() {
        val appName =
            getAppName(this)
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.ty_gprs_locate),
            getString(R.string.ty_request_fail_to_open, appName),
            getString(R.string.ty_confirm),
            getString(R.string.ty_cancel),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any?): Boolean {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_SETTINGS)
                    // Reuses 223, so coming back runs requestLocation, which looks at GPS only.
                    startActivityForResult(intent, 223)
                    return true
                }

                override fun onCancel(o: Any?): Boolean {
                    return true
                }
            })
    }

    /**
     * Reads the label resource of this package; any failure leaves the result empty.
     */
    private fun getAppName(context: Context): String {
        var applicationName = ""
        try {
            val labelRes = context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo.labelRes
            applicationName = context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return applicationName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both settings dialogs use 223, so returning from either one triggers the GPS check.
        if (requestCode == 223) {
            requestLocation()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The grants are read again rather than taken from grantResults, because on R a partial
        // foreground grant must lead on to the separate background step.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val permission_result_location: Int = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    val permission_result_coarse: Int = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    val permission_result_background = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                    // If neither fine nor coarse is granted, the refusal is reported. Otherwise, a
                    // missing background grant makes permissionRequest issue the background-only
                    // request, using isBackPress as last set. Example: on API 30 the user grants
                    // only coarse, so the background check fails and the background prompt
                    // follows.
                    if (permission_result_location != PackageManager.PERMISSION_GRANTED && permission_result_coarse != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionResult(permissions, grantResults)
                    } else {
                        if (permission_result_background != PackageManager.PERMISSION_GRANTED) {
                            permissionRequest()
                        } else {
                            requestPermissionResult(permissions, grantResults)
                        }
                    }
                } else {
                    // Between M and Q the whole set was asked for at once, so grantResults is
                    // handled directly.
                    requestPermissionResult(permissions, grantResults)
                }
            }
        } else if (requestCode == REQUEST_CODE_BACKGROUND_LOCATION) {
            // The background-only request is made only on R and later, so on earlier versions this
            // code does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requestPermissionResult(permissions, grantResults)
            }
        }
        // super runs last, after this class has already acted on the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Does not call super, so the key never closes the screen directly. From M up, it runs the
     * same check with isBackPress set. The screen finishes with true only when permissions and GPS
     * are already in place, and with false otherwise.
     */
    override fun onBackPressed() {
        isBackPress = true
        permissionRequest()
    }
}
