package com.tuya.smart.panel.usecase.panelmore.interactor.repository;

import java.io.File;

/** Changes a group's picture. */
public interface ModifyGroupInfoInteractor {
    interface ModifyGroupImgCallback {
        void onModifyGroupImgSuccess(String groupImgUrl);

        void onModifyGroupImgFailure();
    }

    void modifyGroupImg(long groupId, File img, ModifyGroupImgCallback modifyGroupImgCallback);
}
