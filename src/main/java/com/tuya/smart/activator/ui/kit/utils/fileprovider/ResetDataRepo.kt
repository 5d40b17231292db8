/*
 * Exposes one shared NetworkResetDataProvider, created once inside the companion object.
 */
package com.tuya.smart.activator.ui.kit.utils.fileprovider

class ResetDataRepo {
    companion object {
        private val mDataProvider = NetworkResetDataProvider()

        fun dataProvider(): NetworkResetDataProvider {
            return mDataProvider
        }
    }
}
