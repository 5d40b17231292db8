/*
 * Builds a dialog that draws edge to edge under the system bars, paints them black and pads its
 * content to keep it clear of them. show() sets the window flags, replaces the dismiss listener,
 * shows the dialog and then calls setBar(). On Lollipop and up, setBar() sets the bar colours and
 * system UI flags on the window itself; below Lollipop it adds coloured placeholder views, sized
 * to the bars, to the decor view. The fitting methods pad the content view away from the
 * navigation bar unless some view already fits system windows, and the static helpers move title
 * or status views down by the status bar height. On EMUI 3.x the dialog can register for
 * navigation bar changes, and onNavigationBarChange re-pads the content each time.
 */
package com.tuya.smart.familylist.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tuya.smart.familylist.ui.R;
import com.tuya.smart.familylist.ui.util.Constants;
import com.tuya.smart.familylist.ui.util.OSUtils;
import com.tuya.smart.familylist.ui.util.SpecialBarFontUtils;
import com.tuya.smart.familylist.ui.view.BarConfig;
import com.tuya.smart.familylist.ui.view.BarParams;
import com.tuya.smart.familylist.ui.view.EMUI3NavigationBarObserver;
import com.tuya.smart.familylist.ui.view.ImmersionCallback;

public class FunListDialog extends Dialog  implements ImmersionCallback {

    /**
     * Decor view of this dialog's window; the placeholder bar views are added to it and looked up
     * in it by their ids.
     */
    private final ViewGroup mDecorView;
    /**
     * The android.R.id.content view inside the decor; every inset applied through setPadding lands
     * on this view.
     */
    private final ViewGroup mContentView;
    private final BarParams mBarParams;
    private final Context mContext;
    private boolean mIsActionBarBelowLOLLIPOP = false;
    /**
     * Chooses the helper that fitsLayoutOverlap calls: 1 resizes the title bar, 2 shifts its top
     * margin, 3 sizes a status bar view. Only 0 is ever assigned here, and it matches no case.
     */
    private int mFitsStatusBarType = 0;
    private BarConfig mBarConfig;
    private int mActionBarHeight = 0;
    /**
     * The navigation bar height and width are read from BarConfig only while they are still 0, and
     * the cached values are reused after that.
     */
    private int mNavigationBarHeight = 0;
    private int mNavigationBarWidth = 0;

    /**
     * The context must be an Activity, because it is cast to one here and in several methods
     * below; any other context makes the cast throw.
     */
    public FunListDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        Window window = getWindow();
        if (window != null) {
            // A window feature must be requested before the dialog's content is set, or Android
            // throws, so it is done first in the constructor.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        mBarParams = new BarParams();
        mBarConfig = new BarConfig((Activity) context);
        mDecorView = (ViewGroup) window.getDecorView();
        mContentView = mDecorView.findViewById(android.R.id.content);
    }

    /**
     * Callback entry from ImmersionCallback; it reruns the pre-Lollipop fitting pass, which
     * recomputes the padding and re-registers for EMUI changes.
     */
    @Override
    public void run() {
        postFitsWindowsBelowLOLLIPOP();
    }

    /**
     * Builds one system UI flag word, starting from LAYOUT_STABLE, then applies it to the decor
     * view in a single call. Above Lollipop the bars are coloured through the window; below it,
     * placeholder views are used. Bar hiding and the vendor dark mode are applied on every
     * version.
     */
    void  setBar(){
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fitsNotchScreen();
            visibility = initBarAboveLOLLIPOP(visibility);
            visibility = setStatusBarDarkFont(visibility);
            visibility = setNavigationIconDark(visibility);
        } else {
            initBarBelowLOLLIPOP();
        }
        visibility = hideBar(visibility);
        mDecorView.setSystemUiVisibility(visibility);
        setSpecialBarDarkMode();
    }

    @Override
    public void show() {
        // Before showing, the window is set to lay out fullscreen with a transparent status bar,
        // or a translucent one below Lollipop. Content therefore starts at the top of the screen
        // until setBar refines the flags.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);

        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // This replaces any dismiss listener set on the dialog earlier. It stops following the
        // navigation bar (show follows it again), and on Flyme, with no explicit font colour, it
        // sets the activity's status bar icons back to dark when the dialog closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EMUI3NavigationBarObserver.getInstance().removeOnNavigationBarListener(FunListDialog.this);
                if (OSUtils.isFlymeOS4Later() && mBarParams.flymeOSStatusBarFontColor == 0) {
                    SpecialBarFontUtils.setStatusBarDarkIcon((Activity) mContext, true);
                }
            }
        });
        // setBar runs only after super.show(), so the bar settings are applied to the window once
        // it is showing.
        super.show();
        setBar();
    }

    private int setStatusBarDarkFont(int visibility) {
        return visibility;
    }

    private int setNavigationIconDark(int visibility) {
        return visibility;
    }

    /**
     * From Android P on, SHORT_EDGES lets the window extend into the display cutout. The
     * attributes must be written back with setAttributes for the change to take effect.
     */
    private void fitsNotchScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;//SHORT_EDGES方式，让app内容os状态栏都全屏显示.如果不设置，默认值LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT时app内容不全屏显示

            getWindow().setAttributes(params);
        }
    }

    @RequiresApi(api = 21)
    private int initBarAboveLOLLIPOP(int visibility) {
        // The window's navigation bar colour is saved into mBarParams before the black colour
        // below replaces it.
        mBarParams.defaultNavigationBarColor = getWindow().getNavigationBarColor();
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The translucent flags are cleared because setStatusBarColor and setNavigationBarColor
        // take effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flags
        // off.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (mBarConfig.hasNavigationBar()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Blending black with black gives black at any ratio, so both bars become opaque black.
        getWindow().setStatusBarColor(ColorUtils.blendARGB(Color.BLACK, Color.BLACK, 0.0f));
        getWindow().setNavigationBarColor(ColorUtils.blendARGB(Color.BLACK, Color.BLACK, 0.0f));
        return visibility;
    }

    /**
     * Below Lollipop the system cannot colour the bars. The bars are made translucent, and
     * coloured views of matching size are placed over them in the decor view.
     */
    private void initBarBelowLOLLIPOP() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setupStatusBarView();
        // EMUI 3.x gets the navigation placeholder even when BarConfig reports no navigation bar.
        if (mBarConfig.hasNavigationBar() || OSUtils.isEMUI3_x()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            if (mNavigationBarHeight == 0) {
                mNavigationBarHeight = mBarConfig.getNavigationBarHeight();
            }
            if (mNavigationBarWidth == 0) {
                mNavigationBarWidth = mBarConfig.getNavigationBarWidth();
            }
            setupNavBarView();
        }
    }

    /**
     * MIUI 6+ and Flyme 4+ use their own calls for light or dark bar icons, so both are handled
     * after the standard flags. MIUI has dark mode turned off on both bars.
     */
    private void  setSpecialBarDarkMode(){
        if (OSUtils.isMIUI6Later()) {
                SpecialBarFontUtils.setMIUIBarDark(getWindow(), "EXTRA_FLAG_STATUS_BAR_DARK_MODE", false);
                SpecialBarFontUtils.setMIUIBarDark(getWindow(), "EXTRA_FLAG_NAVIGATION_BAR_DARK_MODE", false);
        }

        if (OSUtils.isFlymeOS4Later()) {
            // A non-zero Flyme font colour is applied as it is; 0 means none was given, and the
            // icons are set to light.
            if (mBarParams.flymeOSStatusBarFontColor != 0) {
                SpecialBarFontUtils.setStatusBarDarkIcon((Activity) mContext, mBarParams.flymeOSStatusBarFontColor);
            } else {
                SpecialBarFontUtils.setStatusBarDarkIcon((Activity) mContext, false);
            }
        }
    }

    /**
     * Runs only on KitKat or later. EMUI 3.x is sent down the pre-Lollipop path even on newer
     * versions, and the title or status view overlap is fitted afterwards in both cases.
     */
    private void fitsWindows() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OSUtils.isEMUI3_x()) {
                fitsWindowsAboveLOLLIPOP();
            } else {
                fitsWindowsBelowLOLLIPOP();
            }
            fitsLayoutOverlap();
        }
    }

    /**
     * Whatever the check below returns, the content padding is reset to zero, so no navigation bar
     * inset is applied on this path.
     */
    private void fitsWindowsAboveLOLLIPOP() {
        updateBarConfig();
        if (checkFitsSystemWindows(mDecorView.findViewById(android.R.id.content))) {
            setPadding(0, 0, 0, 0 );
            return;
        }
        setPadding(0, 0, 0, 0 );
    }

    private void fitsWindowsBelowLOLLIPOP() {
        mIsActionBarBelowLOLLIPOP = false;
        postFitsWindowsBelowLOLLIPOP();
    }

    /**
     * Registers for navigation bar show and hide events only if setupNavBarView has already added
     * the placeholder view. Otherwise there is nothing to resize.
     */
    private void fitsWindowsEMUI() {
        if (mDecorView.findViewById(Constants.IMMERSION_ID_NAVIGATION_BAR_VIEW) == null) {
            return;
        }
        EMUI3NavigationBarObserver.getInstance().addOnNavigationBarListener(this);
        EMUI3NavigationBarObserver.getInstance().register(((Activity) mContext).getApplication());
    }

    /**
     * The action bar height is read only while mIsActionBarBelowLOLLIPOP is set.
     */
    private void updateBarConfig() {
        if (mIsActionBarBelowLOLLIPOP) {
            mActionBarHeight = mBarConfig.getActionBarHeight();
        }
    }

    /**
     * Shared by run() and fitsWindowsBelowLOLLIPOP: it refreshes the action bar height, pads the
     * content, and on EMUI 3.x subscribes to navigation bar changes.
     */
    private void postFitsWindowsBelowLOLLIPOP() {
        updateBarConfig();
        fitsWindowsKITKAT();
        if (OSUtils.isEMUI3_x()) {
            fitsWindowsEMUI();
        }
    }

    /**
     * If any view already fits system windows, the system insets it, so the manual padding is
     * dropped to avoid a double inset. Otherwise the content is padded by the navigation bar
     * height when the bar is at the bottom, or by its width when the bar is on the side. For
     * example, a 48 px bottom bar gives setPadding(0, 0, 0, 48).
     */
    private void fitsWindowsKITKAT() {
        if (checkFitsSystemWindows(mDecorView.findViewById(android.R.id.content))) {
            setPadding(0, 0, 0, 0);
            return;
        }
        int bottomMargin = 0;
        int rightMargin = 0;
        if (mBarConfig.hasNavigationBar()) {
            if (mBarConfig.isNavigationAtBottom()) {
                bottomMargin = mBarConfig.getNavigationBarHeight();
            } else {
                rightMargin = mBarConfig.getNavigationBarWidth();
            }
            if (!mBarConfig.isNavigationAtBottom()) {
                rightMargin = mBarConfig.getNavigationBarWidth();
            }
        }
        setPadding(0, 0, rightMargin, bottomMargin);
    }

    /**
     * Reports true if the view, or any of its direct children, has fitsSystemWindows set. A null
     * view gives false.
     */
    public static boolean checkFitsSystemWindows(View view) {
        if (view == null) {
            return false;
        }
        if (view.getFitsSystemWindows()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                View childView = viewGroup.getChildAt(i);
                // Only a DrawerLayout child is searched one level deeper, through the recursive
                // call. Other children are checked only for their own flag.
                if (childView instanceof DrawerLayout) {
                    if (checkFitsSystemWindows(childView)) {
                        return true;
                    }
                }
                if (childView.getFitsSystemWindows()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getStatusBarHeight(@NonNull Activity activity) {
        return new BarConfig(activity).getStatusBarHeight();
    }

    /**
     * The offset is the status bar height when fitsLayoutOverlapEnable is set, and 0 otherwise.
     * Passing 0 undoes an earlier shift, because each helper applies the difference from the
     * height stored in the view's tag.
     */
    private void fitsLayoutOverlap() {
        int paddingTopAndStatusBar = 0;
        if (mBarParams.fitsLayoutOverlapEnable) {
            paddingTopAndStatusBar = getStatusBarHeight((Activity) mContext);
        }
            switch (mFitsStatusBarType) {
                case 1:
                    setTitleBar((Activity) mContext, paddingTopAndStatusBar, mBarParams.titleBarView);
                    break;
                case 2:
                    setTitleBarMarginTop((Activity) mContext, paddingTopAndStatusBar, mBarParams.titleBarView);
                    break;
                case 3:
                    setStatusBarView((Activity) mContext, paddingTopAndStatusBar, mBarParams.statusBarView);
                    break;
            }
    }

    /**
     * Sets each non-null view's height to exactly the given value, with negative values clamped to
     * 0. The last applied height is kept in the view's tag, so repeated calls with the same height
     * change nothing.
     */
    public static void setStatusBarView(Activity activity, int statusBarViewHeight, View... statusBarViews) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (activity == null) {
                return;
            }
            if (statusBarViewHeight < 0) {
                statusBarViewHeight = 0;
            }
            for (View statusBarView : statusBarViews) {
                if (statusBarView == null) {
                    continue;
                }
                Integer fitsHeight = (Integer) statusBarView.getTag(R.id.immersion_fits_layout_overlap);
                if (fitsHeight == null) {
                    fitsHeight = 0;
                }
                if (fitsHeight == statusBarViewHeight) {
                    continue;
                }
                statusBarView.setTag(R.id.immersion_fits_layout_overlap, statusBarViewHeight);
                ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                if (layoutParams == null) {
                    // A view with no layout params gets new full-width params whose height is then
                    // overwritten with the status bar height.
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                }
                layoutParams.height = statusBarViewHeight;
                statusBarView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * A no-op when android.R.id.content was not found in the decor.
     */
    private void setPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        if (mContentView != null) {
            mContentView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }
    }

    /**
     * Adds the difference between the new height and the height stored in the tag to each title
     * bar's top margin. For example, a top margin of 10, tag 0 and a height of 72 give 82; a later
     * call with 0 gives 10 again. The title bar's layout params must be MarginLayoutParams, or the
     * cast below throws.
     */
    public static void setTitleBarMarginTop(Activity activity, int titleBarMarginTopHeight, View... titleBars) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (activity == null) {
                return;
            }
            if (titleBarMarginTopHeight < 0) {
                titleBarMarginTopHeight = 0;
            }
            for (View titleBar : titleBars) {
                if (titleBar == null) {
                    continue;
                }
                Integer fitsHeight = (Integer) titleBar.getTag(R.id.immersion_fits_layout_overlap);
                if (fitsHeight == null) {
                    fitsHeight = 0;
                }
                if (fitsHeight == titleBarMarginTopHeight) {
                    continue;
                }
                titleBar.setTag(R.id.immersion_fits_layout_overlap, titleBarMarginTopHeight);
                // Only left and bottom margins are carried over unchanged; the top margin moves by
                // the height delta, so calling again with the same height leaves it as it is.
                ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin,
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin +
                                titleBarMarginTopHeight - fitsHeight,
                        ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin,
                        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin);
                titleBar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Makes each title bar taller by the status bar height and adds the same amount to its top
     * padding, so its content keeps its place below the status bar. The applied height is
     * remembered in the view's tag, so only the change since the last call is added.
     */
    public static void setTitleBar(Activity activity, int titleBarHeight, View... titleBars) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (activity == null) {
                return;
            }
            if (titleBarHeight < 0) {
                titleBarHeight = 0;
            }
            for (View titleBar : titleBars) {
                if (titleBar == null) {
                    continue;
                }
                Integer fitsHeight = (Integer) titleBar.getTag(R.id.immersion_fits_layout_overlap);
                if (fitsHeight == null) {
                    fitsHeight = 0;
                }
                if (fitsHeight == titleBarHeight) {
                    continue;
                }
                titleBar.setTag(R.id.immersion_fits_layout_overlap, titleBarHeight);
                ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Delta since the last call; for example, with a tag of 0 and a titleBarHeight of
                // 72 it is 72, and a fixed height of 100 becomes 172.
                int statusbarHeight2 = titleBarHeight - fitsHeight;
                // A fixed height can be adjusted at once. WRAP_CONTENT and MATCH_PARENT are
                // negative constants, not real sizes, so that case has to wait for the measured
                // height.
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutParams.height = layoutParams.height + statusbarHeight2;
                    titleBar.setPadding(titleBar.getPaddingLeft(),
                            titleBar.getPaddingTop() + statusbarHeight2,
                            titleBar.getPaddingRight(), titleBar.getPaddingBottom());
                    titleBar.setLayoutParams(layoutParams);
                } else {
                    final ViewGroup.LayoutParams finalLayoutParams = layoutParams;
                    final int finalStatusBarHeight = titleBarHeight;
                    final Integer finalFitsHeight = fitsHeight;
                    final View finalView = titleBar;
                    // Posted so that getHeight() returns the laid-out height; the new height is
                    // that value plus the delta.
                    titleBar.post(new Runnable() {
                        @Override
                        public void run() {
                            finalLayoutParams.height = finalView.getHeight() + finalStatusBarHeight - finalFitsHeight;
                            finalView.setPadding(finalView.getPaddingLeft(),
                                    finalView.getPaddingTop() + finalStatusBarHeight - finalFitsHeight,
                                    finalView.getPaddingRight(), finalView.getPaddingBottom());
                            finalView.setLayoutParams(finalLayoutParams);
                        }
                    });
                }
            }
        }
    }


    /**
     * Adds the hide flags chosen by the static BarParams.barHide, on Jelly Bean and up only.
     * SYSTEM_UI_FLAG_VISIBLE is 0, so FLAG_SHOW_BAR adds nothing.
     */
    private int hideBar(int visibility) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            switch (BarParams.barHide) {
                case FLAG_HIDE_BAR:
                    visibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    break;
                case FLAG_HIDE_STATUS_BAR:
                    visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    break;
                case FLAG_HIDE_NAVIGATION_BAR:
                    visibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    break;
                case FLAG_SHOW_BAR:
                    visibility |= View.SYSTEM_UI_FLAG_VISIBLE;
                    break;
                default:
                    break;
            }
        }
        visibility |= 0x00001000;
        return visibility;
    }

    /**
     * The view is looked up by id first, so repeated show() calls reuse one status bar view
     * instead of stacking new ones in the decor; only its colour is reapplied.
     */
    private void setupStatusBarView() {
        View statusBarView = mDecorView.findViewById(Constants.IMMERSION_ID_STATUS_BAR_VIEW);
        if (statusBarView == null) {
            statusBarView = new View(mContext);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBarConfig.getStatusBarHeight());
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            statusBarView.setVisibility(View.VISIBLE);
            statusBarView.setId(Constants.IMMERSION_ID_STATUS_BAR_VIEW);
            mDecorView.addView(statusBarView);
        }
        statusBarView.setBackgroundColor(ColorUtils.blendARGB(Color.BLACK, Color.BLACK, 0.0f));
    }

    /**
     * Reused by id like the status bar view, but its layout params are rebuilt on every call,
     * because the bar can move between the bottom and the side.
     */
    private void setupNavBarView() {
        View navigationBarView = mDecorView.findViewById(Constants.IMMERSION_ID_NAVIGATION_BAR_VIEW);
        if (navigationBarView == null) {
            navigationBarView = new View(mContext);
            navigationBarView.setId(Constants.IMMERSION_ID_NAVIGATION_BAR_VIEW);
            mDecorView.addView(navigationBarView);
        }
        FrameLayout.LayoutParams params;
        // A bottom bar gets a full-width strip as tall as the bar. A side bar gets a full-height
        // strip as wide as the bar, at the end edge.
        if (mBarConfig.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBarConfig.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(mBarConfig.getNavigationBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.END;
        }
        navigationBarView.setLayoutParams(params);
        navigationBarView.setBackgroundColor(ColorUtils.blendARGB(Color.BLACK, Color.BLACK, 0.0f));
        navigationBarView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs only when the navigation placeholder exists. BarConfig is rebuilt so that its position
     * and metrics reflect the new state, and the content is re-padded on the bar's side while the
     * top padding is kept. A hidden bar, or a layout that fits system windows, gets zero bottom
     * and right padding.
     */
    @Override
    public void onNavigationBarChange(boolean showNavigationBar) {
        View navigationBarView = mDecorView.findViewById(Constants.IMMERSION_ID_NAVIGATION_BAR_VIEW);
        if (navigationBarView != null) {
            mBarConfig = new BarConfig((Activity) mContext);
            int mPaddingBottom = mContentView.getPaddingBottom();
            int mPaddingRight = mContentView.getPaddingRight();
            if (showNavigationBar) {
                navigationBarView.setVisibility(View.VISIBLE);
                if (!checkFitsSystemWindows(mDecorView.findViewById(android.R.id.content))) {
                    // Cached sizes win over the fresh BarConfig; they are re-read only if they are
                    // still 0.
                    if (mNavigationBarHeight == 0) {
                        mNavigationBarHeight = mBarConfig.getNavigationBarHeight();
                    }
                    if (mNavigationBarWidth == 0) {
                        mNavigationBarWidth = mBarConfig.getNavigationBarWidth();
                    }
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) navigationBarView.getLayoutParams();
                    if (mBarConfig.isNavigationAtBottom()) {
                        params.gravity = Gravity.BOTTOM;
                        params.height = mNavigationBarHeight;
                        mPaddingBottom = mNavigationBarHeight;
                        mPaddingRight = 0;
                    } else {
                        params.gravity = Gravity.END;
                        params.width = mNavigationBarWidth;
                        mPaddingRight = mNavigationBarWidth;
                        mPaddingBottom = 0;
                    }
                    navigationBarView.setLayoutParams(params);
                } else {
                    mPaddingBottom = 0;
                    mPaddingRight = 0;
                }
            } else {
                navigationBarView.setVisibility(View.GONE);
                mPaddingBottom = 0;
                mPaddingRight = 0;
            }
            // Left padding is forced to 0, and top padding keeps its current value.
            setPadding(0, mContentView.getPaddingTop(), mPaddingRight, mPaddingBottom);
        }
    }

    /**
     * Gives a transparent window background and a full-width window whose height wraps the
     * content, each time the dialog starts.
     */
    @Override
    protected void onStart() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
