/*
 * Base for device-management screens. It loads the device bean for an address from the module's
 * shared device data and uses a translucent status bar in the theme color. Pending callbacks on
 * the inherited delayHandler are cleared when the screen finishes or is destroyed.
 */
package cn.calvito.leiot.module.miveren.ui.device;

import android.os.Handler;

import cn.calvito.leiot.module.miveren.LeSigModuleCenter;
import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;

/**
 * 设备管理的基类
 */
public abstract class SigBaseDeviceActivity extends LeNoMvpBaseActivity {
    protected BaseLeMiveRenBean leMiveRenBean;

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    public void initDeviceByAddress(int address) {
        // The stored value must be a BaseLeMiveRenBean, or this cast throws ClassCastException.
        leMiveRenBean = (BaseLeMiveRenBean) LeSigModuleCenter.getInstance().getDeviceData().get(address);
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing here and again in onDestroy drops any queued delayed work, and the null check
        // allows the handler to be absent.
        if (delayHandler != null)
            delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showDeviceOfflineHintDialog(Object dialog) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delayHandler != null)
            delayHandler.removeCallbacksAndMessages(null);
    }
}
