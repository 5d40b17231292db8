/*
 * Shows a QR code built from a given string, an underlined help link and a confirm button.
 * showQrCode draws into the image view that initView looks up, so it can only be called after
 * initView; before that, qrCodeImage is still null. The help link opens a themed explanation
 * dialog that follows the FUN_DARK_THEME flag. The confirm button moves the hosting
 * TuyaAddCameraActivity's pager to index 4.
 */
package cn.calvito.module.tuya.mvp.ui.add.camera.setup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.add.camera.TuyaAddCameraActivity;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.utils.QrCodeUtils2;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class CameraQrPage extends BasePage {

    private ImageView qrCodeImage;
    private TextView helpText;

    public CameraQrPage(Activity activity) {
        super(activity);
    }

    /**
     * Encodes content into a square bitmap 300 dp on each side, converted to pixels for the
     * current screen, and replaces any image shown before.
     */
    public void showQrCode(String content) {
        Bitmap qrCode = QrCodeUtils2.createQrCode(content, SizeUtils2.dp2px(mActivity, 300f), SizeUtils2.dp2px(mActivity, 300f), null);
        qrCodeImage.setImageBitmap(qrCode);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_camera_four, null);
        qrCodeImage = (ImageView) mRootView.findViewById(R.id.qrcode_img);
        helpText = (TextView) mRootView.findViewById(R.id.tuya_camera_help);
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing. The next line turns anti-aliasing back on, so these two calls must stay
        // in this order.
        helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpText.getPaint().setAntiAlias(true);
        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(mActivity);
                Theme theme = FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT;
                dialogBuilder.theme(theme);
                dialogBuilder.backgroundColor(mActivity.getResources().getColor(R.color.public_theme_pager_bg));
                dialogBuilder.title(mActivity.getString(R.string.tuya_why_no_voice));
                dialogBuilder.content(mActivity.getString(R.string.tuya_hint_add_camera_1));
                dialogBuilder.positiveText(R.string.tuya_ok);
                // The only button in this dialog is the positive one, and its callback dismisses
                // the dialog explicitly.
                dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.positiveColor(mActivity.getResources().getColor(R.color.public_theme_select_text));
                dialogBuilder.show();
            }
        });

        // Advances the host pager to index 4 without checking whether a QR code was ever shown.
        mRootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TuyaAddCameraActivity) mActivity).getTuyaVp().setCurrentItem(4);
            }
        });
        return mRootView;
    }

}
