// Stand-in for the cloud SDK (not served): the scene actions' executor groups, written from their
// callers (the scene bundle's execution).
package com.tuya.smart.scene.model.constant

/** Actions on one device (the entity id is a device id). */
val deviceTypeActionArray = arrayOf("dpIssue", "irIssue", "irIssueVii", "toggle", "dpStep")

/** Actions a run of the scene does not carry out itself: the notifications to the user. */
val notExecuteArray = arrayOf("appPushTrigger", "mobileVoiceSend", "smsSend")

/** Actions that can be sent to a device or group on the local network instead of the cloud. */
val localExecuteArray = arrayOf("dpIssue", "deviceGroupDpIssue", "irIssueVii")

/** Actions whose device decides the gateway that runs a new local scene. */
val newLocalExecuteArray = arrayOf("dpIssue", "irIssueVii")

/** Actions on another scene or automation (the entity id is a scene id). */
val sceneTypeArray = arrayOf("ruleTrigger", "ruleEnable", "ruleDisable")
