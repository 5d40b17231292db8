/*
 * Shows three progress labels for the camera connection. tintFindDevice, tintInitOk and
 * tintConnectOk each recolor one label with the selected-text color to mark that stage as reached.
 * The labels are looked up in initView, so the tint methods need initView to have run first, and
 * no method restores the original color.
 */
package cn.calvito.module.tuya.mvp.ui.add.camera.setup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class CameraStatusPage extends BasePage {
    private TextView findDeviceText;
    private TextView initOkText;
    private TextView connectOkText;

    public CameraStatusPage(Activity activity) {
        super(activity);

    }

    /**
     * Each tint call is independent, so stages can be marked in any order, and repeating one
     * changes nothing further.
     */
    public void tintFindDevice() {
        findDeviceText.setTextColor(mActivity.getResources().getColor(R.color.public_theme_select_text));
    }

    public void tintConnectOk() {
        connectOkText.setTextColor(mActivity.getResources().getColor(R.color.public_theme_select_text));
    }

    public void tintInitOk() {
        initOkText.setTextColor(mActivity.getResources().getColor(R.color.public_theme_select_text));
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_camera_five, null);
        findDeviceText = (TextView) mRootView.findViewById(R.id.find_device);
        connectOkText = (TextView) mRootView.findViewById(R.id.connect_ok);
        initOkText = (TextView) mRootView.findViewById(R.id.init_ok);
        return mRootView;
    }

}
