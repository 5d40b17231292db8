package com.tuya.smart.netpool.view;

import android.content.Context;

import com.tuya.smart.netpool.R;

/** Told when a network switch timed out: close, or configure the device's network again. */
public class TimeOutDialog extends BaseBottomDialog {

    public interface TimeOutDialogListener {
        void onClickClose();

        void onClickConfigAgain();
    }

    private TimeOutDialogListener listener;

    public TimeOutDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.netpool_dialog_time_out);
        findViewById(R.id.tv_net_pool_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClickClose();
        });
        findViewById(R.id.tv_net_pool_config_again).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClickConfigAgain();
        });
    }

    public void setListener(TimeOutDialogListener listener) {
        this.listener = listener;
    }
}
