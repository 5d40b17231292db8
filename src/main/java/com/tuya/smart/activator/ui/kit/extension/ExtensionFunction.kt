/*
 * Extension helpers for the activator UI: unit conversion, resource lookup, permission and GPS
 * checks, Wi-Fi band tests, activity launching, and building the list of device hotspot names.
 * Several launch helpers do nothing unless the receiver is an Activity. The @JvmName twins give
 * Java callers a static form.
 */
package com.tuya.smart.activator.ui.kit.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tuya.smart.activator.ui.kit.R
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.utils.AssetsUtils
import com.tuya.smart.activator.ui.kit.utils.PermissionUtil
import com.tuya.smart.tuyapackconfig.PackConfig
import com.syteno.stencil.utils.ActivityUtils

/**
 * 获取屏幕宽度
 */
fun Context.getScreenWidth() = this.resources.displayMetrics.widthPixels


/**
 * dp转px
 */
fun Int.dp2px(ctx: Context): Int {
    // The result is truncated, not rounded: 10 dp at density 2.625 gives 26.25, returned as 26.
    val scale = ctx.resources.displayMetrics.density
    return (this * scale).toInt()
}

/**
 * dp转px
 */
fun Float.dp2px(ctx: Context): Int {
    val scale = ctx.resources.displayMetrics.density
    return (this * scale).toInt()
}

/**
 * px 转dp
 */
fun Int.px2dp(ctx: Context): Float {
    val scale = ctx.resources.displayMetrics.density
    // There is no truncation here: 26 px at density 2.625 gives about 9.9 dp.
    return this / scale
}

/**
 * Returns null instead of throwing when the receiver is not a T.
 */
inline fun <reified T> Any.safelyCast(): T? {
    return this as? T
}


/**
 * 获取 Resource中的Color
 */
fun Int.res2Color(ctx: Context) = ContextCompat.getColor(ctx, this)

/**
 * 获取 Resource中的String
 */
fun Int.res2String(ctx: Context) = ctx.resources.getString(this)

/**
 * The extension also compiles to res2String(int, Context), so this twin needs another JVM name.
 */
@JvmName("res2StringOf")
fun res2String(resId: Int, ctx: Context) = resId.res2String(ctx)

fun Int.res2Bool(ctx: Context) = ctx.resources.getBoolean(this)

fun TextView.setTextColorByResource(resId: Int) = this.setTextColor(resId.res2Color(context))

fun Context.hasPermission(permission: String): Boolean =
    PermissionUtil.checkSinglePermission(permission, this)

/**
 * The MHz range is inclusive: 2412 counts, while 2400 and 2500 do not.
 */
fun Int.is24GHz(): Boolean = this in 2401..2499

fun Int.is5GHz(): Boolean = this in 4901..5899

/**
 * 是否开启了GPS定位
 */
fun Context.isGpsOpen(): Boolean {
    return PermissionUtil.checkSystemGPSLocation(this)
}

fun Context.finishActivity() {
    if (this is Activity) {
        this.finish()
    }
}

/**
 * Renamed for the JVM because Context.finishActivity() also compiles to finishActivity(Context).
 */
@JvmName("finishActivityOf")
fun finishActivity(ctx: Context) = ctx.finishActivity()

/**
 * Does nothing when the receiver is not an Activity.
 */
inline fun <reified T : Activity> Context.startActivityForResult(requestCode: Int) {
    if (this is Activity) {
        startActivityForResult(Intent(this, T::class.java), requestCode)
    }
}

inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int) {
    startActivityForResult(Intent(context, T::class.java), requestCode)
}

inline fun <reified T : Activity> Context.startActivity() {
    if (this is Activity) {
        startActivity(Intent(this, T::class.java))
    } else {
        // A non-Activity context has no task to join, so the activity is started in a new task.
        startActivity(Intent(this, T::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

}

fun Context.startActivityWithAnim(intent: Intent, direction: Int = 0, finish: Boolean = false) {
    if (this is Activity) {
        ActivityUtils.startActivity(this, intent, direction, finish)
    }
}

fun Context.startActivityForResultWithAnim(intent: Intent, requestCode: Int = -1, direction: Int = 0, finish: Boolean = false) {
    if (this is Activity) {
        ActivityUtils.startActivityForResult(this, intent, requestCode, direction, finish)
    }
}

fun startActivityForResultWithAnim(ctx: Context, intent: Intent, requestCode: Int) =
    ctx.startActivityForResultWithAnim(intent, requestCode)

fun <T> Context.startActivityNoArgs(clazz: Class<T>) {
    startActivity(Intent(this, clazz))
}


fun Context.isApkInDebug(): Boolean {
    return try {
        val info = applicationInfo
        // Tests bit value 2 of the application flags; any exception yields false.
        info.flags and 2 != 0
    } catch (e: Exception) {
        false
    }
}

/**
 * 获取适用的设备热点名称列表,为空时使用默认前缀
 */
fun Context.getSuitableAPList(): List<String> {
    // Category names come first, then configured SSIDs. Example: hotspotName "A|B|" gives A-XXXX
    // and B-XXXX. A configured "B|C" then adds only C-XXXX.
    val apList = ArrayList<String>()
    val categoryBean = ActivatorContext.targetActivatorCategory
    if (categoryBean != null && categoryBean!!.display != null) {
        val display = categoryBean!!.display
        val hotspotName = display!!.hotspotName
        if (!TextUtils.isEmpty(hotspotName)) {
            val fixApName = hotspotName!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s in fixApName) {
                apList.add(s + "-XXXX")
            }
        }
    }
    //默认ap名优先取自assets资源配置文件,否则取主题属性
    val ssidBean = AssetsUtils.getDataFromAssets(this, "asset_resource.json")
    val ssidDefault: String?
    if (ssidBean.ap_mode_ssid != null) {
        ssidDefault = ssidBean.ap_mode_ssid
    } else {
        val typedArray = obtainStyledAttributes(intArrayOf(R.attr.ap_default_ssid))
        ssidDefault = typedArray.getString(0)
        typedArray.recycle()
    }
    // The PackConfig value wins; the assets or theme value is only its default.
    val apModeSSID = PackConfig.getString("ap_mode_ssid", ssidDefault)
    if (TextUtils.isEmpty(apModeSSID)) {
        // The fixed fallback is used only when no category name was found either.
        if (apList.isEmpty()) {
            apList.add("SmartLife-XXXX")
        }
        return apList
    }
    val apModeSSidArray = apModeSSID!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    for (ssidArray in apModeSSidArray) {
        if (!apList.contains("$ssidArray-XXXX")) {
            apList.add("$ssidArray-XXXX")
        }
    }
    return apList
}
