/*
 * Builds and shows a dialog from up to three optional parts, a title, a content and a footer
 * manager, configured through the nested Builder. show inflates a shared frame, puts each
 * manager's view into its slot or hides that slot, picks a background and sets the content view.
 * Only then does it run setDialogSize, because the frame was inflated with no parent and has no
 * layout params to edit before that. Bottom dialogs are stretched to screen width and anchored at
 * the bottom, other dialogs are centered, and in landscape on a pad the window is narrowed. Unless
 * the content is the view pager manager or maxHeightFree is set, a layout listener caps the frame
 * at two thirds of the screen height.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.theme.config.util.ColorUtil;
import com.tuya.smart.uispecs.component.util.DisplayUtil;
import com.tuya.smart.uispecs.component.util.Utils;
import com.syteno.stencil.utils.PadUtil;

public class IconStyleDialog {

    protected IFooterManager mFooterManager;
    protected ISceneContentManager mContentManager;
    protected ISceneTitleManager mTitleManager;
    /**
     * When true, the window is stretched to screen width, anchored at the bottom and uses the
     * bottom animation; when false it is centered.
     */
    protected boolean isBottom = false;
    /**
     * Passed to setCanceledOnTouchOutside once the dialog is shown.
     */
    protected boolean cancleAble = false;
    /**
     * Passed to setCancelable, which controls whether the back key closes the dialog.
     */
    protected boolean backCancelAble = true;
    /**
     * In bottom mode this adds 15 dp side and bottom margins. On a phone, false selects the
     * no-space background.
     */
    protected boolean hasSpace = true;
    /**
     * Height in pixels for the frame; only values above zero apply, so the default -1 leaves the
     * layout height alone.
     */
    protected int fixedHeight = -1;
    protected boolean maxHeightFree = false;
    /**
     * Scales the pad's maximum dialog width for centered dialogs in landscape, e.g. 1000 px × 0.9
     * gives a 900 px window.
     */
    private float padCenterDialogWidthFactor = 0.9f;

    /**
     * Edits the frame's layout params in place and then reassigns them so the change takes effect.
     * It also gives one section weight 1 so that section fills the remaining height.
     */
    private void setDialogSize(Dialog dialog, View mView, LinearLayout mFlContent, LinearLayout mFlTitle) {
        boolean isPad = PadUtil.isPad();
        final Context context = mView.getContext();
        if (isBottom) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
            setMatchWidthDialog(dialog);
            // The right margin only matters together with the width set by setMatchWidthDialog
            // above.
            if (hasSpace) {
                params.leftMargin = Utils.convertDpToPixel(context, 15);
                params.rightMargin = Utils.convertDpToPixel(context, 15);
                params.bottomMargin = Utils.convertDpToPixel(context, 15);
            }
            // isBottom is already true inside this branch, so only !hasSpace decides; dropping any
            // minimum height lets a flush bottom sheet shrink to its content.
            if (isBottom && !hasSpace) {
                mView.setMinimumHeight(0);
            }

            if (fixedHeight > 0)
                params.height = fixedHeight;

            // In pad landscape mode the 20 dp bottom margin replaces the 15 dp one, and the window
            // takes the first element of the pad popup size as its width while its height wraps
            // the content.
            if (isPad && DisplayUtil.isLandscape(context)) {
                params.bottomMargin = Utils.convertDpToPixel(context, 20);
                int[] size = PadUtil.getPadPopupSizeSpec(context);
                dialog.getWindow().setLayout(size[0], ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            mView.setLayoutParams(params);
        } else {
            FrameLayout.MarginLayoutParams params = (FrameLayout.MarginLayoutParams) mView.getLayoutParams();

            if (fixedHeight > 0)
                params.height = fixedHeight;

            // With the factor left at 0.9 this condition holds on every landscape pad, so the
            // window width is the pad maximum times 0.9.
            if (isPad && DisplayUtil.isLandscape(context)
                    && padCenterDialogWidthFactor != 1f) {
                int normalDialogWidth = PadUtil.getMaxWidthForDialogOnPad(context);
                dialog.getWindow().setLayout((int) (normalDialogWidth * padCenterDialogWidthFactor), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            mView.setLayoutParams(params);
        }
        // The weight goes to the content slot if it exists, otherwise to the title slot. With
        // neither, the content slot that show hid is made visible again, empty, so that it takes
        // up the spare height.
        if (mContentManager != null) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
            llParams.weight = 1;
            mFlContent.setLayoutParams(llParams);
        } else if (mTitleManager != null) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mFlTitle.getLayoutParams();
            llParams.weight = 1;
            mFlTitle.setLayoutParams(llParams);
        } else {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
            llParams.weight = 1;
            mFlContent.setLayoutParams(llParams);
            mFlContent.setVisibility(View.VISIBLE);
        }
        // Limit the dialog to two thirds of the screen height unless it manages its own height
        if (!(mContentManager instanceof SceneSceneContentViewpagerManager) && !maxHeightFree) {
            // The listener is added once and never removed, so it runs on every layout pass; once
            // the frame has been capped its height equals the limit and the check stops firing.
            mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int realHeight = mView.getHeight();
                    // For example, a 2400 px high display gives a limit of 1600 px.
                    int viewHeight = Utils.getScreenDispalyHeight(mView.getContext()) * 2 / 3;

                    if (realHeight > viewHeight) {
                        // The new params replace the old ones entirely, dropping the margins and
                        // fixedHeight; for that reason the margins are applied again below.
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, viewHeight);
                        mView.setLayoutParams(lp);
                        if (IconStyleDialog.this.isBottom && IconStyleDialog.this.hasSpace) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
                            // The width is the screen width minus 30 dp, with a 15 dp left margin,
                            // which leaves 15 dp on the right; at 3× density a 1080 px screen
                            // gives 990 px.
                            int width = Utils.getScreenDispalyWidth(mView.getContext()) - Utils.convertDpToPixel(mView.getContext(), 30);
                            params.width = width;
                            params.leftMargin = Utils.convertDpToPixel(mView.getContext(), 15);
                            params.bottomMargin = Utils.convertDpToPixel(mView.getContext(), 15);
                            mView.setLayoutParams(params);
                        }
                        // The section weights are applied again here, using the same choice that
                        // setDialogSize made.
                        if (mContentManager != null) {
                            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
                            llParams.weight = 1;
                            mFlContent.setLayoutParams(llParams);
                        } else if (mTitleManager != null) {
                            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mFlTitle.getLayoutParams();
                            llParams.weight = 1;
                            mFlTitle.setLayoutParams(llParams);
                        } else {
                            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
                            llParams.weight = 1;
                            mFlContent.setLayoutParams(llParams);
                            mFlContent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }


    /**
     * Writes the screen width into the window attributes; it does nothing if the dialog has no
     * window.
     */
    private void setMatchWidthDialog(Dialog dialog) {
        if (dialog.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = Utils.getScreenWidth(dialog.getContext());
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Returns null without building anything when the context is an Activity that is finishing.
     * The managers return the same view on every call, so calling show again while an earlier
     * dialog still holds those views makes addView fail, because each view already has a parent.
     */
    public SceneCustomDialog show(Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return null;
        }
        SceneCustomDialog dialog = new SceneCustomDialog(context, R.style.FamilyDialog);

        View mView = View.inflate(context, R.layout.scene_layout_dialog, null);
        LinearLayout mFlTitle = (LinearLayout) mView.findViewById(R.id.ll_title);
        LinearLayout mFlContent = (LinearLayout) mView.findViewById(R.id.ll_content);

        LinearLayout llBottom = (LinearLayout) mView.findViewById(R.id.ll_footer);

        if (mTitleManager != null) {
            View titleContentView = mTitleManager.getContentView();
            mFlTitle.addView(titleContentView);
            // After addView the title view has LinearLayout params, and MATCH_PARENT makes it fill
            // the title slot.
            ViewGroup.LayoutParams lp = titleContentView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            titleContentView.setLayoutParams(lp);
        } else {
            mFlTitle.setVisibility(View.GONE);
        }
        if (mContentManager != null) {
            View centerContentView = mContentManager.getContentView(dialog);
            mFlContent.addView(centerContentView);
            // The dialog records the content manager for its own later use.
            dialog.setContentViewPagerManager(mContentManager);
            ViewGroup.LayoutParams lp = centerContentView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            centerContentView.setLayoutParams(lp);
        } else {
            mFlContent.setVisibility(View.GONE);
        }

        if (mFooterManager != null) {
            // getContentView records the dialog in the footer. handleData then passes the content
            // manager to the footer, and that manager may be null.
            llBottom.addView(mFooterManager.getContentView(dialog));
            ViewGroup.LayoutParams lp = llBottom.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            llBottom.setLayoutParams(lp);
            mFooterManager.handleData(mContentManager);
        } else {
            llBottom.setVisibility(View.GONE);
        }

        // On a pad the centered background is always used, whatever hasSpace says.
        if (!hasSpace && !PadUtil.isPad()) {
            mView.setBackgroundResource(R.drawable.uispecs_bg_dialog_no_space);
        } else {
            mView.setBackgroundResource(R.drawable.uispecs_bg_dialog_center);
        }



        // This must run before setDialogSize, because setContentView is what gives mView the
        // layout params that setDialogSize casts and edits.
        dialog.setContentView(mView);
        setDialogSize(dialog, mView, mFlContent, mFlTitle);
        if (isBottom) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.dialogBottomAnimation);
        } else {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.dialogCenterAnimation);
        }
        // The dim amount is the alpha of the theme color, scaled to 0–1, e.g. an alpha of 128
        // gives about 0.5.
        dialog.getWindow().setDimAmount(ColorUtil.INSTANCE.alpha(TyTheme.INSTANCE.B1().getN8()) / 255f);
        dialog.setIsCenter(!isBottom);
        dialog.show();
        // Both cancel flags are applied after show, on the dialog that is already showing.
        dialog.setCanceledOnTouchOutside(cancleAble);
        dialog.setCancelable(backCancelAble);

        return dialog;
    }

    /**
     * Each setter writes straight into one IconStyleDialog instance and returns the builder.
     * create() supplies that instance; a Builder made with new Builder() has none, so its setters
     * throw NullPointerException.
     */
    public static class Builder {
        private IconStyleDialog mFamilyDialogUtils;

        public Builder() {
        }

        public static Builder create() {
            IconStyleDialog mFamilyDialogUtils = new IconStyleDialog();
            Builder builder = new Builder();
            builder.init(mFamilyDialogUtils);
            return builder;
        }

        private void init(IconStyleDialog mFamilyDialogUtils) {
            this.mFamilyDialogUtils = mFamilyDialogUtils;
        }

        /**
         * The Boolean is unboxed, so passing null throws NullPointerException; the same applies to
         * CancelBuild and isFromBottom.
         */
        public Builder BackCancelBuild(Boolean backCancel) {
            mFamilyDialogUtils.backCancelAble = backCancel;
            return this;
        }

        public Builder CancelBuild(Boolean cancel) {
            mFamilyDialogUtils.cancleAble = cancel;
            return this;
        }

        public Builder ContentBuild(ISceneContentManager mContentViewManager) {
            mFamilyDialogUtils.mContentManager = mContentViewManager;
            return this;
        }

        public Builder FooterBuild(IFooterManager mFooterViewManager) {
            mFamilyDialogUtils.mFooterManager = mFooterViewManager;
            return this;
        }

        public Builder TitleBuild(ISceneTitleManager mTitleViewManager) {
            mFamilyDialogUtils.mTitleManager = mTitleViewManager;
            return this;
        }

        /**
         * Returns the same instance the builder keeps editing, so later builder calls still change
         * it.
         */
        public IconStyleDialog build() {
            return mFamilyDialogUtils;
        }

        /**
         * The height is in pixels; zero or negative values are stored but ignored by
         * setDialogSize.
         */
        public Builder setFixedHeight(int height) {
            mFamilyDialogUtils.fixedHeight = height;
            return this;
        }

        public Builder setPadWidthFactor(float padWidthFactor) {
            return this;
        }

        public Builder hasSpace(boolean hasSpace) {
            mFamilyDialogUtils.hasSpace = hasSpace;
            return this;
        }

        /**
         * When true, the two-thirds height cap is skipped for every kind of content.
         */
        public Builder maxHeightFree(boolean free) {
            mFamilyDialogUtils.maxHeightFree = free;
            return this;
        }

        public Builder isFromBottom(Boolean isBottom) {
            mFamilyDialogUtils.isBottom = isBottom;
            return this;
        }
    }
}
