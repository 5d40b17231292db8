/*
 * Shows an app update prompt filled from an UpdateBean. The constructor makes the dialog
 * non-cancelable and sizes its window to the screen, then inflates the layout. initView binds the
 * views, narrows the card on a landscape pad and wires the close icon; initData fills texts and
 * buttons from the bean. The update button opens the bean's URL in an external viewer. The guide
 * button routes to a URL taken from string resources through UrlRouter. The caller's dismiss
 * listener fires when the close icon dismisses the dialog.
 */
package com.tuya.smart.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.uispecs.component.util.DisplayUtil;
import com.tuya.smart.uispecs.component.util.Utils;
import com.tuya.smart.upgrade.R;
import com.tuya.smart.upgrade.bean.UpdateBean;
import com.syteno.stencil.utils.PadUtil;

/**
 *  系统升级弹窗
 */
public class NewUpdateDialog extends Dialog {

    private ImageView mIvClose;
    private ConstraintLayout mLayoutUpdate;
    /**
     * Kept for the pad and landscape checks in initView.
     */
    private Context mContext;
    private TextView mTvTitle;
    private TextView mTvContent;
    private Button mBtnUpdate;
    private Button mBtnGuide;

    /**
     * May be null, in which case initData leaves every view as the layout defines it.
     */
    private UpdateBean mUpdateBean;

    public NewUpdateDialog(@NonNull Context context, UpdateBean updateBean, DialogInterface.OnDismissListener dismissListener) {
        super(context, R.style.FamilyDialog);
        mUpdateBean = updateBean;
        mContext = context;
        setOnDismissListener(dismissListener);
        // Back and outside touches are both disabled, so the close icon, when visible, is the
        // dialog's own way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Order matters: the layout must be inflated before initView calls findViewById, and
        // initView must run before initData uses the view fields.
        setContentView(R.layout.dialog_update_new);
        setMatchWidthDialog(this);
        initView();
        initData();
    }

    private void initData() {
        if(mUpdateBean == null) {
            return ;
        }

        // Level 5 shows the close icon and level 6 hides it. Any other level keeps the visibility
        // from the layout. With level 6 the user has no in-dialog way to dismiss.
        if(mUpdateBean.getUpgradeLevel() == 5) {
            mIvClose.setVisibility(View.VISIBLE);
        }else if(mUpdateBean.getUpgradeLevel() == 6) {
            mIvClose.setVisibility(View.GONE);
        }

        // A null or empty title or message hides its view with GONE, so it takes no space in the
        // layout.
        if(!TextUtils.isEmpty(mUpdateBean.getTitle())) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mUpdateBean.getTitle());
        }else {
            mTvTitle.setVisibility(View.GONE);
        }


        if(!TextUtils.isEmpty(mUpdateBean.getMessage())) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mUpdateBean.getMessage());
        }else {
            mTvContent.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mUpdateBean.getUrl())) {
            mBtnUpdate.setVisibility(View.VISIBLE);
            mBtnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read at click time. The intent is started only if some activity
                    // can handle it; otherwise the click does nothing.
                    Uri uri = Uri.parse(mUpdateBean.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if(v.getContext() != null && intent.resolveActivity(v.getContext().getPackageManager()) != null) {
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }else {
            mBtnUpdate.setVisibility(View.GONE);
        }


        //查看更新说明
        final String guideUrl = MicroContext.getApplication().getString(R.string.ty_new_guide_info_url_android);
        // The guide link comes from a string resource rather than the bean. The button therefore
        // shows whenever that resource is non-empty, even without an update URL.
        if(!TextUtils.isEmpty(guideUrl)) {
            mBtnGuide.setVisibility(View.VISIBLE);
            mBtnGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v.getContext() != null) {
                        Bundle bundle = new Bundle();
                        // The routed page receives a localized update-info title under the "Title"
                        // key.
                        bundle.putString("Title",MicroContext.getApplication().getString(R.string.ty_new_update_info));
                        UrlRouter.execute(v.getContext(),guideUrl,bundle);
                    }
                }

            });
        }else {
            mBtnGuide.setVisibility(View.GONE);
        }

    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mLayoutUpdate = findViewById(R.id.layout_update);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mBtnUpdate = findViewById(R.id.btn_update);
        mBtnGuide = findViewById(R.id.btn_update_guide);

        // On a pad in landscape, the card width is set to the first value of getPadPopupSizeSpec.
        // Elsewhere the layout's own width stands.
        if (PadUtil.isPad() && DisplayUtil.isLandscape(mContext)) {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayoutUpdate.getLayoutParams();
            layoutParams.width = PadUtil.getPadPopupSizeSpec(mContext)[0];
            mLayoutUpdate.setLayoutParams(layoutParams);
        }

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 宽高适配屏幕宽高
     */
    private void setMatchWidthDialog(Dialog dialog) {
        // Without a window the dialog keeps its default size.
        if (dialog.getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // Width and height are set to the full screen size, so the dialog window spans the whole
        // screen.
        lp.width = Utils.getScreenWidth(dialog.getContext());
        lp.height = Utils.getScreenHeight(dialog.getContext());

        dialog.getWindow().setAttributes(lp);
    }
}
