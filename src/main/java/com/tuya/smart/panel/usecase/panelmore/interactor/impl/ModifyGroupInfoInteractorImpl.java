/*
 * Relays a group image upload to the caller: modifyGroupImg passes the group id and file to the
 * GroupInfoRepository given at construction, then forwards the uploaded image URL on success or a
 * detail-free failure. Nothing is reported when the callback is null.
 */
package com.tuya.smart.panel.usecase.panelmore.interactor.impl;

import com.tuya.smart.panel.usecase.panelmore.interactor.repository.GroupInfoRepository;
import com.tuya.smart.panel.usecase.panelmore.interactor.repository.ModifyGroupInfoInteractor;

import java.io.File;

public class ModifyGroupInfoInteractorImpl implements ModifyGroupInfoInteractor {

    private final GroupInfoRepository mGroupInfoRepository;

    public ModifyGroupInfoInteractorImpl(GroupInfoRepository repository) {
        this.mGroupInfoRepository = repository;
    }

    @Override
    public void modifyGroupImg(long groupId, File groupImgFile,
        final ModifyGroupImgCallback modifyGroupImgCallback) {
        mGroupInfoRepository.uploadGroupImg(groupId, groupImgFile,
            new GroupInfoRepository.UploadGroupImgCallback() {
                @Override
                public void onUploadFailure() {
                    if (modifyGroupImgCallback != null) {
                        // The repository reports no reason for the failure, so none can be passed
                        // on.
                        modifyGroupImgCallback.onModifyGroupImgFailure();
                    }
                }

                @Override
                public void onUploadSuccess(String groupImgUrl) {
                    if (modifyGroupImgCallback != null) {
                        modifyGroupImgCallback.onModifyGroupImgSuccess(groupImgUrl);
                    }
                }
            });
    }
}
