/*
 * Builds and shows a CustomDialog from an inflated layout with title, content and footer slots.
 * Each slot is filled by an optional manager, and a null manager hides its slot. The Builder fills
 * flags and managers on one instance, and show reads them to attach views, choose the background,
 * size the root view and set window gravity and animation. setDialogSize runs after
 * setContentView, so the root view already has layout params from its parent. It also adds a
 * listener that caps the dialog at two thirds of the screen height unless the content is a
 * ContentViewpagerManager.
 */
package com.tuya.smart.login.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tuya.smart.login.R;
import com.tuya.smart.uispecs.component.dialog.ContentViewpagerManager;
import com.tuya.smart.uispecs.component.dialog.CustomDialog;
import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IFooterManager;
import com.tuya.smart.uispecs.component.dialog.ITitleManager;
import com.tuya.smart.uispecs.component.util.Utils;
import com.syteno.stencil.utils.PadUtil;

public class ExperienceConfirmDialog {
    protected IContentManager mContentManager;
    protected ITitleManager mTitleManager;
    protected IFooterManager mFooterManager;

    /**
     * When true, the window sits at the bottom with the bottom animation and bottom width rules;
     * when false, it is centered.
     */
    protected boolean isBottom = false;
    /**
     * Passed to setCanceledOnTouchOutside after the dialog is shown.
     */
    protected boolean cancleAble = false;
    /**
     * Passed to setCancelable, which controls dismissal with the back key.
     */
    protected boolean backCancelAble = true;
    /**
     * In bottom mode, true keeps a 30dp total side inset and a 15dp bottom margin; it also decides
     * which background drawable show uses.
     */
    protected boolean hasSpace = true;
    /**
     * A height in pixels that is applied only when greater than 0; the default of -1 leaves the
     * layout's own height.
     */
    protected int fixedHeight = -1;


    /**
     * Sizes the root view from the mode flags, then gives layout weight 1 to exactly one slot so
     * that it fills the remaining height.
     */
    private void setDialogSize(Context context, final View mView, final LinearLayout mFlContent, final LinearLayout mFlTitle) {
        if (isBottom) {
            // This cast requires the root's params to be MarginLayoutParams, which is why show
            // calls this method only after setContentView.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
            if (hasSpace) {
                // Example: a 1080 px screen at density 3 gives 30dp = 90 px, so the width is 990
                // px and the bottom margin is 45 px.
                lp.width = Utils.getScreenDispalyWidth(mView.getContext())
                        - Utils.convertDpToPixel(mView.getContext(), 30);
                lp.bottomMargin = Utils.convertDpToPixel(mView.getContext(), 15);
            } else {
                lp.width = Utils.getScreenDispalyWidth(mView.getContext());
            }
            // Inside this branch, only no-space mode clears the minimum height, so the view can
            // become shorter than any minimum set earlier.
            if (isBottom && !hasSpace) {
                mView.setMinimumHeight(0);
            }

            if (fixedHeight > 0) {
                lp.height = fixedHeight;
            }
            // Tablet values are applied last and replace the width and bottom margin chosen above,
            // in both space modes.
            if (PadUtil.isPad()) {
                lp.bottomMargin = Utils.convertDpToPixel(context, 20);
                lp.width = PadUtil.getPadPopupSizeSpec(context)[0];
            }
            mView.setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
            if (fixedHeight > 0) {
                lp.height = fixedHeight;
            }
            mView.setLayoutParams(lp);
        }

        // The weight goes to the content slot if present, else to the title slot. With neither
        // manager present, it goes to the content slot, which is made visible again after show hid
        // it.
        if (mContentManager!=null){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
            lp.weight=1;
            mFlContent.setLayoutParams(lp);
        }else if (mTitleManager!=null){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFlTitle.getLayoutParams();
            lp.weight = 1;
            mFlTitle.setLayoutParams(lp);
        }else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
            lp.weight=1;
            mFlContent.setLayoutParams(lp);
            mFlContent.setVisibility(View.VISIBLE);
        }


        // The listener stays registered and fires on every layout pass. Example: with a 2400 px
        // screen the cap is 1600, and a taller view is reset to 1600. Once the height equals the
        // cap, the check fails, so the listener does not keep resizing.
        if (!(mContentManager instanceof ContentViewpagerManager)){
            mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int height = mView.getHeight();
                    int layout = Utils.getScreenDispalyHeight(mView.getContext());
                    int max = layout * 2 / 3;
                    if (height > max) {
                        // New params discard the earlier width, margins and fixedHeight. That is
                        // why the bottom-mode width and margin (30dp and 15dp) and the slot weight
                        // are applied again below.
                        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, max);
                        mView.setLayoutParams(layoutParams);
                        if (isBottom) {
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
                            lp.width = Utils.getScreenDispalyWidth(mView.getContext())
                                    - Utils.convertDpToPixel(mView.getContext(), 30);
                            lp.bottomMargin = Utils.convertDpToPixel(mView.getContext(), 15);
                            mView.setLayoutParams(lp);
                        }
                        if (mContentManager!=null){
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
                            lp.weight=1;
                            mFlContent.setLayoutParams(lp);
                        }else if (mTitleManager!=null){
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFlTitle.getLayoutParams();
                            lp.weight = 1;
                            mFlTitle.setLayoutParams(lp);
                        }else {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
                            lp.weight=1;
                            mFlContent.setLayoutParams(lp);
                            mFlContent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

    }

    /**
     * Returns null and shows nothing when the context is a finishing Activity. Otherwise it
     * returns the dialog it has shown.
     */
    public CustomDialog show(Context context){
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return null;
        }
        CustomDialog dialog = new CustomDialog(context, R.style.FamilyDialog);
        View mView = View.inflate(context, R.layout.login_experience_dialog, null);
        LinearLayout flTitle = (LinearLayout) mView.findViewById(R.id.ll_title);
        LinearLayout flContent = (LinearLayout) mView.findViewById(R.id.ll_content);
        LinearLayout flFooter = (LinearLayout) mView.findViewById(R.id.ll_footer);
        if (mTitleManager != null) {
            View titleView = mTitleManager.getContentView();
            // Removing the manager's view from any earlier parent lets the same manager serve more
            // than one show call; addView throws if the child still has a parent.
            ViewGroup titleParent = (ViewGroup) titleView.getParent();
            if (titleParent !=null){
                titleParent.removeView(titleView);
            }
            flTitle.addView(titleView);
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleView.setLayoutParams(params);
        } else {
            flTitle.setVisibility(View.GONE);
        }
        if (mContentManager != null) {
            View contentView = mContentManager.getContentView(dialog);
            ViewGroup contentParent = (ViewGroup) contentView.getParent();
            if (contentParent!=null){
                contentParent.removeView(contentView);
            }
            flContent.addView(contentView);
            dialog.setContentViewPagerManager(mContentManager);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            contentView.setLayoutParams(params);
        } else {
            flContent.setVisibility(View.GONE);
        }
        if (mFooterManager != null) {
            View footView = mFooterManager.getContentView(dialog);
            ViewGroup footParent = (ViewGroup) footView.getParent();
            if (footParent !=null){
                footParent.removeView(footView);
            }
            flFooter.addView(footView);
            // For the footer, the height is set on the slot container instead of on the footer
            // view.
            ViewGroup.LayoutParams params = flFooter.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            flFooter.setLayoutParams(params);
        }else {
            flFooter.setVisibility(View.GONE);
        }

        // The no-space background is used only on phones; tablets always get the centered
        // background.
        if (!hasSpace && !PadUtil.isPad()) {
            mView.setBackgroundResource(R.drawable.uispecs_bg_dialog_no_space);
        } else {
            mView.setBackgroundResource(R.drawable.uispecs_bg_dialog_center);
        }
        dialog.setContentView(mView);

        // Must follow setContentView, because setDialogSize reads the root view's layout params.
        setDialogSize(context, mView, flContent, flTitle);
        if (isBottom) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.dialogBottomAnimation);
        } else {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.dialogCenterAnimation);
        }
        dialog.setIsCenter(!isBottom);
        dialog.show();
        dialog.setCanceledOnTouchOutside(cancleAble);
        dialog.setCancelable(backCancelAble);
        return dialog;
    }

    /**
     * create makes a fresh dialog, and each setter writes straight into it. build returns that
     * same object, so setters called after build still change it. The boxed Boolean parameters are
     * unboxed, so passing null throws.
     */
    public static class Builder {
        private ExperienceConfirmDialog mFamilyDialogUtils;

        public static Builder create(){
            ExperienceConfirmDialog experienceDialog = new ExperienceConfirmDialog();
            Builder builder = new Builder();
            builder.init(experienceDialog);
            return builder;
        }

        private void init(ExperienceConfirmDialog experienceDialog) {
            mFamilyDialogUtils = experienceDialog;
        }
        public Builder BackCancelBuild(Boolean cancle){
            mFamilyDialogUtils.backCancelAble = cancle;
            return this;
        }
        public Builder CancelBuild(Boolean cancle){
            mFamilyDialogUtils.cancleAble = cancle;
            return this;
        }
        public Builder ContentBuild(IContentManager contentManager){
            mFamilyDialogUtils.mContentManager = contentManager;
            return this;
        }


        public Builder FooterBuild(IFooterManager footerManager){
            mFamilyDialogUtils.mFooterManager = footerManager;
            return this;
        }

        public Builder TitleBuild(ITitleManager titleManager){
            mFamilyDialogUtils.mTitleManager = titleManager;
            return this;
        }

        public ExperienceConfirmDialog build(){
            return mFamilyDialogUtils;
        }

        public Builder hasSpace(boolean hasSpace) {
            mFamilyDialogUtils.hasSpace = hasSpace;
            return this;
        }

        public Builder isFromBottom(Boolean isBottom) {
            mFamilyDialogUtils.isBottom = isBottom;
            return this;
        }

        public Builder setFixedHeight(int fixedHeight) {
            mFamilyDialogUtils.fixedHeight = fixedHeight;

            return this;
        }
    }
}
