package com.tuya.smart.netpool.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tuya.smart.netpool.R;

/** The bottom sheet asking for a Wi-Fi's name and password; its button hands both on. */
public class AddWifiDialog extends BaseBottomDialog {

    public interface ClickAddWifiDialogListener {
        void onClickConnect(String ssid, String password);
    }

    private final String buttonText;
    private EditText ssid;
    private EditText password;
    private Button button;
    private View loading;
    private ClickAddWifiDialogListener listener;

    public AddWifiDialog(Context context, String buttonText) {
        super(context);
        this.buttonText = buttonText;
        button.setText(buttonText);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.netpool_dialog_add_wifi);
        ssid = findViewById(R.id.et_net_pool_ssid);
        password = findViewById(R.id.et_net_pool_password);
        button = findViewById(R.id.btn_net_pool_connect);
        loading = findViewById(R.id.pb_net_pool_loading);
        findViewById(R.id.iv_net_pool_close).setOnClickListener(v -> dismiss());
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickConnect(ssid.getText().toString(), password.getText().toString());
            }
        });
    }

    public void setSSID(String name) {
        ssid.setText(name == null ? "" : name);
    }

    public void setLoading(boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        button.setEnabled(!isLoading);
    }

    public void setClickAddWifiDialogListener(ClickAddWifiDialogListener listener) {
        this.listener = listener;
    }
}
