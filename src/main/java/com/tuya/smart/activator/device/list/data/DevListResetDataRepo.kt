/*
 * Keeps a single DevListNetworkResetDataProvider in a companion object, so every caller of
 * dataProvider gets the same instance.
 */
package com.tuya.smart.activator.device.list.data

class DevListResetDataRepo {
    companion object {
        private val mDataProvider: DevListNetworkResetDataProvider =
            DevListNetworkResetDataProvider()

        fun dataProvider(): DevListNetworkResetDataProvider {
            return mDataProvider
        }
    }
}
