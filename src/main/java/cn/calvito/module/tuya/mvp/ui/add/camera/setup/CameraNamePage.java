/*
 * Shows the naming step of the camera setup: a label holding the device name, an edit icon that
 * opens a rename dialog, and a confirm button. The hosting activity must be a
 * TuyaAddCameraActivity, because both click handlers cast mActivity to it to call renameDevice and
 * onAddFinished. initView has to run before setNameText, since initView is the only place the
 * label field is assigned.
 */
package cn.calvito.module.tuya.mvp.ui.add.camera.setup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.add.camera.TuyaAddCameraActivity;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.BasePage;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class CameraNamePage extends BasePage {

    private TextView editText;
    private ImageView editImageButton;

    public CameraNamePage(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_camera_six, null);
        editText = (TextView) mRootView.findViewById(R.id.name);
        editImageButton = (ImageView) mRootView.findViewById(R.id.edit);

        editImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity);
                // The dialog theme follows the FUN_DARK_THEME feature flag: dark when the flag is
                // set, light otherwise.
                Theme theme = FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT;
                builder.theme(theme);
                builder.backgroundColor(mActivity.getResources().getColor(R.color.public_theme_pager_bg));
                builder.positiveColor(mActivity.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.negativeColor(mActivity.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.title(R.string.tuya_rename);
                // The input starts with the label's current text, and the callback runs when the
                // dialog is confirmed with the positive button.
                builder.input("", editText.getText(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog materialDialog, CharSequence charSequence) {
                        // The name is trimmed before the hand-off, so "  Cam 1 " reaches
                        // renameDevice as "Cam 1" and an entry of only spaces arrives as an empty
                        // string.
                        String name = charSequence.toString().trim();
                        ((TuyaAddCameraActivity) mActivity).renameDevice(name);
                    }
                });
                builder.positiveText(R.string.tuya_ok);
                builder.show();
            }
        });

        // Confirm ends the whole add flow through the activity instead of moving the pager.
        mRootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TuyaAddCameraActivity) mActivity).onAddFinished();
            }
        });
        return mRootView;
    }


    /**
     * Updates only the label; it does not call renameDevice.
     */
    public void setNameText(String name) {
        editText.setText(name);
    }
}
