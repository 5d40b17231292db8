/*
 * Builds a BLE scan filter that passes only advertisements whose manufacturer data, under one
 * fixed manufacturer ID, starts with a fixed byte sequence.
 */
package com.tuya.smart.activator.bluescan.beacon

import android.bluetooth.le.ScanFilter
import android.os.Build

import androidx.annotation.RequiresApi

object ScanFilterUtils {
    private const val MANUFACTURER_ID = 0x4c // 厂商ID根据beacon广播规则

    /**
     * ScanFilter exists only from API 21, so callers must check the version before calling this.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun createScanFilter(): ScanFilter {
        // With no mask given, every listed byte must equal the start of the advertised data for
        // this ID. Longer data still matches, while shorter data never does.
        return ScanFilter.Builder()
                .setManufacturerData(MANUFACTURER_ID,
                        byteArrayOf(
                                0x02.toByte(),    //Beacon type
                                0x15.toByte(),    //Beacon extra length
                                0x70.toByte(),
                                0x6C.toByte(),
                                0x75.toByte(),
                                0x67.toByte(),
                                0x26.toByte(),
                                0x70.toByte(),
                                0x6C.toByte(),
                                0x61.toByte(),
                                0x79.toByte(),
                                0x69.toByte(),
                                0x62.toByte(),
                                0x65.toByte(),
                                0x61.toByte(),
                                0x63.toByte(),
                                0x6F.toByte(),
                                0x6E.toByte(),
                                0x00.toByte(),
                                0x00.toByte(),
                                0x00.toByte(),
                                0x00.toByte(),
                                0xCE.toByte()
                        )).build()
    }


}
