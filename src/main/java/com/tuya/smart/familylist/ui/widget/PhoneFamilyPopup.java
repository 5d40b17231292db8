/*
 * Shows caller-supplied content in a dialog pinned to the top of the screen at full screen width.
 * One dialog is created on the first show and reused after that. Each show re-applies the window
 * setup and replaces the content view. The anchor argument is not used.
 */
package com.tuya.smart.familylist.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.uispecs.component.util.Utils;

public class PhoneFamilyPopup implements HomeFamilyPopup {

    private final Context mContext;
    private Dialog mDialog;

    public PhoneFamilyPopup(Context context) {
        mContext = context;
    }

    @Override
    public void dismiss() {
        // Calling dismiss before any show does nothing, because the dialog does not exist yet.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void show(@NonNull View content, @Nullable View anchor) {
        // The same dialog instance serves every later show, so the window settings below are
        // applied to it again each time.
        if (mDialog == null) {
            mDialog = new FunListDialog(mContext);
        }
        customTopDialog(mDialog, content);
        mDialog.show();
    }

    private void customTopDialog(Dialog dialog, View contentView) {

        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background and zero decor padding let the content view reach the
            // screen edges instead of sitting inside the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP;
            // Width is set to the full screen width. Height wraps the content, so the popup is
            // only as tall as the view it is given.
            lp.width = Utils.getScreenWidth(dialog.getContext());
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // The later call wins, so the back key and a touch outside the content both cancel the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
    }

}
