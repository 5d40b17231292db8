package com.syteno.stencil.base.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syteno.stencil.R;
import com.syteno.stencil.utils.PadUtil;
import com.tuya.smart.theme.TyTheme;

/**
 * The bundles' screen base: the common top bar (toolbar_top_view of the screen's layout, with its
 * toolbar_title, ll_right and v_title_down_line), the status bar colour, the phone's portrait
 * orientation and, on a pad, the screen's own pad layout (getCustomPadStyleAdapter).
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDefaultScreenOrientation() && !PadUtil.isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isAdaptTheme()) {
            getWindow().getDecorView().setBackgroundColor(TyTheme.INSTANCE.getB1());
        }
        if (!isUseCustomTheme()) {
            initSystemBarColor();
        }
    }

    /** The page's name for statistics. */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /** The status bar takes the theme's background colour, with dark icons on a light colour. */
    public void initSystemBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = TyTheme.INSTANCE.getB1();
            getWindow().setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = getWindow().getDecorView();
                int flags = decor.getSystemUiVisibility();
                decor.setSystemUiVisibility(TyTheme.INSTANCE.isLightColor(color)
                        ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /** Whether a phone keeps the screen in portrait. */
    protected boolean isDefaultScreenOrientation() {
        return true;
    }

    /** Whether the screen colours its bars itself (initSystemBarColor is not called at start). */
    protected boolean isUseCustomTheme() {
        return false;
    }

    /** Whether the window's background takes the theme's background colour. */
    protected boolean isAdaptTheme() {
        return true;
    }

    /** The layout of the screen on a pad; null keeps the phone layout. */
    protected PadStyleAdapter getCustomPadStyleAdapter() {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        PadStyleAdapter adapter = PadUtil.isPad() ? getCustomPadStyleAdapter() : null;
        super.setContentView(adapter != null ? adapter.modify(this, view) : view);
    }

    /** Finds the layout's top bar once; a layout without one leaves every bar setter without effect. */
    protected void initToolbar() {
        if (mToolBar == null) {
            mToolBar = findViewById(R.id.toolbar_top_view);
            if (mToolBar != null) {
                mToolBar.setTitle("");
                CharSequence title = getTitle();
                if (title != null) {
                    onTitleChanged(title, 0);
                }
            }
        }
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    /** setTitle writes the top bar's title view. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolBar != null) {
            TextView titleView = mToolBar.findViewById(R.id.toolbar_title);
            if (titleView != null) {
                titleView.setText(title);
            } else {
                mToolBar.setTitle(title);
            }
        }
    }

    /** The top bar's back arrow goes back. */
    protected void setDisplayHomeAsUpEnabled() {
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(R.drawable.public_ic_back_128px);
            mToolBar.setNavigationOnClickListener(listener);
        }
    }

    /** Adds a red "Save" text at the top bar's right; null without a top bar. */
    protected TextView setDisplayRightRedSave(View.OnClickListener listener) {
        if (mToolBar == null) {
            return null;
        }
        ViewGroup right = mToolBar.findViewById(R.id.ll_right);
        TextView save = newToolbarText(R.id.save, listener);
        save.setText(R.string.tuya_save);
        save.setTextColor(Color.RED);
        if (right != null) {
            right.addView(save, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mToolBar.addView(save, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.END));
        }
        return save;
    }

    /** Adds a text at the top bar's left (in the back arrow's place), whose click goes to the listener; null without a top bar. */
    protected TextView setDisplayLeftTitle(View.OnClickListener listener) {
        if (mToolBar == null) {
            return null;
        }
        ViewGroup left = mToolBar.findViewById(R.id.ll_left);
        TextView title = newToolbarText(R.id.toolbar_left_title, listener);
        if (left != null) {
            left.addView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mToolBar.addView(title, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.START));
        }
        return title;
    }

    private TextView newToolbarText(int id, View.OnClickListener listener) {
        TextView text = new TextView(this);
        text.setId(id);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, 0, pad, 0);
        text.setOnClickListener(listener);
        return text;
    }

    /** Hides the line under the top bar. */
    protected void hideTitleBarLine() {
        View line = findViewById(R.id.v_title_down_line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    public void finishActivity() {
        finish();
    }

    /** The screen's full-page loading view (the camera message screens' views call it). */
    public void showLoading() {
        com.tuya.smart.uispecs.component.ProgressUtils.showLoadingViewFullPage(this);
    }

    public void hideLoading() {
        com.tuya.smart.uispecs.component.ProgressUtils.hideLoadingViewFullPage();
    }

    public void showToast(int resId) {
        com.tuya.smart.utils.ToastUtil.showToast(this, resId);
    }
}
