/*
 * Shows a QR code for a fixed download page and offers a top-bar action that copies that address
 * or opens it in a browser. initData first renders the QR code at a size based on the screen, then
 * installs the top-bar text button. That button's dialog lists options split from a string
 * resource, and the selected index chooses the action. The same address literal appears in
 * showQrCode and in both dialog actions, so changing it means editing all three. If building the
 * QR code throws, the screen closes itself.
 */
package cn.calvito.v4.smart.mvp.ui.activity.setting;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import cn.calvito.v4.commonsdk.utils.QrCodeUtils2;

@SuppressLint("Registered")
public class ShareAppActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.iv_share_app_img)
    ImageView ivShareAppImg;
    @BindView(R.id.tv_share_app)
    TextView tvShareApp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so the layout exists. ivShareAppImg is used by
        // showQrCode, which initData calls.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_share_app, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_share_app);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        showQrCode();
        // The dialog items come from splitting the app_copy_url string on commas, so the order in
        // that string must match the index checks below. Index 0 copies the address to the
        // clipboard and index 1 opens it with ACTION_VIEW; any further item does nothing.
        setRightTextViewText(getString(R.string.app_other), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MaterialDialog.Builder builder = new MaterialDialog.Builder(ShareAppActivity.this);
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.title(getString(R.string.app_other_way));
                builder.items(getString(R.string.app_copy_url).split(","));
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            // 1. 获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 2. 创建一个普通字符型ClipData
                            ClipData clipData = ClipData.newPlainText("text", "http://download.example/download/app_downshow.html");
                            // 3. 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(clipData);
                            ToastHelper.showToast(getString(R.string.app_has_copy_url));
                        } else if (which == 1) {
                            Uri uri = Uri.parse("http://download.example/download/app_downshow.html");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                });
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                // The only button is the positive one, labelled with the cancel text. It has no
                // callback, so it just closes the dialog.
                builder.positiveText(R.string.app_dialog_cancel);
                builder.show();
            }
        });
    }

    /**
     * The QR code is a square whose side is 80% of the screen width in pixels; for example, a 1080
     * px wide screen gives 864 × 864. The app logo, decoded from resources, is passed in along
     * with the address.
     */
    private void showQrCode() {
        try {
            Context context = getApplicationContext();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int px = (int) (dm.widthPixels * 0.8);
            Bitmap qrCodeBitmap = QrCodeUtils2.createQrCode("http://download.example/download/app_downshow.html", px, px, BitmapFactory.decodeResource(getResources(), R.drawable.public_app_logo));
            ivShareAppImg.setImageBitmap(qrCodeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast("error 0x1012");
            finish();
        }
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }
}
