package com.tuya.smart.panel.newota.view;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/** The firmware upgrade screen as its presenters drive it. */
public interface IOtaUpdateView extends IOTAView {
    void finishActivity();

    void hideLatestVersionUI();

    void hideLoadingView();

    void hideOperationButton();

    void hideProgressBar();

    void hideUpdatingUI();

    void onStatusChanged(int status);

    void refreshPage();

    void setAutoUpgradeDescText(String text);

    void setBottomText(String text);

    void setCurrentProgress(int progress);

    void setDescription(String description);

    void setNotUpdateTipText(String text);

    void setOTAStatus(int status);

    void setOperationButtonText(String text);

    void setProgressBarLeftText(boolean show, String text);

    void setProgressBarRightText(boolean show, String text);

    void setShowNotUpdateTip();

    void setSubTitle(String subTitle);

    void setUpdateBtnUnClick();

    void showAutoUpgradeStateAfterChange(boolean open);

    void showDialog(String title, String message);

    void showDialog(String title, String message, BooleanConfirmAndCancelListener listener);

    void showDialog(String title, String message, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener);

    void showLatestVersionUI(String tips);

    void showOperationButton();

    void showProgressBar();

    void showStatusToast(String text);

    void showUpdatingUI();

    void stopProgressAnim();

    void updateElectionState();
}
