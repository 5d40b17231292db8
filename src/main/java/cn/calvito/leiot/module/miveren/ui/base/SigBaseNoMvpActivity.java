/*
 * Base activity that inflates its content from a layout id given by a subclass, uses a translucent
 * status bar in the theme color, and ignores offline-hint dialog requests.
 */
package cn.calvito.leiot.module.miveren.ui.base;

import android.view.View;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;

public abstract class SigBaseNoMvpActivity extends LeNoMvpBaseActivity {

    @Override
    public void showDeviceOfflineHintDialog(Object dialog) {
    }

    @Override
    public View getContentView() {
        // Subclasses must override getLayoutId, because the default -1 is not a valid layout
        // resource.
        return View.inflate(this, getLayoutId(), null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    public int getLayoutId() {
        return -1;
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }
}
