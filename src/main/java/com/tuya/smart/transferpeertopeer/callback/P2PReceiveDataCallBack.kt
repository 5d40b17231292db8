/*
 * Callback for receiving P2P data or an error message.
 */
package com.tuya.smart.transferpeertopeer.callback

interface P2PReceiveDataCallBack {
  fun onReceiveData()
  fun onReceiveError(error:String)
}
