/*
 * Shows a device-naming page. initView inflates the layout, and its confirm and retry buttons
 * forward clicks to the RenameListener and RetryListener that the owner installs through the
 * setters. Callbacks are looked up on each click, so a missing one makes its button inert rather
 * than failing.
 */
package cn.calvito.module.tuya.mvp.ui.add.config;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class RenameDevicePager extends BasePage {

    private RenameListener renameListener;
    private RetryListener retryListener;
    private Button againButton;
    private Button successButton;
    private LeAutoEditText nameEdit;

    public RenameDevicePager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_rename_pager, null);
        nameEdit = mRootView.findViewById(R.id.tuya_dev_name);
        successButton = mRootView.findViewById(R.id.tuya_config_sucess);
        againButton = mRootView.findViewById(R.id.tuya_config_again);
        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (renameListener != null) {
                    // Passes the edit field's text as it is at click time; nothing here checks it
                    // for emptiness or trims it.
                    renameListener.rename(nameEdit.getText());
                }
            }
        });
        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener != null) {
                    retryListener.retry();
                }
            }
        });
        return mRootView;
    }

    public void setRenameListener(RenameListener renameListener) {
        this.renameListener = renameListener;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
        // Installing a retry callback also makes the retry button visible, which needs initView to
        // have run first; passing null still shows the button.
        againButton.setVisibility(View.VISIBLE);
    }

    public interface RenameListener {
        void rename(String name);
    }

    public interface RetryListener {
        void retry();
    }

    public Button getSuccessButton() {
        return successButton;
    }

    /**
     * Like setRetryListener, this needs initView to have created the edit field first.
     */
    public void setNameText(String text) {
        nameEdit.setText(text);
    }
}
