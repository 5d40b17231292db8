package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.hlzn.smart.life.R;

/**
 * A Cancel and a Confirm button: each hands the content's data to the listener, and the dialog
 * closes when the listener answers true.
 */
public class FooterConfirmAndCancelManager extends IFooterManager {
    private final TextView mCancel;
    private final TextView mConfirm;

    public FooterConfirmAndCancelManager(Context context, String cancelText, String confirmText,
                                         BooleanConfirmAndCancelListener listener) {
        super(context, R.layout.uispecs_layout_dialog_footer_confirm_cancel, listener);
        mCancel = mContentView.findViewById(R.id.uispecs_dialog_cancel);
        mConfirm = mContentView.findViewById(R.id.uispecs_dialog_confirm);
        mCancel.setText(cancelText);
        mConfirm.setText(confirmText);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null || mListener.onCancel(getData())) {
                    dismiss();
                }
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null || mListener.onConfirm(getData())) {
                    dismiss();
                }
            }
        });
    }

    private Object getData() {
        return mContentManager == null ? null : mContentManager.getData();
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setConfirmBold(boolean bold) {
        mConfirm.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setCancelBold(boolean bold) {
        mCancel.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setConfirmAndCancelColor(int confirmColor, int cancelColor) {
        mConfirm.setTextColor(confirmColor);
        mCancel.setTextColor(cancelColor);
    }
}
