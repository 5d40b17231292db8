package com.tuya.smart.uispecs.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.hlzn.smart.life.R;

/**
 * A dialog built from optional title, content and footer managers, centred or at the bottom; an
 * absent part hides its area.
 */
public class FamilyDialog {
    protected ITitleManager mTitleManager;
    protected IContentManager mContentManager;
    protected IFooterManager mFooterManager;
    protected boolean isBottom;
    protected boolean cancelAble;
    protected int fixedHeight = -1;

    /** Shows the dialog; null when the activity is already finishing. */
    public CustomDialog show(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        CustomDialog dialog = new CustomDialog(context, R.style.FamilyDialog);
        View view = View.inflate(context, R.layout.uispecs_layout_family_dialog, null);
        LinearLayout title = view.findViewById(R.id.uispecs_dialog_ll_title);
        LinearLayout content = view.findViewById(R.id.uispecs_dialog_ll_content);
        LinearLayout footer = view.findViewById(R.id.uispecs_dialog_ll_footer);
        if (mTitleManager != null) {
            title.addView(mTitleManager.getContentView());
        } else {
            title.setVisibility(View.GONE);
        }
        if (mContentManager != null) {
            content.addView(mContentManager.getContentView(dialog), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            dialog.setContentViewPagerManager(mContentManager);
        } else {
            content.setVisibility(View.GONE);
        }
        if (mFooterManager != null) {
            footer.addView(mFooterManager.getContentView(dialog));
            mFooterManager.handleData(mContentManager);
        } else {
            footer.setVisibility(View.GONE);
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, fixedHeight > 0 ? fixedHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(isBottom ? Gravity.BOTTOM : Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.show();
        return dialog;
    }

    public static class Builder {
        private final FamilyDialog mDialog = new FamilyDialog();

        public static Builder create() {
            return new Builder();
        }

        public Builder TitleBuild(ITitleManager titleManager) {
            mDialog.mTitleManager = titleManager;
            return this;
        }

        public Builder ContentBuild(IContentManager contentManager) {
            mDialog.mContentManager = contentManager;
            return this;
        }

        public Builder FooterBuild(IFooterManager footerManager) {
            mDialog.mFooterManager = footerManager;
            return this;
        }

        /** Whether a touch outside closes the dialog. */
        public Builder CancelBuild(boolean cancel) {
            mDialog.cancelAble = cancel;
            return this;
        }

        public Builder isFromBottom(boolean isBottom) {
            mDialog.isBottom = isBottom;
            return this;
        }

        public Builder setFixedHeight(int height) {
            mDialog.fixedHeight = height;
            return this;
        }

        public FamilyDialog build() {
            return mDialog;
        }
    }
}
