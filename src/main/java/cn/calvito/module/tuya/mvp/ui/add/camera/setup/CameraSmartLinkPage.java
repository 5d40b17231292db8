/*
 * Offers two ways out of this step. An underlined link abandons the camera flow for
 * TuyaAddWifiDeviceActivity, started with type "other" and autoStart true. A confirm button moves
 * the host pager to index 3.
 */
package cn.calvito.module.tuya.mvp.ui.add.camera.setup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.add.camera.TuyaAddCameraActivity;
import cn.calvito.module.tuya.mvp.ui.add.wifidevice.TuyaAddWifiDeviceActivity;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class CameraSmartLinkPage extends BasePage {

    public CameraSmartLinkPage(Activity activity) {
        super(activity);

    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_camera_three, null);
        TextView smartLinkText = (TextView) mRootView.findViewById(R.id.tuya_camera_config_with_smartlink);
        // Setting the underline flag wipes the other paint flags, so anti-aliasing is turned back
        // on right after.
        smartLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        smartLinkText.getPaint().setAntiAlias(true);
        smartLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, TuyaAddWifiDeviceActivity.class);
                intent.putExtra("type", "other");
                intent.putExtra("autoStart", true);
                mActivity.startActivity(intent);
                // Finishing after the launch takes this activity off the back stack, so leaving
                // the new screen does not return to this step.
                mActivity.finish();
            }
        });
        mRootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TuyaAddCameraActivity) mActivity).getTuyaVp().setCurrentItem(3);
            }
        });
        return mRootView;
    }
}
