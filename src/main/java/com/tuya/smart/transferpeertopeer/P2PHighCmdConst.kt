/*
 * Integer codes for the high-level command kind: image or video transfer.
 */
package com.tuya.smart.transferpeertopeer

class P2PHighCmdConst {
  companion object {
    const val IMAGE_HIGH_CMD = 1
    const val VIDEO_HIGH_CMD = 2
  }
}
