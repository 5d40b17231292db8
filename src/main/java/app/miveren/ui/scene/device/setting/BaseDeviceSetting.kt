/*
 * Abstract base for device setting pages. It keeps the target device type and address, and a
 * height that subclasses set when building their view.
 */
package app.miveren.ui.scene.device.setting

import android.app.Activity
import cn.calvito.v4.common.iot.data.bean.DeviceType
import cn.calvito.v4.commonsdk.adapter.BasePage

abstract class BaseDeviceSetting<T>(mActivity: Activity, val targetDeviceType: DeviceType, val targetAddress: Int) : BasePage(mActivity) {
    open fun hideSetting(b: Boolean) {}
    override fun onDestroy() {}
    var height = 0

}
