package com.tuya.smart.camera.uiview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A download's progress dialog: a bar with its percent (the text can be hidden) and, when shown, a cancel button.
 */
public class CloudProgressView {

    public interface OnCancelListener {
        void onCancel();
    }

    private final Dialog dialog;
    private final ProgressBar bar;
    private final TextView text;
    private final Button cancel;
    private OnCancelListener listener;

    public CloudProgressView(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        text = new TextView(context);
        cancel = new Button(context);
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        layout.addView(bar);
        layout.addView(text);
        layout.addView(cancel);
        dialog.setContentView(layout);
    }

    public void isShowCancel(boolean show) {
        cancel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideProgressText(boolean hide) {
        text.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setCancelTxt(String txt) {
        cancel.setText(txt);
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.listener = listener;
    }

    public void setProgressTxt(int progress, String txt) {
        bar.setProgress(progress);
        text.setText(progress + "%" + (txt == null ? "" : " " + txt));
    }

    public void showDialog() {
        dialog.show();
    }

    public void onDestroy() {
        dialog.dismiss();
    }
}
