package com.tuya.smart.panel.usecase.panelmore.interactor.repository;

import java.io.File;

/** Where a group's own picture goes: uploaded, then set as the group's icon. */
public interface GroupInfoRepository {
    interface UploadGroupImgCallback {
        void onUploadSuccess(String groupImgUrl);

        void onUploadFailure();
    }

    void uploadGroupImg(long groupId, File file, UploadGroupImgCallback uploadGroupImgCallback);
}
