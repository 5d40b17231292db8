package com.tuya.smart.tuyasmart_videocutter

/** The video cutter's settings: a long video gets a thumbnail every thumbGap ms. */
object Config {
    const val thumbGap = 5000
}
