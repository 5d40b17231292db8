package com.tuya.smart.panel.newota.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tuya.ota.R;
import com.tuya.smart.panel.newota.presenter.OTANormalPresenter;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * A device's firmware upgrade screen (route "update_firmware", extras devId and isNight): shows
 * the device's upgrade info as OTANormalPresenter reads it, and starts the upgrade.
 */
public class OTAUpdateActivity extends AppCompatActivity implements IOtaUpdateView {

    private OTANormalPresenter mPresenter;
    private TextView mSubTitle;
    private TextView mDescription;
    private TextView mLeftText;
    private TextView mRightText;
    private TextView mBottomText;
    private TextView mLatestVersion;
    private TextView mNotUpdateTip;
    private TextView mAutoUpgradeDesc;
    private ProgressBar mProgress;
    private Button mOperation;
    private Switch mAutoUpgrade;
    private View mUpdating;

    public static void gotoOTAActivity(Activity activity, String devId, boolean isNight) {
        Intent intent = new Intent(activity, OTAUpdateActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("isNight", isNight);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_ota_update);
        mSubTitle = findViewById(R.id.ota_sub_title);
        mDescription = findViewById(R.id.ota_description);
        mLeftText = findViewById(R.id.ota_progress_left);
        mRightText = findViewById(R.id.ota_progress_right);
        mBottomText = findViewById(R.id.ota_bottom_text);
        mLatestVersion = findViewById(R.id.ota_latest_version);
        mNotUpdateTip = findViewById(R.id.ota_not_update_tip);
        mAutoUpgradeDesc = findViewById(R.id.ota_auto_upgrade_desc);
        mProgress = findViewById(R.id.ota_progress);
        mOperation = findViewById(R.id.ota_operation);
        mAutoUpgrade = findViewById(R.id.ota_auto_upgrade);
        mUpdating = findViewById(R.id.ota_updating);
        mPresenter = new OTANormalPresenter(this, getIntent().getStringExtra("devId"), this);
        mOperation.setOnClickListener(v -> {
            if (TextUtils.equals(mOperation.getText(), getString(R.string.cancel))) {
                mPresenter.cancelUpgrade();
            } else {
                mPresenter.checkWifiSignal();
            }
        });
        mAutoUpgrade.setOnClickListener(v -> mPresenter.modifyAutoUpgradeSwitchState(mAutoUpgrade.isChecked()));
        mPresenter.checkOTAInfo();
        mPresenter.checkForAutoUpgradeSwitchState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void hideLatestVersionUI() {
        mLatestVersion.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingView() {
        mProgress.setIndeterminate(false);
    }

    @Override
    public void hideOperationButton() {
        mOperation.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressBar() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void hideUpdatingUI() {
        mUpdating.setVisibility(View.GONE);
    }

    @Override
    public void onStatusChanged(int status) {
        mPresenter.checkOTAInfo();
    }

    @Override
    public void refreshPage() {
        mPresenter.checkOTAInfo();
    }

    @Override
    public void setAutoUpgradeDescText(String text) {
        mAutoUpgradeDesc.setText(text);
    }

    @Override
    public void setBottomText(String text) {
        mBottomText.setText(text);
    }

    @Override
    public void setCurrentProgress(int progress) {
        mProgress.setProgress(progress);
    }

    @Override
    public void setDescription(String description) {
        mDescription.setText(description);
    }

    @Override
    public void setNotUpdateTipText(String text) {
        mNotUpdateTip.setText(text);
    }

    @Override
    public void setOTAStatus(int status) {
        mProgress.setIndeterminate(status == 1);
    }

    @Override
    public void setOperationButtonText(String text) {
        mOperation.setText(text);
    }

    @Override
    public void setProgressBarLeftText(boolean show, String text) {
        mLeftText.setVisibility(show ? View.VISIBLE : View.GONE);
        mLeftText.setText(text);
    }

    @Override
    public void setProgressBarRightText(boolean show, String text) {
        mRightText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRightText.setText(text);
    }

    @Override
    public void setShowNotUpdateTip() {
        mNotUpdateTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSubTitle(String subTitle) {
        mSubTitle.setText(subTitle);
    }

    @Override
    public void setUpdateBtnUnClick() {
        mOperation.setEnabled(false);
    }

    @Override
    public void showAutoUpgradeStateAfterChange(boolean open) {
        mAutoUpgrade.setChecked(open);
    }

    @Override
    public void showDialog(String title, String message) {
        showDialog(title, message, null);
    }

    @Override
    public void showDialog(String title, String message, BooleanConfirmAndCancelListener listener) {
        showDialog(title, message, "", getString(R.string.ota_I_know), listener);
    }

    @Override
    public void showDialog(String title, String message, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener) {
        if (!isFinishing()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(this, title, message, confirmText, cancelText, listener);
        }
    }

    @Override
    public void showLatestVersionUI(String tips) {
        mLatestVersion.setVisibility(View.VISIBLE);
        mLatestVersion.setText(tips);
    }

    @Override
    public void showOperationButton() {
        mOperation.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStatusToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpdatingUI() {
        mUpdating.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopProgressAnim() {
        mProgress.setIndeterminate(false);
    }

    @Override
    public void updateElectionState() {
        mPresenter.startElectionOta();
    }
}
