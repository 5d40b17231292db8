package cn.calvito.leiot.module.miveren.ui.device.light

import android.app.Activity
import android.content.Intent
import android.view.View

import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.ui.base.BaseSigPager
import cn.calvito.leiot.module.miveren.ui.setting.SigDeviceOtherSettingActivity
import cn.calvito.leiot.module.miveren.ui.setting.SigDevicePairActivity
import cn.calvito.leiot.module.miveren.ui.setting.SigLeRemoteMangerActivity
import cn.calvito.leiot.module.miveren.ui.setting.SigLightLdPowerSettingActivity
import cn.calvito.leiot.module.miveren.ui.setting.SigLightPowerOnSettingActivity

/** The light screen's settings page: each row opens one of the light's setting screens. */
class LightSettingPagerKt(activity: Activity, target: BaseLeMiveRenBean) : BaseSigPager(activity, target) {

    override fun initView(): View {
        mRootView = View.inflate(mActivity, R.layout.pager_light_setting, null)
        return mRootView
    }

    override fun ininDataKt() {
        open(R.id.sig_tv_setting_power_on, SigLightPowerOnSettingActivity::class.java)
        open(R.id.sig_tv_setting_ld_power, SigLightLdPowerSettingActivity::class.java)
        open(R.id.sig_tv_setting_pair, SigDevicePairActivity::class.java)
        open(R.id.sig_tv_setting_remote, SigLeRemoteMangerActivity::class.java)
        open(R.id.sig_tv_setting_other, SigDeviceOtherSettingActivity::class.java)
    }

    private fun open(viewId: Int, screen: Class<out Activity>) {
        mRootView.findViewById<View>(viewId).setOnClickListener {
            mActivity.startActivity(Intent(mActivity, screen).putExtra("address", target.deviceId as Int))
        }
    }
}
