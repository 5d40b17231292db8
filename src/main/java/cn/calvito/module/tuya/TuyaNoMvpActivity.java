/*
 * Base for this module's device screens that do not use a presenter: a translucent status bar
 * tinted with the theme colour, and an offline hint aware of the module's own device type.
 */
package cn.calvito.module.tuya;

import android.content.DialogInterface;

import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.dialog.TuyaOfflineHintDialog;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;

public abstract class TuyaNoMvpActivity extends LeNoMvpBaseActivity {

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    /**
     * A LeTuyaBaseDevice gets the module's offline dialog; any other object, including null, falls
     * through to the base class's generic no-argument hint.
     */
    @Override
    public void showDeviceOfflineHintDialog(Object device) {
        if (device instanceof LeTuyaBaseDevice) {
            final TuyaOfflineHintDialog dialog = new TuyaOfflineHintDialog(this, (LeTuyaBaseDevice) device);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog2) {
                    // Leaving the screen only when the user asked to reconnect means that closing
                    // the dialog any other way keeps the user on this screen.
                    if (dialog.isReconnectRequested()) {
                        finish();
                    }
                }
            });
            dialog.show();
        } else {
            showDeviceOfflineHintDialog();
        }
    }

}
