/*
 * Serializable header record for a P2P command, with default values and a fixed mark.
 */
package com.tuya.smart.transferpeertopeer.bean

import java.io.Serializable

class P2PCommand : Serializable {
  var length:Int = 28
  var channelId:Int = 1
  var highCmd:Short = 1
  val mark:Int = 0x12341234
  var commandId:Long = 0
  var type:Int = 0
  var lowCmd:Short = 1
  var requestId:Long = 0
}
