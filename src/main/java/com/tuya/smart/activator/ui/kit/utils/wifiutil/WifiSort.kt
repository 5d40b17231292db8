/*
 * Reorders a caller's map of scan results in place according to a WifiSortType. sort stores the
 * map in mScanResults, and each strategy copies the values into ordered buckets. fillScanResult
 * then clears the map and re-inserts the buckets in order, keyed by SSID, so the final order is
 * whatever insertion order the map itself keeps. All calls share the object's single mScanResults
 * field.
 */
package com.tuya.smart.activator.ui.kit.utils.wifiutil

import com.tuya.smart.activator.ui.kit.utils.BindDeviceUtils
import com.tuya.smart.sdk.TuyaSdk

object WifiSort {

    // re-inserts a result into the map, keyed by SSID
    private val mInsertScanResult = { scanResult: WifiScanResult ->
        mScanResults[scanResult.ssid] = scanResult
    }

    /**
     * Set by sort before any strategy runs, and the strategies are reached only through sort.
     */
    private lateinit var mScanResults: MutableMap<String, WifiScanResult>

    private fun fillScanResult(
        allList: List<List<WifiScanResult>>
    ) {
        // The strategies have already copied every value into buckets, so clearing here loses
        // nothing that gets re-inserted. Results are re-keyed by ssid, so if two results share an
        // ssid, only the one in the later bucket stays.
        mScanResults.clear()

        allList.forEach {
            it.forEach(mInsertScanResult)
        }
    }

    private fun sortWithFrequency() {
        // 0 -> 2.4g , 1-> 2.4g/5g , 2-> 5g
        val tmp = arrayListOf(
            arrayListOf<WifiScanResult>(),
            arrayListOf<WifiScanResult>(),
            arrayListOf<WifiScanResult>()
        )
        mScanResults.values.forEach {
            when {
                // is24G already excludes dual-band results, so this branch takes 2.4G-only ones.
                it.is24G && !it.is245G -> {
                    tmp[0].add(it)
                }
                it.is245G -> {
                    tmp[1].add(it)
                }
                else -> {
                    // Takes 5G-only results and also any result with neither band set.
                    tmp[2].add(it)
                }
            }
        }

        fillScanResult(tmp)
    }

    private fun sortWithRSSIAndFrequency() {
        // 0-3 2.4g  4-7 2.4g/5g  8-11 5g
        val tmp = arrayListOf(
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
        )
        // A result's bucket is its band offset (0, 4 or 8) plus 3 minus its level, so a 5G-only
        // result at level 2 goes to 8 + 1 = 9. Results with neither band set match no branch and
        // are not re-inserted, so they leave the map.
        mScanResults.values.forEach {
            when {
                it.is24G -> {
                    when (it.rssiLevel) {
                        3 -> {
                            tmp[0].add(it)
                        }
                        2 -> {
                            tmp[1].add(it)
                        }
                        1 -> {
                            tmp[2].add(it)
                        }
                        0 -> {
                            tmp[3].add(it)
                        }
                    }
                }
                it.is245G -> {
                    when (it.rssiLevel) {
                        3 -> {
                            tmp[4].add(it)
                        }
                        2 -> {
                            tmp[5].add(it)
                        }
                        1 -> {
                            tmp[6].add(it)
                        }
                        0 -> {
                            tmp[7].add(it)
                        }
                    }
                }
                it.is5G -> {
                    when (it.rssiLevel) {
                        3 -> {
                            tmp[8].add(it)
                        }
                        2 -> {
                            tmp[9].add(it)
                        }
                        1 -> {
                            tmp[10].add(it)
                        }
                        0 -> {
                            tmp[11].add(it)
                        }
                    }
                }
            }
        }
        fillScanResult(tmp)
    }

    private fun sortWithRSSIAndSSID() {
        // 0-3 suits , 4-7 not suits
        val tmp = arrayListOf(
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
        )
        val tmp2 = arrayListOf(
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
        )

        mScanResults.values.forEach {
            // Suitability is checked against the TuyaSdk application for each result, and within
            // each group the stronger levels come first.
            if (BindDeviceUtils.isSuitableAP(TuyaSdk.getApplication(), it.ssid)) {
                //suits
                when (it.rssiLevel) {
                    3 -> {
                        tmp[0].add(it)
                    }
                    2 -> {
                        tmp[1].add(it)
                    }
                    1 -> {
                        tmp[2].add(it)
                    }
                    0 -> {
                        tmp[3].add(it)
                    }
                }
            } else {
                //not suits
                when (it.rssiLevel) {
                    3 -> {
                        tmp2[0].add(it)
                    }
                    2 -> {
                        tmp2[1].add(it)
                    }
                    1 -> {
                        tmp2[2].add(it)
                    }
                    0 -> {
                        tmp2[3].add(it)
                    }
                }
            }
        }

        // The unsuitable buckets are appended after the suitable ones, making eight buckets. A
        // suitable level-0 network therefore still comes before an unsuitable level-3 one.
        tmp.addAll(tmp2)
        fillScanResult(tmp)
    }

    private fun sortWithRSSILevel() {
        val tmp = arrayListOf(
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>(),
            arrayListOf<WifiScanResult>(), arrayListOf<WifiScanResult>()
        )
        mScanResults.values.forEach {
            // rssiLevel is always 0..3, so every result lands in one bucket, strongest first.
            when (it.rssiLevel) {
                3 -> {
                    tmp[0].add(it)
                }
                2 -> {
                    tmp[1].add(it)
                }
                1 -> {
                    tmp[2].add(it)
                }
                0 -> {
                    tmp[3].add(it)
                }
            }
        }

        fillScanResult(tmp)
    }

    fun sort(
        type: WifiSortType,
        scanResults: HashMap<String, WifiScanResult>
    ) {
        // The caller's map itself is reordered, not a copy of it.
        mScanResults = scanResults
        // Any type not listed here leaves the map untouched.
        when (type) {
            WifiSortType.FREQUENCY -> {
                sortWithFrequency()
            }
            WifiSortType.RSSI -> {
                sortWithRSSILevel()
            }
            WifiSortType.FREQUENCY_RSSI -> {
                sortWithRSSIAndFrequency()
            }
            WifiSortType.RSSI_SSID -> {
                sortWithRSSIAndSSID()
            }
            else -> {
            }
        }
    }

}
