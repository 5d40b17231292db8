/*
 * Keeps lookup tables from integer condition codes to prebuilt ConditionItem entries, and from
 * comparison operators to label resources.
 */
package com.tuya.smart.scene.business.extensions

import com.tuya.smart.scene.business.R
import com.tuya.smart.scene.model.condition.ConditionItem

/**
 * Each key repeats the ConditionItem's last argument. mapOf keeps insertion order, so iteration
 * yields 99, 3, 10, 6, 1, 9, 11, and a code not listed looks up to null.
 */
val constructConditionMap = mapOf(
    99 to ConditionItem(R.drawable.scene_ic_manual, R.string.scene_ui_one_click_excute,
        R.string.ty_scene_create_tip_click_excute, 99),
    3 to ConditionItem(R.drawable.scene_ic_weather_change, R.string.scene_weather_change,
        R.string.ty_scene_create_tip_weather_change, 3),
    10 to ConditionItem(R.drawable.scene_ic_geofence, R.string.scene_position_change,
        R.string.ty_scene_create_tip_position_change, 10),
    6 to ConditionItem(R.drawable.scene_ic_timer, R.string.timer,
        R.string.ty_scene_create_tip_timer, 6),
    1 to ConditionItem(R.drawable.scene_ic_device, R.string.scene_device_status_change,
        R.string.ty_scene_create_tip_device_status_change, 1),
    9 to ConditionItem(R.drawable.scene_ic_face_detect, R.string.scene_recognize_face,
        R.string.ty_scene_create_tip_recognize_face, 9),
    11 to ConditionItem(R.drawable.scene_ic_go_home, R.string.ty_scene_member_back_home,
        R.string.ty_scene_create_tip_member_go_home, 11)
)

/**
 * Only "==", "<" and ">" are keys, so any other operator string, such as ">=", looks up to null.
 */
val valueStatusMap = mapOf(
    "==" to R.string.ty_smart_scene_edit_equal,
    "<" to R.string.ty_smart_scene_edit_lessthan,
    ">" to R.string.ty_smart_scene_edit_morethan
)
