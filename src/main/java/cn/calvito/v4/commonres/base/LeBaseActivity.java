package cn.calvito.v4.commonres.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.calvito.v4.commonres.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

/**
 * The app's screen: its own top bar (back, title, right-hand texts and icons) above the content
 * view the subclass gives, the status bar coloured or translucent, and the loading and hint dialogs
 * screens share.
 */
public abstract class LeBaseActivity<P extends IPresenter> extends BaseActivity<P> {
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvRight2;
    private ImageView ivRight;
    private ImageView ivRight2;
    /** The top bar, for screens that hide it. */
    protected View public_rl_top_bar;
    /** The content view that {@link #getContentView()} gave. */
    protected View mRootView;
    private MaterialDialog dialog;
    /** Runs the screen's delayed steps on the main thread. */
    protected Handler delayHandler = new Handler(Looper.getMainLooper());

    /** The screen's content, shown below the top bar. */
    public abstract View getContentView();

    /** The top bar's title; null or empty leaves it blank. */
    public abstract String getTopBarTitle();

    /** The status bar colour, or null to keep the theme's. */
    public Integer getStatusColor() {
        return null;
    }

    /** Whether the content is laid out under a translucent status bar. */
    public abstract boolean isTranslucentStatus();

    /** Whether the top bar takes the status bar colour too. */
    public boolean isNeedSetActionBarColor() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_base);
        public_rl_top_bar = findViewById(R.id.public_rl_top_bar);
        tvTitle = findViewById(R.id.public_tv_title);
        tvRight = findViewById(R.id.public_tv_right);
        tvRight2 = findViewById(R.id.public_tv_right2);
        ivRight = findViewById(R.id.public_iv_right);
        ivRight2 = findViewById(R.id.public_iv_right2);
        findViewById(R.id.public_iv_left).setOnClickListener(v -> onBackPressed());
        mRootView = getContentView();
        if (mRootView != null) {
            ((FrameLayout) findViewById(R.id.public_fl_content)).addView(mRootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        String title = getTopBarTitle();
        tvTitle.setText(title == null ? "" : title);
        applyStatusBar();
        return 0;
    }

    private void applyStatusBar() {
        Integer color = getStatusColor();
        if (isTranslucentStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            public_rl_top_bar.setPadding(0, getStatusBarHeight(), 0, 0);
        } else if (color != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
        if (color != null && isNeedSetActionBarColor()) {
            public_rl_top_bar.setBackgroundColor(getActionBarColor());
        }
    }

    /** The top bar's colour where the screen colours it: the status bar's, unless a screen gives its own. */
    public int getActionBarColor() {
        Integer color = getStatusColor();
        return color != null ? color : getResources().getColor(R.color.public_theme_action_bar_bg);
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** The content view under the name the cloud module's Kotlin screens use. */
    public View getMRootView2() {
        return mRootView;
    }

    /** The arrow beside the title (hidden unless a screen shows it). */
    public View getTopBar() {
        return public_rl_top_bar;
    }

    /** The top bar's back icon, which a full-screen view hides with the bar. */
    public ImageView getStatusIv() {
        return findViewById(R.id.public_iv_left);
    }

    public ImageView getPublicIvDirTop() {
        return findViewById(R.id.public_iv_dir_top);
    }

    /** Colours the top bar's title, words and icons (for screens with a dark header). */
    public void setActionTintColor(int color) {
        tvTitle.setTextColor(color);
        tvRight.setTextColor(color);
        tvRight2.setTextColor(color);
        for (int id : new int[]{R.id.public_iv_left, R.id.public_iv_right, R.id.public_iv_right2, R.id.public_iv_dir_top}) {
            ((ImageView) findViewById(id)).setColorFilter(color);
        }
    }

    /** The screen's background, behind the top bar and the content. */
    public void setBackgroundResource(int resId) {
        ((View) public_rl_top_bar.getParent()).setBackgroundResource(resId);
    }

    /** Shows the title in the top bar. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setRightTextViewText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setRightTextViewText(String text, View.OnClickListener listener) {
        setRightTextViewText(text);
        tvRight.setOnClickListener(listener);
    }

    public void setRight2TextViewText(String text, View.OnClickListener listener) {
        tvRight2.setText(text);
        tvRight2.setVisibility(View.VISIBLE);
        tvRight2.setOnClickListener(listener);
    }

    /** Shows an icon of the top bar (public_iv_left, public_iv_right, public_iv_right2); 0 keeps its image. */
    public void setImageView(int viewId, int drawableId, View.OnClickListener listener) {
        ImageView view = findViewById(viewId);
        if (drawableId != 0) {
            view.setImageResource(drawableId);
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(listener);
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public ImageView getPublic_iv_right2() {
        return ivRight2;
    }

    public void showLoading() {
        showLoading(getString(R.string.public_loading));
    }

    /** Shows a spinner with the text; from any thread (the dialog is made on the main thread). */
    public void showLoading(String message) {
        runOnUiThread(() -> {
            dismissDialog();
            dialog = new MaterialDialog.Builder(this).content(message).progress(true, 0)
                    .cancelable(false).show();
        });
    }

    /** A spinner without text. */
    public void showloadingWithNothingDialog() {
        dismissDialog();
        dialog = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false).show();
    }

    public void showHintDialog(String title, String content, MaterialDialog.SingleButtonCallback onConfirm) {
        dismissDialog();
        dialog = new MaterialDialog.Builder(this).title(title).content(content)
                .positiveText(R.string.public_confirm).negativeText(R.string.public_cancel)
                .onPositive(onConfirm).show();
    }

    /** Tells the user the device is offline; screens with their own offline dialog override this. */
    public void showDeviceOfflineHintDialog(Object device) {
        showDeviceOfflineHintDialog();
    }

    public void showDeviceOfflineHintDialog() {
        dismissDialog();
        dialog = new MaterialDialog.Builder(this).title(R.string.public_device_offline)
                .content(R.string.public_device_offline_hint).positiveText(R.string.public_confirm).show();
    }

    public void dismissDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::dismissDialog);
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
