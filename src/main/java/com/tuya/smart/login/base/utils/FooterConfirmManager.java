/*
 * Supplies the dialog footer, a loading button. When clicked, it passes the content manager's
 * data, or "" when there is no content manager, to the listener's onConfirm. ViewUtil suppresses
 * repeated clicks. showExperienceLoading and hideExperienceLoading toggle the spinner; hiding also
 * dismisses the dialog held by the base class and clears it, so a second hide only stops the
 * spinner.
 */
package com.tuya.smart.login.base.utils;

import android.content.Context;
import android.view.View;

import com.tuya.smart.login.R;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.IFooterManager;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuya.smart.uispecs.component.util.ViewUtil;

public class FooterConfirmManager extends IFooterManager{
    private LoadingButton mLoadingBtn;
    private String confirm;
    public FooterConfirmManager(Context context,
                        BooleanConfirmAndCancelListener listener) {
        super(context, R.layout.login_layout_experience_dialog_footer_confirm, listener);
        initView();
    }

    private void initView() {
        // Looks up the button inside mContentView, which the superclass constructor must have set
        // from the given layout before initView runs.
        mLoadingBtn = (LoadingButton) mContentView.findViewById(R.id.btn_experience_continue);
        ViewUtil.preventRepeatedClick(mLoadingBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener !=null){
                    mListener.onConfirm(mContentManager==null?"": mContentManager.getData());
                }
            }
        });
    }

    public void hideExperienceLoading() {
        if (mLoadingBtn!=null){
            mLoadingBtn.setLoading(false);
        }
        if (mDialog!=null){
            mDialog.dismiss();
            mDialog=null;
        }
    }

    public void showExperienceLoading() {
        if (mLoadingBtn!=null){
            mLoadingBtn.setLoading(true);
        }
    }

}
