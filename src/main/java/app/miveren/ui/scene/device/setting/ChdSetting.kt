/*
 * Setting page for a ChdSetting target. initView sets height to 420 before inflating
 * fragment_dialog_chd, so height reads 420 only after initView has run and 0 before.
 */
package app.miveren.ui.scene.device.setting

import android.app.Activity
import android.view.View
import cn.calvito.leiot.module.miveren.R
import cn.calvito.v4.common.iot.data.bean.DeviceType
import cn.calvito.v4.common.iot.data.bean.LeDevice

class ChdSetting(mActivity: Activity, targetDeviceType: DeviceType, targetAddress: Int) :
    BaseDeviceSetting<LeDevice>(mActivity, targetDeviceType, targetAddress) {
    public override fun initView(): View {
        height = 420
        return View.inflate(mActivity, R.layout.fragment_dialog_chd, null)
    }

    fun initData2() {
    }
}
