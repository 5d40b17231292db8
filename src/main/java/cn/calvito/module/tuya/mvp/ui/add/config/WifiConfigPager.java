/*
 * Collects a Wi-Fi SSID and password and hands them to a WifiSubmitListener. initView inflates the
 * form and wires the next button, after which fillCurrentSsid can prefill the SSID from the
 * current network along with a password stored earlier under it. On submit an empty SSID is
 * rejected with a toast. An empty password goes through a confirmation dialog, and a non-empty one
 * is stored, the keyboard is hidden and the listener is called.
 */
package cn.calvito.module.tuya.mvp.ui.add.config;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.common.iot.data.BytesFormatter;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.tuya.smart.android.common.utils.WiFiUtil;

public class WifiConfigPager extends BasePage {

    LeAutoEditText ssidEdit;
    LeAutoEditText pwdEdit;
    Button nextButton;
    private WifiSubmitListener listener;

    public WifiConfigPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_gateway_two, null);
        ssidEdit = mRootView.findViewById(R.id.tuya_wifi_ssid);
        pwdEdit = mRootView.findViewById(R.id.tuya_wifi_pwd);
        nextButton = mRootView.findViewById(R.id.tuya_btn_next);
        pwdEdit.setPwdVis(true);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are read once and captured as finals, so the dialog callback submits
                // what was typed at click time even if the fields change while the dialog is open.
                final String ssid = ssidEdit.getText();
                final String pwd = pwdEdit.getText();
                if (TextUtils.isEmpty(ssid)) {
                    ToastHelper.showToastResId(R.string.tuya_wifi_name_require);
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    // Ask for confirmation before continuing without a Wi-Fi password
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity);
                    // The dialog theme follows the FUN_DARK_THEME feature flag, which is checked
                    // each time the dialog is built.
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    builder.backgroundColor(mActivity.getResources().getColor(R.color.public_theme_pager_bg));
                    builder.title(mActivity.getString(R.string.tuya_plz_sure));
                    builder.content(mActivity.getString(R.string.tuya_no_wifi_pwd_goon));
                    builder.positiveText(mActivity.getString(R.string.tuya_goon));
                    builder.negativeText(R.string.tuya_cancel);
                    builder.positiveColor(mActivity.getResources().getColor(R.color.public_theme_select_text));
                    builder.negativeColor(mActivity.getResources().getColor(R.color.public_theme_select_text));
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Only the positive button submits, and cancelling just closes the
                            // dialog. This path neither stores the password nor hides the
                            // keyboard.
                            if (listener != null) {
                                listener.submit(ssid, pwd);
                            }
                        }
                    });
                    builder.show();
                } else {
                    // Storing the password and hiding the keyboard happen only when a listener is
                    // set; with no listener the click changes nothing.
                    if (listener != null) {
                        BytesFormatter.WifiStore.savePassword(ssid, pwd);
                        BytesFormatter.WifiStore.hideKeyboard(view.getContext(), view);
                        listener.submit(ssid, pwd);
                    }
                }
            }
        });
        return mRootView;
    }

    public void setListener(WifiSubmitListener listener) {
        this.listener = listener;
    }

    public void fillCurrentSsid() {
        // When no SSID is reported, both fields keep their current contents.
        final String currentSSID = WiFiUtil.getCurrentSSID(mActivity);
        if (!TextUtils.isEmpty(currentSSID)) {
            ssidEdit.setText(currentSSID);
            // Looks up the password stored under this SSID by an earlier non-empty submit, so the
            // SSID and its password are restored together.
            pwdEdit.setText(BytesFormatter.WifiStore.getSavedPassword(currentSSID));
        }
    }

    public interface WifiSubmitListener {
        void submit(String ssid, String pwd);
    }
}
