package com.tuya.smart.panel.usecase.panelmore.interactor;

import com.tuya.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;

/** Told how the upload of a device's offline-warning switch ended. */
public interface UploadOffLineStatusListener {
    void onUploadOffLineWarnStatusSuccess(UpdateOffLineBean updateOffLineBean);

    void onUploadOffLineWarnStatusFailure(boolean status);
}
