/*
 * Collects the Wi-Fi name and password for the camera, prefilled from the phone's current network
 * and from stored preferences. On confirm, it saves the SSID under "tuya_ssid" and the password
 * under a key equal to the SSID. It then moves the host TuyaAddCameraActivity's pager to index 2.
 */
package cn.calvito.module.tuya.mvp.ui.add.camera.setup;

import android.app.Activity;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.add.camera.TuyaAddCameraActivity;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.tuya.smart.android.common.utils.WiFiUtil;

public class CameraWifiPage extends BasePage {

    private LeAutoEditText ssidInput;
    private LeAutoEditText passwordInput;

    public CameraWifiPage(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_camera_two, null);
        ssidInput = (LeAutoEditText) mRootView.findViewById(R.id.ssid);
        passwordInput = (LeAutoEditText) mRootView.findViewById(R.id.pwd);
        mRootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed before they are checked or saved.
                String ssid = ssidInput.getText().trim();
                String pwd = passwordInput.getText().trim();
                // An SSID that is empty after trimming shows a toast and keeps the user on this
                // page.
                if (ssid.length() == 0) {
                    ToastHelper.showToastResId(R.string.tuya_input_wifi_name);
                    return;
                }
                if (pwd.length() < 0) {
                    ToastHelper.showToastResId(R.string.tuya_input_wifi_pwd);
                    return;
                }
                PreferenceUtils.getInstance().put("tuya_ssid", (Object) ssid);
                // Keying the password by SSID lets initView restore it later. For example, after
                // saving "Home" with "secret1", opening this page while connected to "Home" fills
                // in "secret1".
                PreferenceUtils.getInstance().put(ssid, (Object) pwd);
                ((TuyaAddCameraActivity) mActivity).getTuyaVp().setCurrentItem(2);
            }
        });
        String ssid = WiFiUtil.getCurrentSSID(mActivity.getBaseContext());
        ssidInput.setText(ssid);
        String presetPwd = PreferenceUtils.getInstance().getString(ssid);
        // A stored value of "unKown" counts as no saved password and leaves the field empty.
        if (!presetPwd.equals("unKown")) {
            passwordInput.setText(presetPwd);
        }
        return mRootView;
    }

}
