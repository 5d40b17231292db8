/*
 * Holds a fixed, ordered list of four action entries that pair icon and label resources with a
 * type string.
 */
package com.tuya.smart.scene.business.extensions

import com.tuya.smart.scene.business.R

/**
 * Every entry leaves enable at its default, true.
 */
val constructActionList = listOf(
    ActionItem(R.drawable.scene_ic_action_device, R.string.scene_execute_device, "dpIssue"),
    ActionItem(
        R.drawable.scene_ic_action_automation,
        R.string.scene_execute_smart,
        "ruleTrigger"
    ),
    ActionItem(R.drawable.scene_ic_push, R.string.scene_send_message, "appPushTrigger"),
    ActionItem(R.drawable.scene_ic_delay, R.string.scene_delay, "delay")
)
