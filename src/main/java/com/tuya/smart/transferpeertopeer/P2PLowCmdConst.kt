/*
 * Integer codes that mark a send's start, finish or error stage.
 */
package com.tuya.smart.transferpeertopeer

class P2PLowCmdConst {
  companion object {
    const val SEND_START = 1
    const val SEND_FINISH = 2
    const val SEND_ERROR = 3
  }
}
