/*
 * Pairs a room id with its optional name; as a data class, it compares by both values.
 */
package com.tuya.smart.scene.business.util

data class RoomData(val roomId: Long, val roomName: String?)
