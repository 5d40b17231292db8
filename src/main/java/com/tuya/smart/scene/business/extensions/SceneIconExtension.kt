/*
 * Turns scene conditions, scene actions and execution-log entries into display data: a bundled
 * drawable, a remote icon URL, a title and a subtitle. Each public extension branches on the
 * numeric entityType or the string actionExecutor. It then passes the raw expression list, display
 * map or property map to a private helper, which parses it (often with fastjson) and formats it
 * through string resources from the given Context. Device-backed icons and names come from looking
 * the entity id up through DeviceUtil, with product, deleted-device and default images as
 * fallbacks. Nothing is kept between calls except the two constant lookup tables.
 */
package com.tuya.smart.scene.business.extensions

import android.content.Context
import androidx.annotation.DrawableRes

import com.alibaba.fastjson.JSON
import com.tuya.smart.scene.business.R
import com.tuya.smart.scene.business.util.DeviceUtil
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.scene.model.condition.ConditionExtraInfo
import com.tuya.smart.scene.model.condition.SceneCondition
import com.tuya.smart.scene.model.constant.GeofencingType
import com.tuya.smart.scene.model.log.ExecuteLogDetail

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

// Condition entity types whose icon does not come from a device
private val notDeviceTypeConditions = intArrayOf(
    6,
    10,
    3,
    16,
    99
)

// Action executors that target a single device
private val deviceTypeActions = arrayOf(
    "dpIssue",
    "dpStep",
    "toggle",
    "irIssueVii",
    "irIssue"
)

/**
 * Only the first list in actionDisplay is read. For ["Switch","On"] the result is "Switch:On", a
 * one-item list gives that item, and an empty map gives "".
 */
private fun getDeviceSubtitle(
    context: Context,
    extraProperty: Map<String, String>?,
    actionDisplay: Map<String, List<String>>,
    executorProperty: Map<String, Any>?
): String {
    return actionDisplay.values.firstOrNull()?.let {
        if (it.size > 1) {
            "${it[0]}:${it[1]}"
        } else {
            it[0]
        }
    } ?: ""
}

/**
 * The first entry under "package_has_expired" wins over the first entry under
 * "voice_package_has_expired". If neither key has an entry, the generic open-push string is
 * returned.
 */
private fun getMessageSubtitle(context: Context, actionDisplay: Map<String, List<String>>?): String {
    val voiceMessage = actionDisplay?.get("voice_package_has_expired")
    val packageExpire = actionDisplay?.get("package_has_expired")
    return packageExpire?.firstOrNull() ?: voiceMessage?.firstOrNull() ?: context.getString(R.string.scene_push_message_open)
}

/**
 * mode is read as a day mask starting at Sunday: each '1' at index 0..6 adds that weekday's name,
 * while other characters and indexes past 6 are skipped. Names are joined with ", ", so "0111110"
 * gives Monday through Friday and "0000000" gives "".
 */
fun getCustomTimerSubtitle(context: Context, mode: String): String {
    val weekDays = arrayOf(
        R.string.sunday,
        R.string.monday,
        R.string.tuesday,
        R.string.wednesday,
        R.string.thursday,
        R.string.friday,
        R.string.saturday
    )

    return mode.toCharArray()
        .mapIndexed { index, c ->
            if (c == '1' && index < weekDays.size) {
                context.getString(weekDays[index])
            } else {
                null
            }
        }
        .filterNotNull()
        .joinToString()
}

/**
 * Parses the date with the ty_scene_date pattern and reformats it as month and day. The
 * scene_month_day pattern is used only when the default locale equals Locale.CHINESE. A null date
 * gives "", and a string that doesn't match the pattern makes SimpleDateFormat.parse throw
 * ParseException.
 */
private fun getOnceTimerSubtitle(context: Context, timerExpression: TimerExpression): String {
    return timerExpression.date?.let { d ->
        val format = SimpleDateFormat(context.getString(R.string.ty_scene_date), Locale.getDefault())
        val date = format.parse(d)
        date?.let {
            val monthDayFormat = SimpleDateFormat(
                context.getString(
                    if (Locale.getDefault() == Locale.CHINESE)
                        R.string.scene_month_day
                    else
                        R.string.ty_scene_month_day
                ),
                Locale.getDefault()
            )
            monthDayFormat.format(it)
        }
    } ?: ""
}

/**
 * Only the first element of expr is parsed, as TimerExpression JSON, so the list must not be
 * empty. The fixed loops values map to weekday, weekend, everyday or one date. Any other non-null
 * value is treated as a custom day mask, and a null expr or null loops gives "".
 */
private fun getTimerSubtitle(context: Context,expr: List<String>?): String {
    return expr?.let {
        val timerExpression = JSON.parseObject(it.first(), TimerExpression::class.java)
        when (timerExpression.loops) {
            TimerType.MODE_REPEAT_WEEKDAY.type -> context.getString(R.string.weekday)
            TimerType.MODE_REPEAT_WEEKEND.type -> context.getString(R.string.weekend)
            TimerType.MODE_REPEAT_EVERYDAY.type -> context.getString(R.string.everyday)
            TimerType.MODE_REPEAT_ONCE.type -> getOnceTimerSubtitle(context, timerExpression)
            else -> timerExpression.loops?.let { mode -> getCustomTimerSubtitle(context, mode) }
        }
    } ?: ""
}

/**
 * The object's "type" field names the key that holds the offset in minutes, and fastjson's
 * getIntValue returns 0 when that key is missing. Any type other than "sunrise" gets sunset
 * wording.
 */
private fun getWeatherSunTitle(context: Context, expr: List<String>?): String {
    val timeParam = expr?.let {
        val paramExpression = JSON.parseObject(it.first())
        val param = paramExpression.getString("type")
        val intValue = paramExpression.getIntValue(param)

        // 0..59 and -59..-1 are shown in minutes. Larger magnitudes are shown in whole hours by
        // integer division, so 150 gives 2 hours after and -90 gives 1 hour before, with the
        // remaining minutes dropped.
        when {
            intValue in 0..59 -> {
                String.format(
                    context.getString(
                        if (param == "sunrise") R.string.scene_sunrise_after_minutes else R.string.scene_sunset_after_minutes,
                        intValue
                    )
                )
            }
            intValue in -59..-1 -> {
                String.format(
                    context.getString(
                        if (param == "sunrise") R.string.scene_sunrise_before_minutes else R.string.scene_sunset_before_minutes,
                        abs(intValue)
                    )
                )
            }
            intValue >= 60 -> {
                String.format(
                    context.getString(
                        if (param == "sunrise") R.string.scene_sunrise_after_hours else R.string.scene_sunset_after_hours,
                        intValue / 60
                    )
                )
            }
            intValue <= -60 -> {
                String.format(
                    context.getString(
                        if (param == "sunrise") R.string.scene_sunrise_before_hours else R.string.scene_sunset_before_hours,
                        abs(intValue) / 60
                    )
                )
            }
            else -> ""
        }
    }

    // The sunrise/sunset label and colon are always present, even when expr is null and nothing
    // follows the colon.
    return "${context.getString(R.string.scene_sunsetrise)}:${timeParam ?: ""}"
}

/**
 * Only the time field of the first TimerExpression is shown here; repeat days and dates go into
 * the subtitle.
 */
private fun getTimerTitle(context: Context, expr: List<String>?): String {
    val time = expr?.let {
        val timerExpression = JSON.parseObject(it.first(), TimerExpression::class.java)
        timerExpression.time
    }

    return "${context.getString(R.string.timer)}:${time ?: ""}"
}

/**
 * The first element of expr is itself a JSON array of strings, with the fence type at index 2. A
 * value equal to the enter type gives the arrive text, and any other value gives the leave text.
 * Fewer than three items give an empty description.
 */
private fun getGeofenceTitle(context: Context, expr: List<String>?, extraInfo: ConditionExtraInfo?): String {
    val geofenceTitle = expr?.let {
        val conditions = JSON.parseArray(it.first(), String::class.java)
        if (conditions.size > 2) {
            val fenceType = conditions[2]
            context.getString(
                if (fenceType == GeofencingType.GEOFENCING_TYPE_ENTER.type) {
                    R.string.ty_geofence_arrive_desc
                } else {
                    R.string.ty_geofence_leave_desc
                }
            )
        } else {
            ""
        }
    }

    // Place name and description are joined by one space, so when both are missing the result is "
    // ".
    return "${extraInfo?.geotitle ?: ""} ${geofenceTitle ?: ""}"
}

/**
 * Only types 6, 10 and 99 have their own drawables. Every other type, including 3 and 16 from
 * notDeviceTypeConditions, gets the device drawable.
 */
@get:DrawableRes
val SceneCondition.localIcon: Int
    get() {
        return when (entityType) {
            6 -> R.drawable.scene_ic_timer
            10 -> R.drawable.scene_ic_geofence
            99 -> R.drawable.scene_ic_manual
            else -> R.drawable.scene_ic_device
        }
    }

val SceneCondition.cloudIcon: String?
    get() {
        // Listed non-device types go straight to defaultIconUrl. Other types try the live device
        // icon, then productPic, then deleteDevIcon, then defaultIconUrl.
        return if (notDeviceTypeConditions.contains(entityType)) {
            defaultIconUrl
        } else {
            (entityId?.let { DeviceUtil.getDevice(it)?.iconUrl } ?: productPic) ?: deleteDevIcon ?: defaultIconUrl
        }
    }

/**
 * A null field yields "" rather than null, so callers always get a string.
 */
fun SceneCondition.subtitle(context: Context): String {
    return when (entityType) {
        1 -> exprDisplay ?: ""
        6 -> getTimerSubtitle(context, expr as List<String>?)
        9, 11 -> extraInfo?.members ?: ""
        else -> entityName ?: ""
    }
}

/**
 * Types 1 and unlisted types split the same two fields in opposite ways. Type 1 shows entityName
 * as title and exprDisplay as subtitle, while unlisted types show exprDisplay as title and
 * entityName as subtitle.
 */
fun SceneCondition.title(context: Context): String {
    return when (entityType) {
        1 -> entityName ?: ""
        6 -> getTimerTitle(context, expr as List<String>?)
        10 -> getGeofenceTitle(context, expr as List<String>?, extraInfo)
        16 -> getWeatherSunTitle(context, expr as List<String>?)
        99 -> context.getString(R.string.scene_click_execute)
        else -> exprDisplay ?: ""
    }
}

/**
 * Any executor not listed here, including the single-device ones in deviceTypeActions, gets the
 * generic device drawable.
 */
@get:DrawableRes
val SceneAction.localIcon: Int
    get() {
        return when (actionExecutor) {
            "smsSend" -> R.drawable.scene_ic_sms
            "appPushTrigger" -> R.drawable.scene_ic_message
            "mobileVoiceSend" -> R.drawable.scene_ic_phone
            "delay" -> R.drawable.scene_ic_delay
            "ruleDisable", "ruleEnable" -> R.drawable.scene_ic_automation
            "ruleTrigger" -> R.drawable.scene_ic_manual
            "deviceGroupDpIssue" -> R.drawable.scene_ic_device_group
            else -> R.drawable.scene_ic_device
        }
    }

/**
 * Single-device executors try the live device icon, then productPic, deleteDevIcon and
 * defaultIconUrl. For groups, entityId must be numeric, because toLong throws
 * NumberFormatException otherwise; the order is then group icon, first member's icon,
 * deleted-device icon, default.
 */
val SceneAction.cloudIcon: String?
    get() {
        return when (actionExecutor) {
            in deviceTypeActions -> entityId?.let { DeviceUtil.getDevice(it) }?.iconUrl
                ?: productPic ?: deleteDevIcon ?: defaultIconUrl
            "deviceGroupDpIssue" -> {
                val group = entityId?.let { DeviceUtil.getGroupDevice(it.toLong()) }
                (group?.iconUrl ?: group?.deviceBeans?.firstOrNull()?.iconUrl)
                    ?: deleteDevIcon ?: defaultIconUrl
            }
            else -> defaultIconUrl
        }
    }

/**
 * Every unlisted executor, including the device ones, is built from the first entry of
 * actionDisplayNew, and a null map gives "".
 */
fun SceneAction.subtitle(context: Context): String {
    return when (actionExecutor) {
        "smsSend", "mobileVoiceSend" -> actionDisplayNew?.let { getMessageSubtitle(context, it) } ?: ""
        "ruleTrigger" -> "${context.getString(R.string.ty_scene)}:${context.getString(R.string.ty_exe)}"
        "ruleEnable" -> "${context.getString(R.string.ty_automatic)}:${context.getString(R.string.ty_touch)}"
        "ruleDisable" -> "${context.getString(R.string.ty_automatic)}:${context.getString(R.string.ty_disable)}"
        "appPushTrigger" -> context.getString(R.string.scene_push_message_phone)
        "delay" -> executorProperty?.let { getDelaySubtitle(context, it) } ?: ""
        else -> actionDisplayNew?.let { getDeviceSubtitle(context, extraProperty as Map<String, String>?, it, executorProperty) } ?: ""
    }
}

/**
 * Single-device titles come only from the live device name, so a device DeviceUtil cannot find
 * gives "" instead of entityName.
 */
fun SceneAction.title(context: Context): String {
    return when (actionExecutor) {
        in deviceTypeActions -> entityId?.let { DeviceUtil.getDevice(it) }?.name ?: ""
        "deviceGroupDpIssue" -> {
            val deviceBean = entityId?.let { DeviceUtil.getGroupDevice(it.toLong()) }
            (deviceBean?.name ?: deviceBean?.deviceBeans?.firstOrNull()?.name) ?: ""
        }
        "smsSend" -> context.getString(R.string.scene_note_notice)
        "mobileVoiceSend" -> context.getString(R.string.scene_phone_notice)
        "delay" -> context.getString(R.string.scene_delay)
        "appPushTrigger" -> context.getString(R.string.scene_push_message_phone)
        else -> entityName ?: ""
    }
}

/**
 * Total minutes are split into hours and leftover minutes, and zero parts are skipped. For
 * example, minutes=75 and seconds=30 give "1" plus the hour unit, "15" plus the minute unit, and
 * "30" plus the second unit; all zeros give "".
 */
private fun getDelaySubtitle(context: Context, property: Map<String, Any>): String {
    val stringBuilder = StringBuilder()
    // Values pass through toString and toIntOrNull, so an Int or a numeric string is accepted. A
    // Double such as 5.0 becomes "5.0" and is dropped.
    val minutes = property["minutes"]?.toString()?.toIntOrNull()
    val seconds = property["seconds"]?.toString()?.toIntOrNull()
    minutes?.let {
        val hours = it / 60
        val min = it % 60
        if (hours > 0) {
            stringBuilder.append(hours).append(context.getString(R.string.scene_time_unit_hour))
        }
        if (min > 0) {
            stringBuilder.append(min).append(context.getString(R.string.scene_time_unit_minute))
        }
    }

    seconds?.let {
        if (it > 0) {
            stringBuilder.append(it).append(context.getString(R.string.scene_time_unit_second))
        }
    }

    return stringBuilder.toString()
}

/**
 * Unlike SceneAction.localIcon, unlisted executors fall back to the device-group drawable, and
 * ruleTrigger uses scene_ic_manual_icon.
 */
@get:DrawableRes
val ExecuteLogDetail.localIcon: Int
    get() {
        return when (actionExecutor) {
            "smsSend" -> R.drawable.scene_ic_sms
            "appPushTrigger" -> R.drawable.scene_ic_message
            "mobileVoiceSend" -> R.drawable.scene_ic_phone
            "ruleDisable", "ruleEnable" -> R.drawable.scene_ic_automation
            "ruleTrigger" -> R.drawable.scene_ic_manual_icon
            else -> R.drawable.scene_ic_device_group
        }
    }

/**
 * The URL stored in the log entry is preferred, and the device is looked up only when it is
 * absent. There is no default fallback, so the result can be null.
 */
val ExecuteLogDetail.cloudIcon: String?
    get() {
        return (actionEntityUrl ?: actionEntityId?.let {
            DeviceUtil.getDevice(it)?.iconUrl
        })
    }
