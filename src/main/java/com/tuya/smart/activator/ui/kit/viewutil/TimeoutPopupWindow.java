package com.tuya.smart.activator.ui.kit.viewutil;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tuya.smart.activator.ui.kit.R;

/** The scan pages' "nothing found" sheet: the reason, "search again" and "add manually". */
public class TimeoutPopupWindow {

    public interface OnClickTimeoutListener {
        /** "Search again". */
        void onClickTimeout();
    }

    public interface OnClickAddManaulListener {
        /** "Add manually". */
        void onClickAddManaul();
    }

    public static PopupWindow show(Activity activity, String content, OnClickTimeoutListener timeoutListener,
                                   OnClickAddManaulListener addManualListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activator_popup_scan_timeout, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((TextView) view.findViewById(R.id.tv_timeout_content)).setText(content);
        view.findViewById(R.id.tv_timeout_retry).setOnClickListener(v -> {
            window.dismiss();
            if (timeoutListener != null) timeoutListener.onClickTimeout();
        });
        view.findViewById(R.id.tv_timeout_add_manual).setOnClickListener(v -> {
            window.dismiss();
            if (addManualListener != null) addManualListener.onClickAddManaul();
        });
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return window;
    }
}
